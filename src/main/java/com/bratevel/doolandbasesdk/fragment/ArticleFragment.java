/*
 * Shows a pull-to-refresh list of articles. onCreate starts the first background load before any
 * view exists. onCreateView inflates the layout only once and keeps it in rootView, so a recreated
 * view reuses the same list and adapter. ArticleLoadTask and ArticleRefreshListener are built with
 * this fragment, and loadArticleBeanTank cancels the task it tracks before starting a new one.
 * After the views are wired, an ArticleOpenViewRunnable is posted to the refresh view to run 100
 * ms later.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.adapter.ArticleAdapter;
import com.bratevel.common.bean.BookListBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.pull.view.MyLoadMoreListView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

public class ArticleFragment extends Fragment {
	PullToRefreshView view;
	private MyLoadMoreListView mListView;
	ArticleAdapter adatpter;
	private final String DATA_TAG = "article";

	private View rootView;

	ContentManager lManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lManager = ContentManager.getInstance(getActivity());
		// This first load is a non-refresh with no filter id, and it starts before onCreateView
		// has created the adapter and list.
		loadArticleBeanTank(false, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating only once keeps the list and adapter across view recreation. A View can have
		// only one parent, so onDestroyView must detach this cached root before it can be returned
		// to a new container.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.bratevel_fragment_article, null);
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
		view.setOnRefreshListener(new ArticleRefreshListener(this));
		view.onLoadMoreComplete("");
		mListView = (MyLoadMoreListView) rootView
				.findViewById(R.id.mlistView);
		mListView.setOnScrollListener(BitmapLoadUtil
				.getPauseOnScrollListener(mListView));

		adatpter = new ArticleAdapter(getActivity());
		mListView.setAdapter(adatpter);
		view.postDelayed(new ArticleOpenViewRunnable(this), 100);
	}

	
	///////////////////////////////////////////////
	/////////////////////异步加载
	//////////////////////////////////////////////
	private AsyncTask<Void, Void, BookListBean> loadArticleBeanTank;

	/**
	 * The field is set to null even when no task existed, so null always means that no load is
	 * being tracked.
	 */
	private void cancelLoadArticleBeanTank() {
		if (loadArticleBeanTank != null) {
			loadArticleBeanTank.cancel(true);
		}
		loadArticleBeanTank = null;
	}

	/**
	 * Cancelling first means a refresh replaces an earlier load rather than running beside it.
	 * Afterwards the field points at the newest task.
	 */
	final void loadArticleBeanTank(boolean isRefresh, String filterId) {
		cancelLoadArticleBeanTank();
		loadArticleBeanTank = new ArticleLoadTask(this, isRefresh,
				filterId);
		loadArticleBeanTank.execute();
	}

}
