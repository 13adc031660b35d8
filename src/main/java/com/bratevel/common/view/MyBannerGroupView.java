/*
 * An abstract horizontal banner pager that reuses three round image views for any number of pages.
 * Page n is drawn by child n mod 3, folded to a non-negative index, and only the current page and
 * its two neighbours are laid out. Dragging scrolls the group directly; on release, a fling faster
 * than 300 px/s moves one page, and a Scroller animates to that page's offset through
 * computeScroll. dispatchTouchEvent stops the parent from intercepting horizontal drags and hands
 * vertical ones back after snapping. layoutMode 0 places pages side by side, while mode 1 narrows
 * them by pageMargin.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * banner布局，左中右只用3个图片控件循环显示
 */
public abstract class MyBannerGroupView extends ViewGroup implements
		View.OnClickListener {
	private Scroller scroller; // scroller 实例
	private VelocityTracker velocityTracker;// 速度跟踪器，用于计算是否该翻页

	/**
	 * Unbounded in both directions and can go negative; getPageImageView folds any value into
	 * 0..2.
	 */
	private int currentPage = 0; // 当前页
	private float downX, downY, lastX;// down坐标

	// 0 滚动控件模式 1 左右有露出的模式
	private int layoutMode = 0;
	private SparseArray<ImageView> imageViews = new SparseArray<ImageView>();

	// 偏移量
	private int pendingOffset = 0;
	// 间隔
	private int pageGap = 0;
	// 左右露出
	private int pageMargin = 50;

	public MyBannerGroupView(Context context, AttributeSet attrs) {
		super(context, attrs); // 构造函数
		// 滚动对象
		scroller = new Scroller(context);

		LayoutParams imgLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// 左中右只写三个后面整合
		ImageView i1 = new MyRoundImageView(getContext());
		ImageView i2 = new MyRoundImageView(getContext());
		ImageView i3 = new MyRoundImageView(getContext());

		i1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		i2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		i3.setScaleType(ImageView.ScaleType.CENTER_CROP);

		addView(i1, imgLp);
		addView(i2, imgLp);
		addView(i3, imgLp);

		imageViews.put(0, i1);
		imageViews.put(1, i2);
		imageViews.put(2, i3);

		setBackgroundColor(Color.WHITE);
	}

	/**
	 * 滑动到当前页
	 */
	private void snapToCurrentPage() {
		scrollToPage(currentPage);
	}

	/**
	 * 清除某个页面的图片
	 * 
	 * @param page 需要清除的page
	 */
	private void clearPageImage(int page) {
		getPageImageView(page).setImageBitmap(null);
	}

	/**
	 * 判读是否是水平滑动
	 */
	private boolean isHorizontalSwipe(MotionEvent event) {
		float xDiff = Math.abs(event.getX() - downX);
		float yDiff = Math.abs(event.getY() - downY);
		// A tie counts as horizontal, so an exactly diagonal move keeps the drag.
		return !(yDiff > xDiff);
	}

	/**
	 * page的宽度
	 * 
	 * @return page宽度
	 */
	private int getPageWidth() {
		// Used only in mode 1. For example, width 1080 with margin 50 gives 980.
		return getWidth() - pageMargin * 2;
	}

	/**
	 * 平滑滚动屏幕
	 * 
	 * @param page
	 *            当前页
	 */
	private void scrollToPage(int page) {
		// Animates from the current scroll to the page's offset over 400 ms. computeScroll applies
		// each step.
		int dx = getPageScrollX(page) - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, 400);
		postInvalidate();
	}

	/**
	 * 布局某个page
	 * 
	 * @param page
	 *            直接布局的page
	 */
	private void layoutPage(int page) {

		// In mode 1, with w as the page width, page p spans p*w+margin to (p+1)*w. For example, w
		// 980 and margin 50 put page 1 at 1030..1960. In mode 0, pages sit at multiples of
		// width+pageGap.
		if (layoutMode == 1) {
			getPageImageView(page).layout(getPageWidth() * page + pageMargin,
					0, getPageWidth() * (page + 1), getHeight());
		} else {
			getPageImageView(page).layout(getPageScrollX(page), 0,
					getPageScrollX(page + 1), getHeight());
		}
	}

	/**
	 * 获取某个位置的image控件
	 * 
	 * @param index
	 *            位置下标
	 * @return 根据位置下标循环取三个控件之一
	 */
	private ImageView getPageImageView(int index) {
		// Java's % keeps the sign, so adding 3 and taking % again maps any int into 0..2. For
		// example, -1 gives (-1+3)%3 = 2.
		index = (index % 3 + 3) % 3;
		return imageViews.get(index);
	}

	private int getPageScrollX(int i) {
		if (layoutMode == 1) {
			// For example, page 2 with page width 980 and margin 50 gives 2*980-25 = 1935.
			return i * getPageWidth() - pageMargin / 2;
		} else {
			return i * (getWidth() + pageGap);
		}

	}

	/*----------------------------------以下是重写方法---------------------------------*/

	/**
	 * 滚动
	 */
	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation ends, which stops the invalidate
		// loop.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * 拦截处理
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Log.e("mg", "dispatchTouchEvent...");
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// 是否自调用<为true时，不允许父view拦截更多事件>
			getParent().requestDisallowInterceptTouchEvent(true);

			break;
		case MotionEvent.ACTION_MOVE:
			boolean canMove = isHorizontalSwipe(event);
			Log.e("mg", "isCanMove :" + canMove);
			if (canMove) {
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				// A vertical drag first snaps back any partial horizontal scroll, then lets the
				// parent take over.
				snapToCurrentPage();
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View arg0) {
	}

	/**
	 * 布局当前page和前后page
	 */
	@Override
	protected void onLayout(boolean flag, int i, int j, int k, int l) {
		// Only three children exist, so the previous, current and next pages each get a different
		// one.
		layoutPage(currentPage - 1);
		layoutPage(currentPage);
		layoutPage(currentPage + 1);
	}

	/**
	 * 测量子控件大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);
			// Each child is measured with the group's own specs.
			v.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 当前控件的宽高变化
	 */
	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		super.onSizeChanged(xNew, yNew, xOld, yOld);
		// Jumps without animation so the current page stays in view after a resize.
		scrollTo(getPageScrollX(currentPage), 0);

	}

	/**
	 * 触摸事件处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// 初始化速度跟踪器
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		int action = event.getAction();
		float x = event.getX();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			// A touch during the animation stops the scroll where it is, so the drag continues
			// from that point.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			VelocityTracker vt = velocityTracker;
			// 按每秒计算运动速率
			vt.computeCurrentVelocity(1000);
			int vX = (int) vt.getXVelocity();

			// A positive velocity is a rightward fling to the previous page c-1. The page beyond
			// it, c-2, shares a view with the old next page c+1, so that view is cleared and
			// re-laid out before it comes into view.
			if (vX > 300) {
				currentPage--;

				clearPageImage(currentPage - 1);
				layoutPage(currentPage - 1);
				scrollToPage(currentPage);

			}

			else if (vX < -300) {
				// Mirror case: the new next page c+2 shares a view with the old previous page c-1.
				currentPage++;
				clearPageImage(currentPage + 1);
				layoutPage(currentPage + 1);
				scrollToPage(currentPage);

			} else {
				// A slow release returns to the current page.
				snapToCurrentPage();
			}

			// The tracker is recycled after each release, and the next touch obtains a new one.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving right (x growing) gives a negative dx, which moves the content right
			// with the finger.
			int dx = (int) (lastX - x);
			lastX = x;
			scrollBy(dx, 0);
			break;
		}

		// Every event is consumed, so the later moves and the up arrive here.
		return true;
	}

	public static int pageIndex = 0;
}
