/*
 * Shows a magazine's article list in a pull-to-refresh, load-more list view and fetches the data
 * on a background task. onCreate wires the title bar, refresh listener, scroll listener and
 * adapter, reads the magazine id from the "bundle" extra, and posts a runnable to run 100 ms
 * later. loadArticles cancels any earlier ArticleListLoadTask before it starts a new one for the
 * given id and progress flag.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.adapter.ArticleAdapter;
import com.bratevel.common.base.BaseActivity;
import com.bratevel.common.bean.BookListBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.pull.view.MyLoadMoreListView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

/**
 * 杂志articles列表
 */
public class ArticlesInMagActivity extends BaseActivity {
    /**
     * 刷新view pullToReFreshView
     */
    PullToRefreshView refreshView;
    /**
     * 上拉加载为{@link MyLoadMoreListView}
     */
    private MyLoadMoreListView loadMoreListView;
    /**
     * 列表adapter {@link ArticleAdapter}
     */
    ArticleAdapter articleAdapter;
    /**
     * 所属报刊id
     */
    String magId;
    /**
     * 加载任务 {@link AsyncTask}
     */
    private AsyncTask<Void, Void, BookListBean> loadTask;
    /**
     * 数据管理类 {@link ContentManager}
     */
    ContentManager dataManager;
    /**
     * 宿主activity
     */
    private Activity hostActivity;

/**
	 * 加载杂志articles
	 *
	 * @param showHeadProgress
	 * @param magId 报刊id
	 */
	public final void loadArticles(boolean showHeadProgress, String magId) {

		// Cancelling the earlier task first means only the newest request is tracked in loadTask;
		// cancel(true) also asks for its worker thread to be interrupted.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		loadTask = new ArticleListLoadTask(this,showHeadProgress,magId);
		loadTask.execute();
	}

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.bratevel_activity_articleinmag);
		hostActivity = this;
		dataManager = ContentManager.getInstance(hostActivity);
		initTitleLeft(0, null);
		initTitleMiddle(getString(R.string.article_list), null);
		
		refreshView = (PullToRefreshView) findViewById(R.id.pulltorefresh);
		refreshView.setOnRefreshListener(new ArticlesRefreshListener(this));
		refreshView.onLoadMoreComplete("");
		loadMoreListView = (MyLoadMoreListView) findViewById(R.id.at_artmag_xlv);
		loadMoreListView.setOnScrollListener(BitmapLoadUtil.getPauseOnScrollListener(loadMoreListView));
		articleAdapter = new ArticleAdapter(this);
		loadMoreListView.setAdapter(articleAdapter);
		// The "bundle" extra must be present: getBundleExtra returns null when it is missing, and
		// calling getString on that null throws.
		magId = getIntent().getBundleExtra("bundle").getString("magId");
		// Posting with a 100 ms delay makes the runnable run after onCreate has returned, by which
		// time magId and the adapter are already set.
		refreshView.postDelayed(new ArticlesOpenViewRunnable(this), 100);
	}
}
