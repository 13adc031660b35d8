/*
 * Builds the book library's main screen: a tab strip over a ViewPager of four fragments, a search
 * box, and a list of recent search keys. onCreate sets up the title bar, the search listeners and
 * the pager, then loads the saved history. The static helpers showSearchHistory and search take an
 * activity instance and work on its shared searchHistory list, historyLayout and search views.
 * onDestroy writes the list back to storage. onClick maps each category button's view id to a
 * fixed category id and opens that category's list.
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
import com.bratevel.doolandbasesdk.fragment.BookCategoryFragment;
import com.bratevel.doolandbasesdk.fragment.RankFragment;
import com.bratevel.doolandbasesdk.fragment.RecommendFragment;
import com.bratevel.sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 书库主页面
 * 
 */
public class BookMainFActivity extends BaseFActivity {
    private ViewPager viewPager;
    private BookPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private List<String> catalogList;
    ImageView searchIcon;
    EditText searchEdit;
    /**
     * 历史记录layout {@link LinearLayout}
     */
    LinearLayout historyLayout;
    /**
     * 宿主activity
     */
    Activity hostActivity;
    /**
     * 历史搜索记录list
     */
    ArrayList<String> searchHistory;
    private SearchHistoryHelper handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bratevel_activity_bookmain);
        hostActivity = this;

        initLeftBackButton();
        setMiddleText(getString(R.string.tushuku));
        initTitleRight(getString(R.string.tushujia), new OpenBookselfListener(this));

        // These display metrics are only written to the log under the tag "ww"; nothing else in
        // this class reads them.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        float density = getResources().getDisplayMetrics().density;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        Log.d("ww", "densityDpi:" + densityDpi + "  density:" + density);
        Log.d("ww", "widthPixels:" + widthPixels + "  heightPixels:" + heightPixels);

        // ----- 搜索
        searchEdit = (EditText) findViewById(R.id.search_et);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnClickListener(new SearchViewClickListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchIcon = (ImageView) findViewById(R.id.at_main_iv);
        // The clear icon starts hidden; its click listener is attached now so it works whenever
        // the icon is shown later.
        searchIcon.setVisibility(View.GONE);
        searchIcon.setOnClickListener(new ClearTextClickListener(this));

        // Tab titles come from catalog_array in order, so the array's entries must line up with
        // the four fragments added below: recommend, rank, category and article.
        catalogList = Arrays.asList(getResources().getStringArray(R.array.catalog_array));
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);

        FragmentManager fg = getSupportFragmentManager();
        List<Fragment> fragments = new ArrayList<Fragment>();
        // A single Bundle carrying isMag=false is shared by the recommend and rank fragments; the
        // category and article fragments get no arguments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMag", false);
        RecommendFragment recommend = new RecommendFragment();
        recommend.setArguments(bundle);
        RankFragment rank = new RankFragment();
        rank.setArguments(bundle);
        BookCategoryFragment magCategoryFragment = new BookCategoryFragment();
        ArticleFragment articleFragment = new ArticleFragment();
        fragments.add(recommend);
        fragments.add(rank);
        fragments.add(magCategoryFragment);
        fragments.add(articleFragment);
        pagerAdapter = new BookPagerAdapter(this, fg, fragments);
        pagerAdapter.setTitles(catalogList);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        historyLayout = (LinearLayout) findViewById(R.id.at_main_search_ll);

        // ----- history
        handler = new SearchHistoryHelper();
        // The false flag here matches the false passed to saveSearchHistory in onDestroy, so
        // loading and saving use the same stored list.
        searchHistory = SearchHistoryHelper.loadSearchHistory(false);
    }

    /**
     * 显示历史搜索记录
     *
     * @param activity
     */
    static void showSearchHistory(BookMainFActivity activity) {
        // With a null or empty history nothing changes, and the layout keeps whatever visibility
        // it had.
        if (activity.searchHistory != null && activity.searchHistory.size() > 0) {
            // 保留最后一个子view，其余的历史条目重新生成
            int removeCount = activity.historyLayout.getChildCount() - 1;
            // For example, with four children (three old entries plus the trailing view),
            // removeCount is 3 and removeViews(0, 3) leaves only the trailing view.
            activity.historyLayout.removeViews(0, removeCount);
            int size = activity.searchHistory.size();
            for (int index = 0; index < size; index++) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.bratevel_item_main_searchhistory, null);
                TextView keyView = (TextView) itemView.findViewById(R.id.pop_search_tv);
                keyView.setOnClickListener(new HistoryItemClickListener(activity, keyView));
                keyView.setText(activity.searchHistory.get(index));
                itemView.findViewById(R.id.pop_delete_iv).setOnClickListener(new HistoryRemoveClickListener(activity, itemView, keyView));
                // Each row is inserted at index 0, so the last key in the list ends up on top: [a,
                // b, c] shows c, b, a, then the kept trailing view.
                activity.historyLayout.addView(itemView, 0);
            }
            activity.historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索输入的关键字，并记入历史搜索记录
     *
     * @param activity
     */
    static void search(BookMainFActivity activity) {
        String searchKey = activity.searchEdit.getText().toString();
        // An empty key only shows a toast; no search is opened and the history stays as it was.
        if (TextUtils.isEmpty(searchKey)) {
            Toast.makeText(activity, activity.getString(R.string.entry_conten), Toast.LENGTH_LONG).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("searchKey", searchKey);
            bundle.putBoolean("isMag", false);
            OpenTargetActivityUtils.startActivity(activity, bundle, SearchActivity.class);
            // After the search screen is started, the box is cleared and both the history panel
            // and the clear icon are hidden.
            activity.searchEdit.setText("");
            activity.historyLayout.setVisibility(View.GONE);
            activity.searchIcon.setVisibility(View.GONE);
            if (activity.searchHistory == null) {
                activity.searchHistory = new ArrayList<String>();
            }
            // A repeated key is moved to the end instead of being stored twice: searching "a" with
            // [a, b, c] gives [b, c, a].
            if (activity.searchHistory.contains(searchKey)) {
                activity.searchHistory.remove(searchKey);
            }
            activity.searchHistory.add(searchKey);
            // 最多保留5条记录
            if (activity.searchHistory.size() > 5) {
                // Keys are appended, so index 0 holds the oldest one; adding f to [a, b, c, d, e]
                // drops a.
                activity.searchHistory.remove(0);
            }
        }
    }

    /**
     * 清除历史搜索记录
     * 
     * @param view
     */
    public void clearHistorySearch(View view) {
        // Only the in-memory list is cleared here; the stored copy is overwritten when onDestroy
        // saves this list.
        searchHistory.clear();
        historyLayout.setVisibility(View.GONE);
    }

    /** 跳转到每个列表 **/
    public void onClick(View v) {
    	String category = null;
    	String catergoryId = null;
        int viewId = v.getId();
        
        // Each known button sets both an id and a title; fm_category_7 and any other view leave
        // catergoryId null.
        if (viewId == R.id.fm_category_1) {
        	catergoryId = "1";
        	category = getString(R.string.wenxue);
		}else if (viewId == R.id.fm_category_2) {//人文科技
			catergoryId = "7";
			category = getString(R.string.renwen_keji);
		}else if (viewId == R.id.fm_category_3) {//经济管理
			catergoryId = "19";
			category = getString(R.string.economy_management);
		}else if (viewId == R.id.fm_category_4) {//教育科技
			catergoryId = "28";
			category = getString(R.string.educate_keji);
		}else if (viewId == R.id.fm_category_5) {//时尚生活
			catergoryId = "34";
			category = getString(R.string.fashionlive);
		}else if (viewId == R.id.fm_category_6) {//少儿教育
			catergoryId = "43";
			category = getString(R.string.child_educate);
		}else if (viewId == R.id.fm_category_7) {
			
		}
        // Only ids mapped above open a list, so any other button click does nothing.
        if (!TextUtils.isEmpty(catergoryId)) {
			OpenTargetActivityUtils.openCategroyListActivity(this, catergoryId, category, false);
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Whatever the list holds at this point is saved, including keys added by search and the
        // effect of clearHistorySearch.
        SearchHistoryHelper.saveSearchHistory(searchHistory, false);
    }

}
