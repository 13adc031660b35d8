/*
 * Pages the reader's items through a small pool of reused ReaderFragments. Each position maps to a
 * pool slot by position % count, and the slot's fragment is given its item when the pager asks for
 * it.
 */
package com.bratevel.doolandbasesdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;

import com.bratevel.doolandbasesdk.fragment.ReaderFragment;

final class ReaderFragmentPagerAdapter extends FragmentStatePagerAdapter {

	final NewReaderActivity activity;

	private SparseArray<ReaderFragment> fragments = new SparseArray<>();
	private int count = 0;

	public ReaderFragmentPagerAdapter(NewReaderActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	/**
	 * Needs reloadFragments to have set a positive count first; with count 3, position 7 maps to
	 * slot 1.
	 */
	final ReaderFragment getFragmentAt(int position) {
		return fragments.get(position % count);
	}

	public final void reloadFragments() {
		fragments.clear();

		// The pool holds the smaller of itemCount and preloadCount, so 10 items with a
		// preloadCount of 3 give 3 fragments.
		if (activity.itemCount > activity.preloadCount)
			count = activity.preloadCount;
		else
			count = activity.itemCount;

		for (int i = 0; i < count; i++) {
			ReaderFragment fragment = activity.createFragment();
			fragments.put(i, fragment);
		}
	}

	public final void updateFragmentSize(int size) {
		for (int i = 0; i < count; i++) {
			ReaderFragment fragment = getFragmentAt(i);
			if (fragment != null)
				fragment.chageSize(size);
		}
	}

	public final void destroyFragments() {
		for (int i = 0; i < count; i++) {
			ReaderFragment fragment = getFragmentAt(i);
			if (fragment != null)
				fragment.onDestroyView();
		}
	}

	@Override
	public final int getCount() {
		return activity.itemCount;
	}

	@Override
	public final Fragment getItem(int position) {
		ReaderFragment fragment = getFragmentAt(position);
		// A slot fragment that is still added for another position is replaced by a new one, so
		// one fragment never serves two pages at once.
		if (fragment.isAdded()) {
			fragment.onDestroyView();
			fragment = activity.createFragment();
			fragments.put(position % count, fragment);
		}
		fragment.setItemSuBean(activity.getItem(position));
		Log.e("any....","---->"+fragment+fragment.isAdded());
		return fragment;
	}
}
