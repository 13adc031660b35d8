package com.bratevel.reader.mupdf.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.db.BookmarkDao;
import com.bratevel.online.handler.OnlineApi;
import com.bratevel.stubserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the reader tests: files from the stand-in server, the device id, polling, touches. */
final class PdfReaderSupport {

	static void setUp() throws Exception {
		ContentServer.ensureStarted();
		// Both keep the first test's application context; each test gets a fresh one.
		for (Class<?> c : new Class<?>[] { BookmarkDao.class, OnlineApi.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// The image loader the host's BratevelSdk.init sets up (the share reads the cover from its cache).
		com.bratevel.com.common.loadbitmap.BitmapLoadUtil.needInit(app(),
				com.bratevel.common.util.ConstantUtil.getImageFloder(), 0);
	}

	static void setDeviceId(Context context, String id) {
		context.getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("_uuid", id).commit();
	}

	/** Downloads a file of the stand-in server (e.g. /files/book/304.pdf) to path. */
	static String download(String file, String path) throws Exception {
		File out = new File(path);
		out.getParentFile().mkdirs();
		InputStream in = new URL("http://api.example" + file).openStream();
		FileOutputStream os = new FileOutputStream(out);
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			os.write(buf, 0, n);
		os.close();
		in.close();
		return path;
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // frames and short delays run too
			if (done.call())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(30);
		}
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
		waitFor(new Callable<Boolean>() {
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
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
	}

	/** A quick swipe by (dx, dy) pixels. */
	static void swipe(View v, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = 160, y = 240;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(com.bratevel.pdf_library.R.id.toast_tv)).getText().toString();
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
