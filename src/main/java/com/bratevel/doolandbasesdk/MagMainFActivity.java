/*
 * Magazine home screen with a search box, a recent-search list and a tabbed pager of four
 * fragments. The search box's typing, tapping and editor actions are handled by separate listener
 * objects that are given this activity. doSearch and showSearchHistory share the searchHistory
 * list and historyLayout. The list is loaded in onCreate and written back in onDestroy, both with
 * the magazine flag true, so changes made in between are only persisted when the activity is
 * destroyed. The category buttons go through onClick to the category list screen.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.common.base.BaseFActivity;
import com.bratevel.common.handler.SearchHistoryHelper;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.doolandbasesdk.fragment.ArticleFragment;
import com.bratevel.doolandbasesdk.fragment.MagCategoryFragment;
import com.bratevel.doolandbasesdk.fragment.RankFragment;
import com.bratevel.doolandbasesdk.fragment.RecommendFragment;
import com.bratevel.sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 杂志应用主界面
 *
 */
public class MagMainFActivity extends BaseFActivity {
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private MagPagerAdapter pagerAdapter;
	private List<String> catalogs;
	Activity hostActivity;
	EditText searchEdit;
	ImageView clearButton;
	/**
	 * Ordered oldest first and newest last; after any search it holds at most five entries with no
	 * duplicates.
	 */
	ArrayList<String> searchHistory;
	LinearLayout historyLayout;
	private SearchHistoryHelper dataHandler;

