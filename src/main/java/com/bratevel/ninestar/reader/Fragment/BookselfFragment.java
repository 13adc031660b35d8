/*
 * Builds the bookshelf screen: a three-tab pager of myBook, dingyue and follow pages above a
 * horizontal strip of recently read items. The tab position, the BookType in type and the index in
 * fragments all line up as 0 myBook, 1 dingyue, 2 follow, and every switch and get(index) here
 * depends on that order. Selecting a tab or resuming reloads the strip from the matching DAO and
 * asks that tab's page to reset its add view. The page subclasses call back through shelf() to
 * reload the strip themselves. Tapping a strip item stores a new read time and opens the matching
 * reader.
 */
package com.bratevel.ninestar.reader.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.doolandbasesdk.fragment.FollowFragment;
import com.bratevel.ninestar.base.BaseFragment;
import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.view.mupdf.ScrollOrientation;
import com.bratevel.view.mupdf.TwoWayView;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.reader.R;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class BookselfFragment extends BaseFragment {

	/**
	 * Each value matches one tab position: myBook 0, dingyue 1, follow 2.
	 */
	public enum BookType {
		myBook, follow, dingyue
	}

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the fragment.
	 */
	private Handler handler = new Handler();
	private PagerSlidingTabStrip tabStrip;
	private TwoWayView latestReadTwv;
	private ViewPager viewPager;
	private ViewPagerAdapter ViewPagerAdapter;
	private LateReaderAdapter lateReaderAdapter;
	private List<Fragment> fragments;
	/**
	 * The currently selected tab; it starts at myBook to match the pager's first page before any
	 * onPageSelected call.
	 */
	private BookType type = BookType.myBook;
	/**
	 * Two separate DAOs: nineDao feeds the myBook and dingyue strips, and sdkDao feeds the follow
	 * strip.
	 */
	private DBHanlderDao nineDao;
	private com.bratevel.common.db.DBHanlderDao sdkDao;
	private TextView latestTv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nineDao = DBHanlderDao.getInstance(getActivity());
		sdkDao = com.bratevel.common.db.DBHanlderDao.getInstance(getActivity());
	}

	@Override
	protected View getRootView(LayoutInflater inflater) {
		if (isRootViewNull()) {
			rootView = inflater.inflate(R.layout.fragment_bookself, null);
			// initView runs only on first inflation, so fragments and lateReaderAdapter are built
			// once and reused for as long as the root view is kept.
			initView();
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	
		// Runs 100 ms later and refreshes only the pages already attached. The casts on get(0..2)
		// rely on fragments holding the three page types, and instantiateItem keeps those entries
		// current after a restore.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//刷新我的杂志
				if (fragments.get(0).isAdded()) {
					MyBookFragment fragment = (MyBookFragment) fragments.get(0);
					fragment.refreshData();
				}
				//刷新我的订阅
				if (fragments.get(1).isAdded()) {
					NewsDingyueFragment newsDingyueFragment = (NewsDingyueFragment) fragments.get(1);
					newsDingyueFragment.refreshData();
				}
				//刷新我关注的
				if (fragments.get(2).isAdded()) {
					FollowFragment newsFollowFragment = (FollowFragment) fragments.get(2);
					newsFollowFragment.refreshData();
				}
			}
		}, 100);
		// The strip and the add view follow only the current tab in type, not all three pages.
		refreshLatestReader();

		resetAddView();
	}

	private void refreshLatestReader() {
		switch (type) {
		case myBook:
			refreshNineLatestReader();
			break;
		case dingyue:
			refreshDingyueLatestReader();
			break;
		case follow:
			refreshSDKLatestReader();
			break;
		}
	}

	/**
	 * Only the current tab's page is asked to reset its add view, and only once that page is
	 * attached.
	 */
	private void resetAddView() {
		switch (type) {
		case myBook:
			MyBookFragment myBookFragment = (MyBookFragment) fragments.get(0);
			if (myBookFragment.isAdded()) {
				myBookFragment.resetAddView();
			}
			break;
		case dingyue:
			NewsDingyueFragment dingyueFragment = (NewsDingyueFragment) fragments.get(1);
			if (dingyueFragment.isAdded()) {
				dingyueFragment.resetAddView();
			}
			break;
		case follow:
			FollowFragment followFragment = (FollowFragment) fragments.get(2);
			if (followFragment.isAdded()) {
				followFragment.resetAddView();
			}
			break;
		}
	}

	/**
	 * Each of these three loaders fills the same adapter from a different source. The BookType
	 * passed with the list tells getView and the click handler how to cast the items.
	 */
	private void refreshNineLatestReader() {
		List<OfflineBean> readBeans = nineDao.getLatestReadBeans();
		lateReaderAdapter.setDatas(readBeans, BookType.myBook);
	}

	private void refreshDingyueLatestReader() {
		List<DingyueBean> readBeans = nineDao.getLatestReadDingyueBeans();
		lateReaderAdapter.setDatas(readBeans, BookType.dingyue);
	}

	private void refreshSDKLatestReader() {
		List<OfflineSubBean> offlineBeas = sdkDao.getLateReadOfflineBeas();
		lateReaderAdapter.setDatas(offlineBeas, BookType.follow);
	}

	/** 最近阅读的adapter */
	private class LateReaderAdapter<T> extends BaseAdapter {
		/**
		 * A raw list, so one adapter can hold OfflineBean, DingyueBean or OfflineSubBean items;
		 * bookType says which kind it holds.
		 */
		private List<T> datas;
		private BookType bookType = BookType.myBook;
		/**
		 * Two cover sizes: the larger pair is used for even positions and the smaller pair for odd
		 * ones.
		 */
		private int magWidth = getResources().getDimensionPixelSize(R.dimen.latest_mag_width);
		private int magHeight = getResources().getDimensionPixelSize(R.dimen.latest_mag_height);
		private int magWidthLager = getResources().getDimensionPixelSize(R.dimen.latest_mag_width_large);
		private int magHeightLager = getResources().getDimensionPixelSize(R.dimen.latest_mag_height_large);

		public void setDatas(List<T> datas, BookType bookType) {
			this.datas = datas;
			// latestTv shows when the list is null or empty and hides otherwise; getCount returns
			// 0 for a null list.
			if (datas == null || datas.isEmpty()) {
				latestTv.setVisibility(View.VISIBLE);
			} else {
				latestTv.setVisibility(View.GONE);
			}
			this.bookType = bookType;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings({ "unchecked", "unused" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holderView;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_latestread, null);
				holderView = new HolderView();
				holderView.paranV = convertView.findViewById(R.id.parant_v);
				holderView.picIv = (ImageView) convertView.findViewById(R.id.item_pic_iv);
				holderView.shadowIv = (ImageView) convertView.findViewById(R.id.shadow_iv);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			// The first item never shows its shadow; every later item does.
			if (position == 0) {
				holderView.shadowIv.setVisibility(View.INVISIBLE);
			} else {
				holderView.shadowIv.setVisibility(View.VISIBLE);
			}
			//设置杂志大小
			ViewGroup.LayoutParams params = holderView.picIv.getLayoutParams();
			ViewGroup.LayoutParams paramsShadow = holderView.shadowIv.getLayoutParams();
			// Even positions get the large cover with a shadow magHeight tall; odd positions get
			// the small cover with a shadow magHeightLager tall. Example: positions 0 and 2 are
			// large, 1 and 3 small. New LayoutParams are made only when the view has none.
			if (position % 2 == 0) {
				if (params == null) {
					params = new ViewGroup.LayoutParams(magWidthLager, magHeightLager);
				} else {
					params.width = magWidthLager;
					params.height = magHeightLager;
				}
				if (paramsShadow == null) {
					paramsShadow = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, magHeight);
				} else {
					paramsShadow.height = magHeight;
				}
			} else {
				if (params == null) {
					params = new ViewGroup.LayoutParams(magWidth, magHeight);
				} else {
					params.width = magWidth;
					params.height = magHeight;
				}
				if (paramsShadow == null) {
					paramsShadow = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, magHeightLager);
				} else {
					paramsShadow.height = magHeightLager;
				}
			}

			holderView.picIv.setLayoutParams(params);
			holderView.shadowIv.setLayoutParams(paramsShadow);

			// The casts follow bookType, so the list given to setDatas must hold the class that
			// matches it.
			switch (bookType) {
			case myBook:
				OfflineBean myBookBean = (OfflineBean) getItem(position);
				BitmapLoadUtil.display(holderView.picIv, myBookBean.thumbnailURL);
				convertView.setOnClickListener(new OnClick<T>((T) myBookBean));
				break;
			case dingyue:
				DingyueBean dingyueBean = (DingyueBean) getItem(position);
				BitmapLoadUtil.display(holderView.picIv, dingyueBean.image);
				convertView.setOnClickListener(new OnClick<T>((T) dingyueBean));
				break;
			case follow:
				OfflineSubBean followBean = (OfflineSubBean) getItem(position);
				BitmapLoadUtil.display(holderView.picIv, followBean.thumbnailURL);
				convertView.setOnClickListener(new OnClick<T>((T) followBean));
				break;
			}
			return convertView;
		}

		class HolderView {
			View paranV;
			ImageView picIv, shadowIv;
		}

		/**
		 * Keeps the bound item and, on click, picks the action from the adapter's bookType at the
		 * moment of the click.
		 */
		private class OnClick<T> implements View.OnClickListener {
			T t;

			public OnClick(T t) {
				this.t = t;
			}

			@Override
			public void onClick(View v) {
				switch (bookType) {
				case myBook:
					nineReader((OfflineBean) t);
					break;
				case dingyue:
					// Dingyue items record a read time by paper_id and open app_read_url in the
					// browser activity; the other two types go through nineReader and sdkReader.
					DingyueBean bean = ((DingyueBean) t);
					nineDao.upDateReadTime(bean.paper_id);
					OpenTargetActivityUtils.openBrowserActivity(act, false, "", bean.app_read_url);
					break;
				case follow:
					sdkReader((OfflineSubBean) t);
					break;
				}
			}
		}

	}

	private void initView() {
		latestTv = (TextView)findViewById(R.id.fr_bookself_latestread_tv);
		latestReadTwv = (TwoWayView) findViewById(R.id.fr_bookself_latestread_twv);
		latestReadTwv.setOrientation(ScrollOrientation.HORIZONTAL);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.fr_bookself_pafertab);
		viewPager = (ViewPager) findViewById(R.id.fr_bookself_vp);

		String[] names = getResources().getStringArray(R.array.bookself_tab);
		// fragments and lateReaderAdapter must exist before any refresh, since onResume,
		// onPageSelected and resetAddView all read them.
		fragments = getFragments();
		lateReaderAdapter = new LateReaderAdapter();
		latestReadTwv.setAdapter(lateReaderAdapter);
		// Uses this fragment's own manager, so the pages are added beside the bookshelf, and
		// shelf() finds it by tag in that same manager.
		ViewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), fragments, names);
		viewPager.setAdapter(ViewPagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions map to BookType in the same order as getFragments; the strip and the
				// add view then follow the new tab.
				switch (position) {
				case 0:
					type = BookType.myBook;
					refreshNineLatestReader();
					break;
				case 1:
					type = BookType.dingyue;
					refreshDingyueLatestReader();
					break;
				case 2:
					type = BookType.follow;
					refreshSDKLatestReader();
					break;
				}

				resetAddView();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * The order of the adds below fixes the tab order: index 0 is the myBook page, 1 the dingyue
	 * page and 2 the follow page.
	 */
	private List<Fragment> getFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Named static pages, so that the fragment manager can create them again when it restores
		// the screen; each one refreshes this fragment's latest-read strip.
		MyBookFragment myBookFragment = new MyBookPage();

		NewsDingyueFragment dingyueFragment = new DingyuePage();

		FollowFragment followFragment = new FollowPage();

		fragments.add(myBookFragment);
		fragments.add(dingyueFragment);
		fragments.add(followFragment);
		return fragments;
	}

	/** The bookshelf that shows the given page, under the tag MainActivity adds it with. */
	private static BookselfFragment shelf(Fragment page) {
		// Looks up the tag in the fragment manager the page was added to, which is the manager the
		// pager adapter uses.
		return (BookselfFragment) page.getFragmentManager().findFragmentByTag("bookselfFragment");
	}

	/**
	 * Each page subclass overrides one hook so that it reloads the bookshelf's strip for its own
	 * source.
	 */
	public static class MyBookPage extends MyBookFragment {
		@Override
		public void refreshLatestReader() {
			shelf(this).refreshNineLatestReader();
		}
	}

	public static class DingyuePage extends NewsDingyueFragment {
		@Override
		public void refreshLatestReader() {
			shelf(this).refreshDingyueLatestReader();
		}
	}

	public static class FollowPage extends FollowFragment {
		@Override
		public void refreshLatestReader() {
			shelf(this).refreshSDKLatestReader();
		}

		@Override
		public void goScanActivity() {
			// Opens the capture activity from the hosting activity with request code 10000.
			OpenTargetActivityUtils.openCaptureActivity(getActivity(), 10000);
		}
	}

	/**
	 * Holds the same list object as the bookshelf's fragments field, so set() in instantiateItem
	 * also updates the list that onResume reads.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
		private List<Fragment> fragments;
		private String[] names;

		public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] names) {
			super(fm);
			this.fragments = fragments;
			this.names = names;
		}

		@Override
		public Fragment getItem(int position) {
			// Gives the prebuilt page for the position; instantiateItem may swap in a restored
			// instance instead.
			return fragments.get(position);
		}

		// A page that the fragment manager restored takes the place of the new one in the list.
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment page = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, page);
			return page;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return names[position];
		}

		@Override
		public int getCount() {
			// The page count comes from names, which must have no more entries than fragments; a
			// null array gives no pages.
			return names == null ? 0 : names.length;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 打开followFragment杂志
	 */
	public void sdkReader(OfflineSubBean osb) {
		// The read time is written before opening, for any fileId. Ids starting with tw open the
		// sweep reader with ConstantUtil.TW removed from the id; all other ids open the PDF reader
		// with the path, title and thumbnail.
		sdkDao.updateReadTime(osb.fileId, System.currentTimeMillis());
		if (osb.fileId.startsWith("tw")) {
			com.bratevel.common.util.OpenTargetActivityUtils.openJXOffLineSweepReaderActivity(act, osb.fileId.replace(ConstantUtil.TW, ""));
		} else {
			com.bratevel.common.util.OpenTargetActivityUtils.openReaderPdfActivity(act, osb.fileId, osb.title, osb.path, osb.thumbnailURL);
		}
	}

	/**
	 * 打开9星书架杂志
	 */
	public void nineReader(OfflineBean osb) {
		// Type 0 opens the PDF reader and type 1 opens the epub reader with request code 10000;
		// any other type only updates the read time.
		nineDao.updateReadTime(osb.fileId, System.currentTimeMillis());
		if (osb.type == 0) {
			OpenTargetActivityUtils.openPDFAcitivityForResult(act, osb.title, osb.path, osb.fileId, osb.thumbnailURL);
		} else if (osb.type == 1) {
			OpenTargetActivityUtils.openEpubAcitivity(act, osb.path, osb.fileId, osb.thumbnailURL, osb.detail_url, osb.summary, osb.title, 10000);
		}
	}
}
