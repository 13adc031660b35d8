/*
 * Turns touches into page changes and a page number into a drawn spread. setCore, then initPages,
 * must run before openPage. openPage clamps the number, reports a change, and looks for the spread
 * first in PageCacheManager, then through PreviewCache. On a miss it blanks the view and asks
 * PreviewCache to draw in the background; the result is shown once it reaches showPatch. Every
 * shown spread goes back into PageCacheManager under the current display mode.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.handler.mupdf.PageSpread;
import com.bratevel.handler.mupdf.PreviewCache;

/**
 * 阅读页视图：一次显示一页（双页模式下一个对开页），按 ReadMode 左右或上下滑动翻页。
 * 页码按 core.countPages() 计（双页模式下是对开页的序号），从 0 起。
 * 先从页面缓存、PreviewCache 的内存和磁盘缓存取页，取不到再交 PreviewCache 在后台绘制，
 * 绘好后由 showPatch 显示。点按、换页、页面显示等事件交给子类的钩子。
 */
public abstract class PdfViewGroup extends FrameLayout {

	private MuPDFCore core;
	private PreviewCache pageCache;
	private ReadMode layoutMode = ReadMode.HORIZONTAL;
	/**
	 * -1 means nothing has been opened yet, so the first openPage always counts as a change.
	 */
	private int currentPage = -1;
	private SpreadView spreadView;
	private final GestureDetector detector;

	public PdfViewGroup(Context context) {
		super(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector see the rest of the gesture, flings
				// included.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onSingleTap();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Without the start event there is no distance to measure.
				if (e1 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// The larger delta must lie on the reading axis. A swipe left or up (a negative
				// delta) goes to the next page, so in horizontal mode a fling from x 500 to x 200
				// opens currentPage + 1.
				if (layoutMode == ReadMode.HORIZONTAL && Math.abs(dx) > Math.abs(dy)) {
					openPage(dx < 0 ? currentPage + 1 : currentPage - 1);
					return true;
				}
				if (layoutMode == ReadMode.VERTICAL && Math.abs(dy) > Math.abs(dx)) {
					openPage(dy < 0 ? currentPage + 1 : currentPage - 1);
					return true;
				}
				return false;
			}
		});
	}

	public void setCore(MuPDFCore core, PreviewCache pageCache) {
		this.core = core;
		this.pageCache = pageCache;
	}

	public void initPages() {
		removeAllViews();
		spreadView = new SpreadView(getContext());
		addView(spreadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		currentPage = -1;
	}

	public void setLayoutMode(ReadMode mode) {
		layoutMode = mode;
	}

	/**
	 * 0 until a page has been opened.
	 */
	public int getCurrentPage() {
		return Math.max(0, currentPage);
	}

	/**
	 * Opens page (clamped to the page count), reporting a change of page before showing it.
	 */
	public void openPage(int page) {
		int count = core.countPages();
		if (count <= 0) {
			return;
		}
		// With 10 pages, 12 becomes 9 and -1 becomes 0.
		page = Math.max(0, Math.min(count - 1, page));
		if (page != currentPage) {
			currentPage = page;
			onPageChanged(page);
		}
		// The display mode is part of the key, so a single-page entry is never shown in two-page
		// mode.
		PageSpread spread = PageCacheManager.get(page, core.getDisplayPages() == 2);
		if (spread == null) {
			spread = pageCache.getPageSpread(page, true);
		}
		if (spread != null) {
			show(page, spread);
		} else {
			// Clears the old page so it does not stay visible under the new number while the draw
			// runs.
			spreadView.setSpread(null);
			pageCache.loadSpreadAsync(page, onCreateTask());
		}
	}

	/**
	 * Shows a spread drawn in the background, if its page is still the current one.
	 */
	public void showPatch(int page, PageSpread spread) {
		// A result for a page the reader has already left is dropped.
		if (page == currentPage) {
			show(page, spread);
		}
	}

	private void show(int page, PageSpread spread) {
		PageCacheManager.put(page, core.getDisplayPages() == 2, spread);
		spreadView.setSpread(spread);
		onLoaded();
		onPageShown(page);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every touch goes to this view's detector; SpreadView never receives one.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	/** 页面已显示（隐藏加载提示） */
	public abstract void onLoaded();

	public abstract void onPageShown(int page);

	public abstract void onSingleTap();

	public abstract void onPageChanged(int page);

	/** 后台取页任务的标记，随绘好的页交回 */
	public abstract com.artifex.mupdfdemo.d onCreateTask();

	/**
	 * Draws a spread scaled to fit and centred: one page, or two side by side.
	 */
	static final class SpreadView extends View {
		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final RectF bounds = new RectF();
		private PageSpread spread;

		SpreadView(Context context) {
			super(context);
		}

		void setSpread(PageSpread spread) {
			this.spread = spread;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (spread == null || spread.getLeftBitmap() == null) {
				return;
			}
			Bitmap left = spread.getLeftBitmap();
			Bitmap right = spread.isTwoPage() ? spread.getRightBitmap() : null;
			float w = left.getWidth() + (right != null ? right.getWidth() : 0);
			float h = Math.max(left.getHeight(), right != null ? right.getHeight() : 0);
			// Fits both ways: two 600x800 pages in a 1000x800 view give w 1200, h 800 and scale
			// 0.833, so the image is 1000x667 with its top at 67.
			float scale = Math.min(getWidth() / w, getHeight() / h);
			float left0 = (getWidth() - w * scale) / 2;
			float top0 = (getHeight() - h * scale) / 2;
			bounds.set(left0, top0, left0 + w * scale, top0 + h * scale);
			if (right == null) {
				canvas.drawBitmap(left, null, bounds, paint);
			} else {
				// The spread gets the whole rectangle and returns a rectangle for each bitmap.
				spread.layout(bounds);
				canvas.drawBitmap(left, null, spread.getLeftBounds(), paint);
				canvas.drawBitmap(right, null, spread.getRightBounds(), paint);
			}
		}
	}
}
