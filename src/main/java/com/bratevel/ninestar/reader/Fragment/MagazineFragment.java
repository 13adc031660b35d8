/*
 * Sets up a search box with a clear button above a four-page pager whose tab titles come from a
 * string array. Searching from the keyboard action and tapping the search text both go through
 * performSearch. performSearch rejects empty input with a toast and otherwise opens the search
 * activity with the typed text. The clear button's visibility follows the text through the
 * TextWatcher. The root view is inflated and wired once, then reused while it is kept, and dropped
 * in onDestroyView.
 */
package com.bratevel.ninestar.reader.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.doolandbasesdk.fragment.ArticleFragment;
import com.bratevel.doolandbasesdk.fragment.MagCategoryFragment;
import com.bratevel.doolandbasesdk.fragment.RankFragment;
import com.bratevel.doolandbasesdk.fragment.RecommendFragment;
import com.bratevel.ninestar.base.BaseFragment;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.ninestar.reader.R;
import com.bratevel.common.util.InputUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.util_library.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MagazineFragment extends BaseFragment {

	private ViewPager pager;
	private List<String> catalogList;
	private PagerSlidingTabStrip tabs;
	private MyPagerAdapter adapter;
	private EditText mEditText;
	private View delelteIv;	
	
	@Override
	protected View getRootView(LayoutInflater inflater) {
		if (isRootViewNull()) {
			rootView = inflater.inflate(R.layout.fragment_magazine, null);
			initView();
		}
		return rootView;
	}

	private void initView() {
		// Arrays.asList gives a fixed-size list backed by the array. Its size becomes the pager's
		// page count, so the array must have no more entries than the four pages getData returns.
		catalogList = Arrays.asList(getResources().getStringArray(R.array.catalog_array));	
		
		mEditText = (EditText) findViewById(R.id.fr_magazine_et);
		delelteIv = findViewById(R.id.at_delete_iv);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers the Enter key, which calls here on key down and again on key
                // up; only the key down searches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        performSearch();
                    }
                    return true;
                }
                return false;
            }
        });
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s)) {
					// Runs on every change, including the clear button's setText(""), so the
					// button hides itself after clearing.
					delelteIv.setVisibility(View.GONE);
				}else {
					delelteIv.setVisibility(View.VISIBLE);
				}
			}
		});
		
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);	
		pager = (ViewPager) findViewById(R.id.viewpage);
		// setData runs before setAdapter; without it, the constructor's empty nameList would give
		// the pager a count of zero.
		adapter = new MyPagerAdapter(getFragmentManager(),getData());
		adapter.setData(catalogList);
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		
		delelteIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mEditText.setText("");
				InputUtil.hideSoftInput(act,v);
			}
		});
		
		findViewById(R.id.at_search_tv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				performSearch();
			}
		});
	}
	
	private void performSearch() {
		String str = mEditText.getText().toString();
		// TextUtils.isEmpty is true only for null or zero length, so text made only of spaces,
		// such as "  " with length 2, still opens a search with that text.
		if (TextUtils.isEmpty(str)) {
			ToastUtil.show(act, Integer.valueOf(R.string.enter_search_key));
		} else {
			OpenTargetActivityUtils.openSearchActivity(act, str);
		}
	}

	private List<Fragment> getData() {
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		// One Bundle with isMag true is passed to both the recommend and rank pages; the category
		// and article pages get no arguments.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isMag", true);
		RecommendFragment recommendFragment = new RecommendFragment();
		recommendFragment.setArguments(bundle);
		RankFragment rankFragment = new RankFragment();
		rankFragment.setArguments(bundle);
		MagCategoryFragment magCategoryFragment = new MagCategoryFragment();
		ArticleFragment articleFragment = new ArticleFragment();
		// The order of the adds is the tab order, matched by position to the catalogList titles.
		fragmentList.add(recommendFragment);
		fragmentList.add(rankFragment);
		fragmentList.add(magCategoryFragment);
		fragmentList.add(articleFragment);
		return fragmentList;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		removeRootView();
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;
		private List<String> nameList;
		
		public MyPagerAdapter(FragmentManager fm,List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
			// Starts empty so that getCount and getPageTitle work before setData is called.
			nameList = new ArrayList<String>();
		}
		public void setData(List<String> data){
			// Stores the caller's list as given and tells the pager to recount its pages.
			this.nameList = data;
			notifyDataSetChanged();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {	
			return nameList.get(position);
		}
		@Override
		public int getCount() {
			return nameList.size(); 
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

	}
	
}
