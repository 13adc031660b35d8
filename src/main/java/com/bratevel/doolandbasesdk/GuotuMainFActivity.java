/*
 * Shows a catalog as a tabbed ViewPager of eight category fragments, plus a search box that keeps
 * up to five recent keywords. onCreate wires the title bar, the search listeners and the pager,
 * then loads the saved history through SearchHistoryHelper, and onDestroy saves it back. doSearch
 * opens the search page and updates the in-memory history list. showSearchHistory rebuilds the
 * history rows from that list. onClick opens a category list by a fixed id and title.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.bratevel.doolandbasesdk.fragment.CategoryListFragment;
import com.bratevel.sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuotuMainFActivity extends BaseFActivity {

    EditText searchEt;
    ImageView searchClearIv;
    LinearLayout searchHistoryLayout;
	private SearchHistoryHelper handler;
    ArrayList<String> searchHistory;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private GuotuPagerAdapter pagerAdapter;
    private List<String> catalogNames;
	Activity activity;

    /**
     * Builds fragments for category ids "1" to "8", pairing id i with entry i-1 of the catalog
     * array, so that array needs at least eight entries. The same array supplies the tab titles.
     */
    private List<Fragment> createFragments(){
        List<Fragment> fragments = new ArrayList<>();
        String[] catalogIds = getResources().getStringArray(R.array.catalog_array2);
        
        for(int i=1;i<9;i++){
        	fragments.add(CategoryListFragment.newInstance(String.valueOf(i), catalogIds[i-1]));
        }

        return fragments;
    }

	// rebuilds the history entries, keeping the last child of the layout
	final void showSearchHistory() {
		// Nothing changes when the history is null or empty, and the layout keeps its current
		// visibility.
		if (searchHistory != null && searchHistory.size() > 0) {
			int count = searchHistoryLayout.getChildCount() - 1;
			searchHistoryLayout.removeViews(0, count);
			int size = searchHistory.size();
			for (int i = 0; i < size; i++) {
				View itemView = LayoutInflater.from(this).inflate(R.layout.bratevel_item_main_searchhistory, null);
				TextView keyTv = (TextView) itemView.findViewById(R.id.pop_search_tv);
				keyTv.setOnClickListener(new GuotuSearchHistoryClickListener(this, keyTv));
				keyTv.setText(searchHistory.get(i));
				itemView.findViewById(R.id.pop_delete_iv).setOnClickListener(new GuotuSearchHistoryRemoveListener(this, itemView, keyTv));
				// Each row is inserted at index 0, so history [a, b, c] is shown as c, b, a,
				// newest first, above the kept last child.
				searchHistoryLayout.addView(itemView, 0);
			}
			searchHistoryLayout.setVisibility(View.VISIBLE);
		}
	}

	// opens the search page and keeps at most five recent keywords
	final void doSearch() {
		String keyWord = searchEt.getText().toString();
		if (TextUtils.isEmpty(keyWord)) {
			Toast.makeText(this, getString(R.string.entry_conten), Toast.LENGTH_LONG).show();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("searchKey", keyWord);
			OpenTargetActivityUtils.startActivity(this, bundle, SearchActivity.class);
			// The box is cleared after the page is opened; keyWord already holds the text that was
			// searched.
			searchEt.setText("");
			searchHistoryLayout.setVisibility(View.GONE);
			searchClearIv.setVisibility(View.GONE);
			if (searchHistory == null) {
				searchHistory = new ArrayList<>();
			}
			// A repeated keyword moves to the end, so [a, b, c] searched with b gives [a, c, b]. A
			// sixth keyword drops the oldest entry at index 0, so [a, b, c, d, e] plus f gives [b,
			// c, d, e, f]. The history area is hidden here and is shown again only by
			// showSearchHistory.
			if (searchHistory.contains(keyWord)) {
				searchHistory.remove(keyWord);
			}
			searchHistory.add(keyWord);
			if (searchHistory.size() > 5) {
				searchHistory.remove(0);
			}
		}
	}
	
	/**
	 * Empties the history held in memory, which onDestroy then saves, and hides the history area.
	 */
	public void clearHistorySearch(View e) {
		searchHistory.clear();
		searchHistoryLayout.setVisibility(View.GONE);
	}

	/**
	 * Category ids 1 to 7 map to fixed title strings. A view with any other id passes null for
	 * both the id and the title.
	 */
	public void onClick(View view) {
		String categoryId = null;
		String title = null;
		int id = view.getId();
		if (id == R.id.fm_category_1) {
			categoryId = "1";
			title = getString(R.string.feshonLive);
		} else if (id == R.id.fm_category_2) {
			categoryId = "2";
			title = getString(R.string.xiuxian);
		} else if (id == R.id.fm_category_3) {
			categoryId = "3";
			title = getString(R.string.sport);
		} else if (id == R.id.fm_category_4) {
			categoryId = "4";
			title = getString(R.string.educate);
		} else if (id == R.id.fm_category_5) {
			categoryId = "5";
			title = getString(R.string.business);
		} else if (id == R.id.fm_category_6) {
			categoryId = "6";
			title = getString(R.string.newsperson);
		} else if (id == R.id.fm_category_7) {
			categoryId = "7";
			title = getString(R.string.wenhua);
		}

		OpenTargetActivityUtils.openCategroyListActivity(this, categoryId, title, true);
	}
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bratevel_activity_magmain);
		
		activity = this;
		initLeftBackButton();
        
		setMiddleText(getString(R.string.qikanku));
		
		initTitleRight(getString(R.string.qikanjia), new GuotuBookshelfCallback(this));
    
		searchEt = (EditText) findViewById(R.id.search_et);
		searchEt.addTextChangedListener(new GuotuSearchTextWatcher(this));
		searchEt.setOnClickListener(new GuotuSearchClickListener(this));
		searchEt.setOnEditorActionListener(new GuotuSearchEditorListener(this));
		
		searchClearIv = (ImageView) findViewById(R.id.at_main_iv);
		searchClearIv.setVisibility(View.GONE);
		searchClearIv.setOnClickListener(new GuotuClearSearchListener(this));
		
		catalogNames = Arrays.asList(getResources().getStringArray(R.array.catalog_array2));
    	tabStrip = ((PagerSlidingTabStrip) findViewById(R.id.tabs));
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        
        // The pages from createFragments and the titles from catalogNames come from the same
        // array, so tabs and pages line up by index.
        pagerAdapter = new GuotuPagerAdapter(this,getSupportFragmentManager(), createFragments());
		pagerAdapter.setTitles(catalogNames);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		searchHistoryLayout = (LinearLayout) findViewById(R.id.at_main_search_ll);
		handler = new SearchHistoryHelper();
		// The flag true is passed to both loadSearchHistory and saveSearchHistory, so this page
		// loads and saves the same history.
		searchHistory = SearchHistoryHelper.loadSearchHistory(true);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves the in-memory history, including any changes made by doSearch or
		// clearHistorySearch, when the page is destroyed.
		SearchHistoryHelper.saveSearchHistory(searchHistory, true);
	}
}
