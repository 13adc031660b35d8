package com.bratevel.reader.mupdf.activity;

import static com.bratevel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bratevel.db.BookmarkDao;
import com.bratevel.online.handler.OnlineApi;
import com.bratevel.stubserver.ContentServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the reader tests: a fresh state, opening the reader, touches. */
final class PdfReaderSupport {

	static void setUp() throws Exception {
		ContentServer.ensureStarted();
		reset(BookmarkDao.class, OnlineApi.class); // both keep the first test's application context
		// The image loader the host's BratevelSdk.init sets up (the share reads the cover from its cache).
		com.bratevel.com.common.loadbitmap.BitmapLoadUtil.needInit(app(),
				com.bratevel.common.util.ConstantUtil.getImageFloder(), 0);
	}

	/** Runs what an opener does from a plain host screen and opens the reader with the intent it built. */
	static <T extends Activity> ActivityController<T> open(Class<T> type, Opener opener) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		opener.open(host);
		return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup();
	}

	interface Opener {
		void open(Activity host) throws Exception;
	}

	/** The reader once its pages are shown (the loading bar hidden). */
	static NewMuPDFActivity openReader(Opener opener) throws Exception {
		return openReader(opener, null);
	}

	/** The reader opened by the opener from a plain host screen, or by the intent given. */
	static NewMuPDFActivity openReader(Opener opener, Intent intent) throws Exception {
		final NewMuPDFActivity a = intent != null ? Robolectric.buildActivity(NewMuPDFActivity.class, intent).setup().get()
				: open(NewMuPDFActivity.class, opener).get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return a.loadingBar != null && a.loadingBar.getVisibility() == View.GONE;
			}
		});
		return a;
	}

	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0));
		idle(500);
	}

	/** A quick swipe by (dx, dy) pixels. */
	static void swipe(View v, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = 160, y = 240;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle();
	}

}
