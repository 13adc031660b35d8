/*
 * Moves the reader pages at half the finger's speed during a swipe, and schedules content loading
 * for the page that gets selected.
 */
package com.bratevel.doolandbasesdk;

import android.support.v4.view.ViewPager;

/** 阅读页滑动监听，处理相邻页面的滚动动画 **/
final class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {

	final NewReaderActivity activity;

	ReaderPageChangeListener(NewReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/** 处理动画 */
	@Override
	public final void onPageScrolled(int position, float positionOffset,
									 int positionOffsetPixels) {
		// The last page has no next page. With a width of 1080 and 540 px scrolled, the next page
		// is offset by -272.5 and the current one by 270.
		if (position < activity.itemCount - 1) {// try to animate next page
			activity.pagerAdapter
					.getFragmentAt(
							position + 1)
					.offset(
							(-activity.viewPager.getWidth()
									- 5 + positionOffsetPixels)
									* 0.5F);
		}
		activity.pagerAdapter.getFragmentAt(position).offset(
				positionOffsetPixels * 0.5F);
	}

	@Override
	public final void onPageSelected(int position) {
		activity.scheduleLoad(position);
	}
}
