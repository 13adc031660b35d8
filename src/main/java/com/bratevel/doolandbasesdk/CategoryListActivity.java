/*
 * Lists the contents of one category in a pull-to-refresh, load-more list. onCreate reads
 * categroyId, categoryName and isMag from the intent, with isMag defaulting to true, builds the
 * adapter in that mode, and posts a runnable to run 100 ms later. loadCategory cancels any earlier
 * CategoryLoadTask before it starts one for the given page, folder id and query.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.adapter.CategoryListAdapter;
import com.bratevel.common.base.BaseActivity;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.pull.view.MyLoadMoreListView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

/**
 * 书籍类型列表界面
 * 
 */
public class CategoryListActivity extends BaseActivity {
	/**
	 * 刷新view pullToReFreshView
	 */
	PullToRefreshView refreshView;
	/**
	 * 上拉加载为{@link MyLoadMoreListView}
	 */
	private MyLoadMoreListView loadMoreListView;
	/**
	 * 列表adapter {@link CategoryListAdapter}
	 */
	CategoryListAdapter categoryAdapter;
	/**
	 * 加载任务 {@link AsyncTask}
	 */
	private AsyncTask<Object, Object, Object> loadTask;
	/**
	 * 数据管理类 {@link ContentManager}
	 */
	ContentManager dataManager;
	/**
	 * 宿主activity
	 */
	private Activity hostActivity;

	/**
	 * 书籍TypeId
	 */
	String categoryId;
	/**
	 * 是否杂志模式
	 */
	boolean magMode;

	/**
	 * 加载分类列表
	 * 
	 * @param pageIndex
	 *            页码
	 * @param folderId
	 * @param query
	 *            搜索关键字
	 */

	public final void loadCategory(int pageIndex, String folderId, String query) {

		// Cancelling the earlier task means a new page or query request replaces it in loadTask
		// instead of running alongside it.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		loadTask = new CategoryLoadTask(this, pageIndex,
				folderId, query);
		loadTask.execute();
	}

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bratevel_activity_category);
		// The extra key is spelled "categroyId", and the sender must use exactly that spelling or
		// categoryId will be null.
		categoryId = getIntent().getStringExtra("categroyId");
		initTitleMiddle(getIntent().getStringExtra("categoryName"), null);
		initTitleLeft(0, null);
		hideRight();

		hostActivity = this;
		magMode = getIntent().getBooleanExtra("isMag", true);
		dataManager = ContentManager.getInstance(hostActivity);

		// The refresh view is looked up through rootView, while the list below is found with the
		// activity's findViewById.
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pulltorefresh);
		refreshView.setOnRefreshListener(new CategoryRefreshListener(this));
		refreshView.onLoadMoreComplete("");

		loadMoreListView = (MyLoadMoreListView) findViewById(R.id.at_category_listview);
		loadMoreListView.setOnScrollListener(BitmapLoadUtil
				.getPauseOnScrollListener(loadMoreListView));
		// magMode is passed to the adapter once here; it does not change later in this activity.
		categoryAdapter = new CategoryListAdapter(hostActivity,magMode);
		loadMoreListView.setAdapter(categoryAdapter);

		// The 100 ms delay makes the runnable run after onCreate has finished setting categoryId,
		// magMode and the adapter.
		refreshView.postDelayed(new OpenViewRunnable2(this), 100);
	}
}
