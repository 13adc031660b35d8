package com.bratevel.view.online.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.artifex.mupdfdemo.MuPDFCore;

/**
 * 在线阅读页视图：一次显示一页，左右滑动翻页。每页是单独下载的一个文件，由子类的 loadCore
 * 打开；文件还没下载好时先空着（有图片时显示图片），等下载完成后再显示。
 */
public abstract class OnlinePageView extends ImageView {

	private static final int SHOWN_NONE = 0;
	private static final int SHOWN_PICTURE = 1;
	private static final int SHOWN_PAGE = 2;

	private int pageCount;
	private volatile int currentPage;
	private volatile int shown = SHOWN_NONE;
	private RenderTask renderTask;
	private final GestureDetector detector;

	public OnlinePageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		setBackgroundColor(Color.WHITE);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
					return false;
				}
				int page = dx < 0 ? currentPage + 1 : currentPage - 1;
				if (page >= 0 && page < pageCount) {
					showPage(page);
				}
				return true;
			}
		});
	}

	/**
	 * Opens the file of a page (0-based); null while it is not on disk or cannot be opened.
	 */
	protected abstract MuPDFCore loadCore(int page);

	/**
	 * Sets the number of pages and shows the first.
	 */
	public void setPageCount(int count) {
		pageCount = count;
		if (count > 0) {
			showPage(0);
		}
	}

	/**
	 * Makes page the current page and shows its file when it can be opened.
	 */
	public void showPage(int page) {
		if (page != currentPage) {
			currentPage = page;
			shown = SHOWN_NONE;
			setImageBitmap(null);
		}
		if (renderTask != null) {
			renderTask.cancel(false);
		}
		if (getWidth() > 0 && getHeight() > 0) {
			renderTask = new RenderTask(page, getWidth(), getHeight());
			renderTask.execute();
		}
	}

	/**
	 * Draws the current page again at the view's present size.
	 */
	public void refresh() {
		if (pageCount > 0) {
			showPage(currentPage);
		}
	}

	/**
	 * Shows the picture of the current page until its page file is shown.
	 */
	public void showPicture(int page, String path) {
		if (page == currentPage && shown == SHOWN_NONE) {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				setImageBitmap(bitmap);
				shown = SHOWN_PICTURE;
			}
		}
	}

	public boolean isWaitingForPage(int page) {
		return page == currentPage && shown != SHOWN_PAGE;
	}

	public boolean isWaitingForPicture(int page) {
		return page == currentPage && shown == SHOWN_NONE;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (shown != SHOWN_PAGE) {
			refresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	/**
	 * Opens a page file and draws it, fitted into the view, in the background.
	 */
	private final class RenderTask extends AsyncTask<Void, Void, Bitmap> {
		private final int page;
		private final int width;
		private final int height;

		RenderTask(int page, int width, int height) {
			this.page = page;
			this.width = width;
			this.height = height;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			MuPDFCore core = loadCore(page);
			if (core == null) {
				return null;
			}
			PointF size = core.getSinglePageSize(0);
			float scale = Math.min(width / size.x, height / size.y);
			int w = Math.max(1, (int) (size.x * scale));
			int h = Math.max(1, (int) (size.y * scale));
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			core.drawSinglePage(0, bitmap, w, h, new com.artifex.mupdfdemo.e(core));
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && page == currentPage) {
				setImageBitmap(bitmap);
				shown = SHOWN_PAGE;
			}
		}
	}
}
