/*
 * Pager adapter that serves fragments from the list given at construction and page titles from a
 * list set later. The page count comes from titles alone, so the fragment list must hold at least
 * as many entries as titles.
 */
package com.bratevel.doolandbasesdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BookPagerAdapter extends FragmentPagerAdapter {

	private List<String> titles;
	private List<Fragment> fragments;
	
	private final BookMainFActivity activity;

	public BookPagerAdapter(BookMainFActivity activity,FragmentManager fm, List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		// Starts empty, so getCount is 0 and no page shows until setTitles is called.
		titles = new ArrayList<String>();
	}

	public void setTitles(List<String> titles) {
		this.titles = titles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
