/*
 * Search results screen. It reads the search key and magazine flag from the intent's "bundle"
 * extra, fills a TopRankAdapter list and starts a SearchTask with the key as its single parameter.
 */
package com.bratevel.doolandbasesdk;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.adapter.TopRankAdapter;
import com.bratevel.common.base.BaseActivity;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.sdk.R;
import com.bratevel.util_library.PopupWindowUtilt;

/**
 * 搜索结果界面
 *
 */
public class SearchActivity extends BaseActivity {
	boolean isMag;

	ContentManager loadDataManager;
	PopupWindowUtilt popupWindow; // 设置窗口
	private String searchKey;
	TextView emptyView;
	ListView resultList;
	TopRankAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bratevel_activity_search);
		loadDataManager = ContentManager.getInstance(this);
		popupWindow = new PopupWindowUtilt(this, false);
		initTitleLeft(0, null);
		initTitleMiddle(this.getString(R.string.search_result), null);
		resultList = (ListView) this.findViewById(R.id.at_search_lv);
		emptyView = (TextView) this.findViewById(R.id.at_search_empty_tv);
		emptyView.setOnClickListener(new SearchClickListener(this));
		// Requires a Bundle extra named bundle. isMag defaults to true when the bundle lacks it,
		// both here and for the isMag field below.
		resultAdapter = new TopRankAdapter(this, getIntent().getBundleExtra("bundle").getBoolean("isMag", true));
		resultList.setAdapter(resultAdapter);
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		searchKey = bundle.getString("searchKey");
		isMag = bundle.getBoolean("isMag", true);
		// The search key may be null if the bundle has none; it is passed to the task as is.
		SearchTask task = new SearchTask(this);
		task.execute(searchKey);
	}
	
	

}
