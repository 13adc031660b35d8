/*
 * Lays chapters side by side and scrolls horizontally between them. Each position is a chapter,
 * and the last one may be a cover view. Only the current position and its two neighbours are live:
 * position p shows in MyWebPageView number p % 3, and when the window moves, the view leaving it
 * is reused for the position entering it. The subclass loads content into a position through
 * loadData and setData, cancels it through deprecatedData, and receives progress, taps and link
 * opens through the abstract callbacks.
 */
package com.bratevel.common.epub.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 章节翻页容器：每个位置是一章，最后一个位置是封底页(setEmptyView)。
 * 三个MyWebPageView轮流承载当前章和前后两章(位置page由第page%3个承载)，章与章之间横向滑动；
 * 数据的加载、释放、进度和点击都交给子类处理。
 */
public abstract class MyWebViewGroup extends ViewGroup {
	/**
	 * Three views suffice because the window is at most three positions wide and three consecutive
	 * positions always map to three different views.
	 */
	private MyWebPageView[] pages = new MyWebPageView[3];
	private View emptyView;
	private int curScreen = 0;//当前位置
	private int total = 0;//位置总数(含封底页)
	private Scroller scroller;

	public MyWebViewGroup(Context context) {
		super(context);
		scroller = new Scroller(context);
		for (int i = 0; i < pages.length; i++) {
			pages[i] = new MyWebPageView(context) {
				@Override
				public void setCurrPage(int currPage, int totalPage) {
					super.setCurrPage(currPage, totalPage);
					// Only the view of the current position reports progress; the preloaded
					// neighbours stay silent.
					if (this == getSlotView(curScreen)) {
						progressCurr(currPage, totalPage);
					}
				}
				@Override
				public void openHtml(String id) {
					openTargetHtml(id);
				}
				@Override
				public void preWebView() {
					// Paging past a chapter's first or last page moves to the neighbouring
					// chapter.
					moveTo(curScreen - 1, false);
				}
				@Override
				public void nextWebView() {
					moveTo(curScreen + 1, true);
				}
				@Override
				public void doSingleTapUp() {
					singleTapUp();
				}
				@Override
				public String getFilePath() {
					return getHtmlFilePath();
				}
				@Override
				public int getwebviewwidth() {
					return htmlpagewidth();
				}
			};
			addView(pages[i]);
		}
	}

	/** 当前章翻到第cPage页(共total页) */
	public abstract void progressCurr(int cPage, int total);

	/** 换到了位置page，isNext为true时在该章第一页，否则在最后一页 */
	public abstract void setProgress(int page, boolean isNext);

	/** 当前位置变为page */
	public abstract void openCurrPage(int page);

	/** 单击页面中间 */
	public abstract void singleTapUp();

	/** 加载位置page的数据，完成后调用setData */
	public abstract void loadData(int page);

	/** 位置page不再显示，取消它的加载 */
	public abstract void deprecatedData(int page);

	/** 网页一页的宽度(dp) */
	public abstract int htmlpagewidth();

	/** html文件所在目录 */
	public abstract String getHtmlFilePath();

	/** 打开页面中链接指向的html */
	public abstract void openTargetHtml(String id);

	/**
	 * 封底页，占最后一个位置
	 */
	public void setEmptyView(View view) {
		emptyView = view;
		addView(view);
	}

	private View getSlotView(int page) {
		// With a cover view set, the last position always shows it, so no web view is used for it.
		if (emptyView != null && page == total - 1) {
			return emptyView;
		}
		// Adding the length keeps -1 in range: (-1 + 3) % 3 = 2.
		return pages[(page + pages.length) % pages.length];
	}

