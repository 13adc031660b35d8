/*
 * Shows a ranked list of folders in a pull-to-refresh list. The isMag flag read from the arguments
 * is passed to the adapter. onCreateView inflates the layout once and keeps rootView, so the list
 * and adapter survive view recreation, and onDestroyView detaches that cached root from its
 * parent. Loading goes through loadInfotryBeanTask, which replaces any earlier RankLoadTask, and
 * results reach the list through setInfoEntryBean. A RankOpenViewTask is posted to the refresh
 * view 100 ms after setup.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.adapter.RankListAdapter;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.pull.view.MyLoadMoreListView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

import java.util.List;

public class RankFragment extends Fragment{
    
	
	PullToRefreshView view;

	boolean isMag;

	private MyLoadMoreListView mListView;

	RankListAdapter mAdapter;

    ContentManager lManager;
    
	private View rootView;

	private Activity act;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		act = getActivity();
        lManager = ContentManager.getInstance(act);
    	
    	// getBoolean gives false when the key is absent, but getArguments() must itself be
    	// non-null, so the fragment needs an arguments Bundle.
    	isMag = getArguments().getBoolean("isMag");
    	
    	
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.bratevel_fragment_rank, null);
			initView();
		}
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (null != rootView) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
			
		}
	}

	private void initView() {
		view = (PullToRefreshView) rootView.findViewById(R.id.pulltorefresh);
		view.setOnRefreshListener(new RankRefreshListener(this));
		view.onLoadMoreComplete("");
		mListView = (MyLoadMoreListView) rootView.findViewById(R.id.fm_rank_listview);
		mListView.setOnScrollListener(BitmapLoadUtil
				.getPauseOnScrollListener(mListView));
		// onCreate runs before onCreateView, so isMag already holds the argument value when the
		// adapter is built.
		mAdapter = new RankListAdapter(getActivity(), isMag);
		mListView.setAdapter(mAdapter);
		view.postDelayed(new RankOpenViewTask(this), 100);
	}
	
	///////////////////////////////////////////////////////////////////////
	//异步加载
	///////////////////////////////////////////////////////////////////////
	
	private AsyncTask<Void, Void, FolderListBean> loadInfotryBeanTask;

	public void cancelLoadInfotryBeanTask() {
		if (loadInfotryBeanTask != null) {
			loadInfotryBeanTask.cancel(true);
		}
		loadInfotryBeanTask = null;
	}

	/**
	 * The tracked task is cancelled before the next one starts, so only one page request is
	 * tracked. Page index, category and sort key pass straight into RankLoadTask.
	 */
	public void loadInfotryBeanTask(int pageIndex, String categoryId,
			String sortby) {
		cancelLoadInfotryBeanTask();
		loadInfotryBeanTask = new RankLoadTask(this, pageIndex,
				categoryId, sortby);
		loadInfotryBeanTask.execute();
	}

	/**
	 * Replaces the adapter's data with the given list. mAdapter exists only after onCreateView, so
	 * calling this earlier throws a NullPointerException.
	 */
	public void setInfoEntryBean(List<FolderBean> folderList) {
		mAdapter.setData(folderList);
	}

}
