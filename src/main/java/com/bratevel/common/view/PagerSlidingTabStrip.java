/*
 * Builds one TextView tab for each page of a bound ViewPager and keeps the strip in step with
 * paging. setViewPager installs its own page listener. That listener records the current page and
 * swipe fraction, scrolls the strip, redraws, and passes every event on to an optional outside
 * listener. onDraw reads that shared position state to place the indicator between two tabs, then
 * draws the underline and the dividers. setViewPager must be called after the pager has its
 * adapter, and called again if the page count changes, because tabs are created only there.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.ninestar.reader.R;

/**
 * ViewPager 的标签栏：每页一个标签（文字为 getPageTitle），点击切页；底部画分隔线、跟随滑动的指示条和标签间的竖线，
 * 当前页标签用选中颜色。样式取自 PagerSlidingTabStrip 的属性。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout tabsContainer;
	private ViewPager pager;
	// 外部的翻页监听，由本类转发
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int tabCount;
	// 指示条所在页及滑出的比例
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;
	/**
	 * Page whose tab gets the selected text color. It changes only on onPageSelected, while
	 * currentPosition follows the finger.
	 */
	private int selectedPosition = 0;
	/**
	 * Last x passed to scrollTo by scrollToChild, used to skip repeat requests.
	 */
	private int lastScrollX = 0;

	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int indicatorColor;
	private int underlineColor;
	private int dividerColor;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int dividerWidth;
	private int tabPadding;
	private int scrollOffset;
	private int tabBackgroundResId;
	private boolean shouldExpand;
	private int tabTextColor;
	private int selectTextColor;
	private int tabTextSize;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill-viewport stretches the tab container to the strip's width when the tabs are
		// narrower, which shouldExpand's weighted tabs need.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the indicator is drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		DisplayMetrics dm = getResources().getDisplayMetrics();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1A000000);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight,
				dp(3, dm));
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight,
				dp(1, dm));
		dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding,
				dp(12, dm));
		dividerWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_dividerWidth, dp(1, dm));
		tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight,
				dp(24, dm));
		scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset,
				dp(52, dm));
		tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, false);
		tabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_tabTextColor, 0xFF666666);
		// Falls back to indicatorColor, which therefore has to be read first.
		selectTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_selectTextColor, indicatorColor);
		tabTextSize = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_tabTextSize,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
		a.recycle();

		dividerPaint.setStrokeWidth(dividerWidth);
	}

	/**
	 * Converts dp to whole pixels by truncation; for example, 3 dp at density 2.0 gives 6.
	 */
	private static int dp(int value, DisplayMetrics dm) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, dm);
	}

	/**
	 * 绑定ViewPager并按其适配器建立标签；本类占用 ViewPager 的翻页监听，外部监听用 setOnPageChangeListener
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This is the pager's only listener, so each callback ends by forwarding to
		// delegatePageListener.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				currentPosition = position;
				currentPositionOffset = positionOffset;
				// Pages without a tab are skipped because getChildAt would give null. The extra
				// scroll is the swipe fraction of the current tab's width: 0.5 across a 200 px tab
				// scrolls 100 px past its left edge.
				if (position < tabCount) {
					scrollToChild(position,
							(int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
				}
				invalidate();
				if (delegatePageListener != null) {
					delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				selectedPosition = position;
				updateTabStyles();
				if (delegatePageListener != null) {
					delegatePageListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// When the swipe settles, snap the strip to the final tab with no partial offset.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
				}
				if (delegatePageListener != null) {
					delegatePageListener.onPageScrollStateChanged(state);
				}
			}
		});

		// Clears old tabs, so a repeated call rebuilds them from the current adapter.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			if (tabBackgroundResId != 0) {
				tab.setBackgroundResource(tabBackgroundResId);
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			// 平分宽度或按文字宽度
			tabsContainer.addView(tab, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Start at the pager's current page with no swipe in progress, so the indicator sits fully
		// under that tab.
		currentPosition = selectedPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		updateTabStyles();
		// Posted because tab positions are only known after layout; before that every tab's
		// getLeft is 0.
		post(new Runnable() {
			@Override
			public void run() {
				scrollToChild(currentPosition, 0);
			}
		});
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setTextColor(i == selectedPosition ? selectTextColor : tabTextColor);
		}
	}

	/**
	 * 滚到标签 position 再右移 offset，且除第一个标签外左侧留出 scrollOffset
	 */
	private void scrollToChild(int position, int offset) {
		// With no tabs, or a page that has no tab, the scroll is left as it is.
		if (tabCount == 0 || position >= tabCount) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Example with scrollOffset 52: tab 2 at left 300 with offset 0 gives 248, while tab 0
		// with offset 0 gives 0 and stays flush left.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		// Scrolls only when the target differs from the last one requested here.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor, with no tabs, or while the recorded page has no
		// tab.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
			return;
		}
		final int height = getHeight();

		// 指示条：当前标签与下一个标签之间按滑动比例插值
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Needs a next tab to blend toward. Example: at offset 0.25, moving from a tab spanning 0
		// to 100 toward one spanning 100 to 250 gives left 25 and right 137.5.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// 底部分隔线
		rectPaint.setColor(underlineColor);
		// The underline spans the whole container, which can be wider than the visible strip.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// 标签间的竖线
		dividerPaint.setColor(dividerColor);
		// One divider after each tab except the last, inset by dividerPadding at the top and
		// bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding,
					dividerPaint);
		}
	}
}
