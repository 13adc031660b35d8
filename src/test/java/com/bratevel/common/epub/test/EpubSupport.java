package com.bratevel.common.epub.test;

import static com.bratevel.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.TestSupport;
import com.bratevel.common.epub.view.MyWebPageView;
import com.bratevel.common.epub.view.MyWebView;
import com.bratevel.epublibrary.R;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The reader's test support: a book from the stand-in server where the app keeps it, the intent my
 * books builds for it, and the browser's part in counting pages (Robolectric's WebView runs no
 * script, so the test hands each page's "openurl" width report to the WebView's client).
 */
final class EpubSupport {
	static final String IMAGE = "http://api.example/img/cover/b301.png";

	/** Downloads book id's EPUB to the app's book path and returns that path. */
	static String download(String id) throws Exception {
		String path = ConstantUtil.getDownFileName(id);
		TestSupport.write(path, TestSupport.get("http://api.example/files/book/" + id + ".epub"));
		return path;
	}

	/** The intent my books builds for a downloaded book (request 10000). */
	static Intent intent(String path, String id) {
		return intent(Robolectric.buildActivity(Activity.class).setup().get(), path, id);
	}

	/** The intent my books (in host) builds and starts for a downloaded book. */
	static Intent intent(Activity host, String path, String id) {
		OpenTargetActivityUtils.openEpubAcitivity(host, path, id, IMAGE,
				"http://shop.readerapp.example/book_detail_" + id + ".html", "简介", "书名", 10000);
		return shadowOf(host).getNextStartedActivityForResult().intent;
	}

	/** Opens the reader on the intent and waits until the book is parsed and its chapter loaded. */
	static ActivityController<EpubReadActivity> open(Intent intent) throws Exception {
		final ActivityController<EpubReadActivity> c = Robolectric.buildActivity(EpubReadActivity.class, intent).setup();
		TestSupport.until(new Callable<Boolean>() {
			public Boolean call() {
				return c.get().findViewById(R.id.at_epub_progressbar).getVisibility() == View.GONE
						&& shadowOf(web(c.get(), cur(c.get()))).getLastLoadDataWithBaseURL() != null;
			}
		});
		return c;
	}

	/** Waits until chapter page's text is in its page view (a view that held nothing before the step). */
	static void waitLoaded(final Activity a, final int page) throws Exception {
		waitLoaded(a, page, null);
	}

	/** The page view's last load; taken before a step that reloads it, for waitLoaded. */
	static Object loaded(Activity a, int page) {
		return shadowOf(web(a, page)).getLastLoadDataWithBaseURL();
	}

	/**
	 * Waits until chapter page's text is loaded anew into its page view, after before (its load
	 * taken before the step): a jump reloads chapters their views may already hold, and a width
	 * reported to the old load is wiped when the new one lands.
	 */
	static void waitLoaded(final Activity a, final int page, final Object before) throws Exception {
		waitLoaded(a, page, before, title(a, page));
	}

	/** The same, for a chapter whose title is given (the list may show the bookmarks instead). */
	static void waitLoaded(final Activity a, final int page, final Object before, final String title) throws Exception {
		TestSupport.until(new Callable<Boolean>() {
			public Boolean call() {
				android.webkit.WebView w = web(a, page);
				return shadowOf(w).getLastLoadDataWithBaseURL() != null && shadowOf(w).getLastLoadDataWithBaseURL() != before
						&& shadowOf(w).getLastLoadDataWithBaseURL().data.contains(title);
			}
		});
	}

	static String title(Activity a, int page) {
		ListView lv = (ListView) a.findViewById(R.id.mulu_bookmark_lv);
		return ((com.bratevel.common.epub.bean.LocalBookMuluBean) lv.getAdapter().getItem(page)).title;
	}

	static ViewGroup group(Activity a) {
		return (ViewGroup) ((ViewGroup) a.findViewById(R.id.at_epub_content_rl)).getChildAt(0);
	}

	/** The chapter shown now (the group's current slot). */
	static int cur(Activity a) {
		return ((com.bratevel.common.epub.view.MyWebViewGroup) group(a)).getCurScreen();
	}

	/** The page view that holds chapter (slot) page. */
	static MyWebView web(Activity a, int page) {
		return ((MyWebPageView) group(a).getChildAt(page % 3)).getMyWebView();
	}

	/** The page's script reports its content width in css px. */
	static void report(WebView web, int width) {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "openurl:width=" + width);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets message 100 start the count, then reports each chapter's width as its page loads. */
	static void count(Activity a, int... widths) throws Exception {
		idle(1000);
		final WebView cw = (WebView) a.findViewById(R.id.cwebview);
		for (int w : widths) {
			TestSupport.until(new Callable<Boolean>() {
				public Boolean call() {
					return shadowOf(cw).getLastLoadDataWithBaseURL() != null
							&& shadowOf(cw).getLastLoadDataWithBaseURL().data.length() > 0;
				}
			});
			report(cw, w);
		}
		idle(200);
	}

	/** A finger put down and lifted at x (a fraction of the view's width), mid-height. */
	static void touch(View v, float x) {
		long t = android.os.SystemClock.uptimeMillis();
		float px = v.getWidth() * x, py = v.getHeight() / 2f;
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, px, py, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, px, py, 0));
		idle(400);
	}

	/**
	 * A tap at the page's right (or left) fifth. Robolectric's WebView never gets a size (its
	 * provider drops setFrame), so every tap lands in the "middle"; this calls what the gesture
	 * detector calls for a tap at that edge.
	 */
	static void turn(Activity a, boolean next) {
		if (next)
			web(a, cur(a)).moveRight();
		else
			web(a, cur(a)).moveLeft();
		idle(500);
	}

	/** A tap in the middle of the page shows the menu bars. */
	static void showMenu(Activity a) {
		touch(web(a, cur(a)), 0.5f);
		idle(100);
	}

	/** A label of the page view that shows the current chapter. */
	static String pageText(Activity a, int id) {
		return ((TextView) group(a).getChildAt(cur(a) % 3).findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
