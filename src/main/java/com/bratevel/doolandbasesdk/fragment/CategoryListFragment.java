/*
 * Lists the folders of one category, named by the categoryId and categoryName arguments that
 * newInstance packs into a Bundle. onCreate reads those arguments and builds the adapter. Each
 * onCreateView inflates a fresh layout and wires pull-to-refresh and the list. It then either
 * starts a CategoryLoadTask for page 0 sorted by ConstantUtil.RANK or refills the adapter from
 * iBeans. setUserVisibleHint and autoFlush open the refresh view once, the first time the page is
 * visible after its list exists.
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
import com.bratevel.common.adapter.CategoryListAdapter;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.pull.view.MyLoadMoreListView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

import java.util.List;

public class CategoryListFragment extends Fragment {
	
	String category;
	private String title;

	ContentManager lManager;

	private MyLoadMoreListView mXListView;

	CategoryListAdapter mAdapter;

	PullToRefreshView view;
	private Activity act;
	List<FolderBean> iBeans;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = getActivity();
		lManager = ContentManager.getInstance(act);
		mAdapter = new CategoryListAdapter(act, true);
		// Fragment.getArguments() is null when no arguments were set, so the fragment must be
		// created through newInstance or this line throws a NullPointerException.
		category = getArguments().getString("categoryId");
		title = getArguments().getString("categoryName");
		
	}

	/**
	 * Arguments set here are kept when the framework recreates the fragment, and onCreate reads
	 * them back under the same two keys.
	 */
	public static CategoryListFragment newInstance(String cateId,String cateTitle) {
		CategoryListFragment f = new CategoryListFragment();
		Bundle args = new Bundle();
		args.putString("categoryId", cateId);
		args.putString("categoryName", cateTitle);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike the sibling fragments, no view is cached here: every call builds a new layout,
		// listener and load.
		View v = inflater.inflate(R.layout.bratevel_activity_category, null);
		view = (PullToRefreshView) v.findViewById(R.id.pulltorefresh);
		view.setOnRefreshListener(new CategoryRefreshListener(this));
		view.onLoadMoreComplete("");
		mXListView = (MyLoadMoreListView) v
				.findViewById(R.id.at_category_listview);
		mXListView.setOnScrollListener(BitmapLoadUtil
				.getPauseOnScrollListener(mXListView));
		mXListView.setAdapter(mAdapter);
		loadData();
		return v;
	}

	private void loadData() {
			// When iBeans already holds data, the adapter is refilled without a new load.
			// Otherwise page 0 of this category is requested as a first, non-refresh load.
			if (iBeans == null) {
				loadInfotryBeanTask(0, category, ConstantUtil.RANK, false);
			} else {
				mAdapter.setData(iBeans);
			}
	}

	/**
	 * 加载数据,刷新页面
	 */
	private AsyncTask<Void, Void, FolderListBean> loadInfotryBeanTask;

	public void cancelLoadInfotryBeanTask() {
		if (loadInfotryBeanTask != null) {
			loadInfotryBeanTask.cancel(true);
		}
		loadInfotryBeanTask = null;
	}
	/**
	 * The previous task is cancelled before it is replaced, so only the latest request is tracked.
	 * Page index, category, sort key and refresh flag go straight to CategoryLoadTask.
	 */
	public void loadInfotryBeanTask(int pageIndex, String categoryId, String sortby, boolean isRefresh) {
		cancelLoadInfotryBeanTask();
		loadInfotryBeanTask = new CategoryLoadTask (this, pageIndex, categoryId, sortby, isRefresh);
		loadInfotryBeanTask.execute();
	}
	/**
	 * isAutoFlush starts true and is cleared after the first automatic open, so the refresh view
	 * opens automatically at most once per fragment instance.
	 */
	boolean isAutoFlush = true;
	private boolean isVisibleToUser;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}

	/**
	 * A pager may deliver the visibility hint before onCreateView has run. In that case autoFlush
	 * does nothing, because mXListView is still null.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		autoFlush();
	}
	
	final void autoFlush(){
		// The list check stands for "views created". view is assigned in the same onCreateView,
		// just before mXListView, so it is non-null whenever this condition passes.
		if (isVisibleToUser && isAutoFlush && mXListView != null) {//第一次进入
			view.openView();
			isAutoFlush = false;
		}
	}

}
