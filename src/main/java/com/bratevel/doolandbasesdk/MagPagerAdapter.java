/*
 * Feeds a fixed fragment list and a replaceable title list to the magazine tab pager, giving one
 * fragment and one title per position.
 */
package com.bratevel.doolandbasesdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MagPagerAdapter extends FragmentPagerAdapter {
	
	final MagMainFActivity activity;
	
	private List<Fragment> fragments;// fragment列表
	private List<String> titles;// tab的标题

	public MagPagerAdapter(MagMainFActivity activity, FragmentManager fm, List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		titles = new ArrayList<String>();
	}

	public final void setTitles(List<String> titles) {
		this.titles = titles;
		notifyDataSetChanged();
	}

	/**
	 * The page count follows titles, not fragments, so it is 0 until setTitles runs, and fragments
	 * needs at least as many entries as titles.
	 */
	@Override
	public final int getCount() {
		return titles.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