	// 显示搜索历史，保留布局中最后一个子视图
	final void showSearchHistory() {
		// A null or empty history leaves the layout and its visibility untouched.
		if (searchHistory != null && searchHistory.size() > 0) {
			// Rows are rebuilt from scratch. Each entry is inserted at index 0, so the newest
			// entry ends up on top: [a, b, c] shows c, b, a above the kept child.
			int removeCount = historyLayout.getChildCount() - 1;
			historyLayout.removeViews(0, removeCount);
			int size = searchHistory.size();
			for (int index = 0; index < size; index++) {
				View itemView = LayoutInflater.from(this).inflate(R.layout.bratevel_item_main_searchhistory, null);
				TextView keyView = (TextView) itemView.findViewById(R.id.pop_search_tv);
				keyView.setOnClickListener(new MagSearchHistoryClickListener(this, keyView));
				keyView.setText(searchHistory.get(index));
				itemView.findViewById(R.id.pop_delete_iv).setOnClickListener(new MagSearchHistoryRemoveListener(this, itemView, keyView));
				historyLayout.addView(itemView, 0);
			}
			historyLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks the box, opens SearchActivity with the key and isMag true, then clears the box, hides
	 * the history and the clear button, and records the key.
	 */
	final void doSearch() {
		String searchKey = searchEdit.getText().toString();
		if (TextUtils.isEmpty(searchKey)) {
			Toast.makeText(this, getString(R.string.entry_conten), Toast.LENGTH_LONG).show();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("searchKey", searchKey);
			bundle.putBoolean("isMag", true);
			OpenTargetActivityUtils.startActivity(this, bundle, SearchActivity.class);
			searchEdit.setText("");
			historyLayout.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			// Guards a null list so the first search is still recorded.
			if (searchHistory == null) {
				searchHistory = new ArrayList<String>();
			}
			// A repeated key is moved to the end instead of being duplicated: searching b in [a,
			// b, c] gives [a, c, b].
			if (searchHistory.contains(searchKey)) {
				searchHistory.remove(searchKey);
			}
			searchHistory.add(searchKey);
			// 最多保留5条搜索记录
			if (searchHistory.size() > 5) {
				// Drops the oldest entry once a sixth is added: [a, b, c, d, e] plus f gives [b,
				// c, d, e, f].
				searchHistory.remove(0);
			}
		}
	}

	/**
	 * Empties only the in-memory list; the saved copy is replaced by the empty list when onDestroy
	 * saves it.
	 */
	public void clearHistorySearch(View v) {
		searchHistory.clear();
		historyLayout.setVisibility(View.GONE);
	}

	/**
	 * Maps each of the seven category button ids to a type index from "1" to "7" and to its
	 * localized name. Any other id reaches the open call with both values null.
	 */
	public void onClick(View v) {
		int actionResId = v.getId();
		String typeIndex = null;
		String categoryName = null;
		if (actionResId == R.id.fm_category_1) {
			typeIndex = "1";
			categoryName = getString(R.string.feshonLive);
		} else if (actionResId == R.id.fm_category_2) {
			typeIndex = "2";
			categoryName = getString(R.string.xiuxian);
		} else if (actionResId == R.id.fm_category_3) {
			typeIndex = "3";
			categoryName = getString(R.string.sport);
		} else if (actionResId == R.id.fm_category_4) {
			typeIndex = "4";
			categoryName = getString(R.string.educate);
		} else if (actionResId == R.id.fm_category_5) {
			typeIndex = "5";
			categoryName = getString(R.string.business);	
		} else if (actionResId == R.id.fm_category_6) {
			typeIndex = "6";
			categoryName = getString(R.string.newsperson);
		} else if (actionResId == R.id.fm_category_7) {
			typeIndex = "7";
			categoryName = getString(R.string.wenhua);
		}
		OpenTargetActivityUtils.openCategroyListActivity(this, typeIndex,
				categoryName, true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bratevel_activity_magmain);
		hostActivity = this;
		this.initLeftBackButton();
		this.setMiddleText(this.getString(R.string.qikanku));
		this.initTitleRight(getString(R.string.qikanjia), new MagBookshelfCallback(this));

		int densityDpi = this.getResources().getDisplayMetrics().densityDpi;
		float density = this.getResources().getDisplayMetrics().density;
		int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
		int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
		Log.d("ww", "densityDpi:" + densityDpi + "  density:" + density);
		Log.d("ww", "widthPixels:" + widthPixels + "  heightPixels:"
						+ heightPixels);

		searchEdit = (EditText) this.findViewById(R.id.search_et);
		searchEdit.addTextChangedListener(new MagSearchTextWatcher(this));
		searchEdit.setOnClickListener(new MagSearchClickListener(this));
		searchEdit.setOnEditorActionListener(new MagSearchEditorListener(this));
		clearButton = (ImageView)this.findViewById(R.id.at_main_iv);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new MagClearSearchListener(this));

		// Tab titles come from a string array resource and go to the adapter together with the
		// fragments in the order recommend, rank, category, article.
		catalogs =Arrays.asList(this.getResources().getStringArray(R.array.catalog_array));
		tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabs);
		viewPager = (ViewPager) this.findViewById(R.id.viewpage);
		FragmentManager fm = this.getSupportFragmentManager();
		List<Fragment> fragments = new ArrayList<Fragment>();
		// One Bundle with isMag true is shared by the recommend and rank fragments; the category
		// and article fragments get no arguments.
		Bundle args = new Bundle();
		args.putBoolean("isMag", true);
		RecommendFragment recommendFragment = new RecommendFragment();
		recommendFragment.setArguments(args);
		RankFragment rankFragment = new RankFragment();
		rankFragment.setArguments(args);
		MagCategoryFragment categoryFragment = new MagCategoryFragment();
		ArticleFragment articleFragment = new ArticleFragment();
		fragments.add(recommendFragment);
		fragments.add(rankFragment);
		fragments.add(categoryFragment);
		fragments.add(articleFragment);

		pagerAdapter = new MagPagerAdapter(this, fm, fragments);
		pagerAdapter.setTitles(this.catalogs);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);

		historyLayout = (LinearLayout) this.findViewById(R.id.at_main_search_ll);
		dataHandler = new SearchHistoryHelper();
		// Loads the magazine history (flag true) and replaces any earlier value of the field.
		searchHistory = SearchHistoryHelper.loadSearchHistory(true);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Persists the history after super.onDestroy, including any searches or clearing from this
		// session.
		SearchHistoryHelper.saveSearchHistory(searchHistory, true);
	}



}