	/**
	 * 跳到位置index，重新加载该位置和前后两个位置
	 */
	public void setInfo(int index, int total) {
		// Drops the old window's positions first; i can be -1 or total, so deprecatedData must
		// accept positions that don't exist.
		for (int i = curScreen - 1; i <= curScreen + 1; i++) {
			deprecatedData(i);
		}
		this.curScreen = index;
		this.total = total;
		// The current position loads first, then its neighbours.
		load(index);
		load(index - 1);
		load(index + 1);
		// Stops any running scroll animation, so onLayout snaps straight to the new position.
		scroller.abortAnimation();
		requestLayout();
		openCurrPage(index);
		// The cover view has no pages and reports 0 of 0.
		if (getSlotView(index) == emptyView) {
			progressCurr(0, 0);
		}
	}

	private void load(int page) {
		// Out-of-range positions and the cover view are skipped; nothing gets loaded for them.
		if (page >= 0 && page < total && getSlotView(page) != emptyView) {
			((MyWebPageView) getSlotView(page)).showPbar();
			loadData(page);
		}
	}

	/**
	 * 滑到相邻的位置page，离开窗口的位置让出它的视图给新的相邻位置
	 */
	private void moveTo(int page, boolean isNext) {
		if (page < 0 || page >= total) {
			return;
		}
		// The position leaving the window is cancelled before the new one loads, because both use
		// the same view. Moving next from 5 to 6 drops 4 and loads 7, and 4 % 3 = 7 % 3 = 1.
		deprecatedData(isNext ? curScreen - 1 : curScreen + 1);
		curScreen = page;
		load(isNext ? page + 1 : page - 1);
		requestLayout();
		// Animates from the current scroll offset to page * width over 400 ms; computeScroll
		// advances it.
		scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 400);
		invalidate();
		setProgress(page, isNext);
		openCurrPage(page);
		View v = getSlotView(page);
		if (!isNext && v != emptyView) {
			// 回到上一章时显示它的最后一页
			int n = ((MyWebPageView) v).getTotalPage();
			// Only when the chapter's page count is known (above 0).
			if (n > 0) {
				((MyWebPageView) v).getMyWebView().setCurrPage(n - 1, n);
			}
		}
	}

	public void setData(String html, int page, int cPage) {
		((MyWebPageView) getSlotView(page)).setData(html, page, cPage);
	}

	public int getCurScreen() {
		return curScreen;
	}

	/**
	 * Returns the same value as getCurScreen.
	 */
	public int getMyCurScreen() {
		return curScreen;
	}

	/**
	 * 当前章中已阅读到的页数
	 */
	public int getWebViewPage() {
		View v = getSlotView(curScreen);
		// 0 while the cover view is current.
		return v == emptyView ? 0 : ((MyWebPageView) v).getMyWebView().getMCurScreen();
	}

	public void changeSize(int size) {
		// All three views get the setting, the preloaded neighbours included.
		for (MyWebPageView p : pages) {
			p.getMyWebView().changeSize(size);
		}
	}

	public void changeLineHeight(String value) {
		for (MyWebPageView p : pages) {
			p.getMyWebView().changeLineHeight(value);
		}
	}

	public void changeColor(String color, boolean isNight) {
		for (MyWebPageView p : pages) {
			p.getMyWebView().changeColor(color, isNight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child gets the group's own specs, so each chapter view is as large as the
			// group.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = getWidth();
		// 窗口内的位置排在page*w处，其余视图不显示
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			int slot = -1;
			// Checks which window position, if any, shows this child.
			for (int s = Math.max(0, curScreen - 1); s <= curScreen + 1 && s < total; s++) {
				if (getSlotView(s) == v) {
					slot = s;
				}
			}
			if (slot < 0) {
				// Views outside the window get zero size, which hides them.
				v.layout(0, 0, 0, 0);
			} else {
				// With width 1080, position 5 spans 5400..6480, and scrollX = 5400 shows it.
				v.layout(slot * w, 0, (slot + 1) * w, getHeight());
			}
		}
		// Snaps only when no animation is running, so a relayout in the middle of a scroll doesn't
		// cut it short.
		if (scroller.isFinished()) {
			scrollTo(curScreen * w, 0);
		}
	}

	@Override
	public void computeScroll() {
		// Moves one animation step per frame until the scroller reports it has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
