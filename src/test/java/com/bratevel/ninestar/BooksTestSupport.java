package com.bratevel.ninestar;

import static com.bratevel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.download.FileDownManager;
import com.bratevel.ninestar.manager.LoadDataManager;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.stubserver.ContentServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Test support for the books/papers tests: a fresh app state, the main screen, tabs, pulls, rows. */
public final class BooksTestSupport {
	public static final String STORE = "http://store.readerhost.example/index.php/";

	/** Starts the server, gives the device an id and Wi-Fi, and drops the singletons the last test's app kept. */
	public static DBHanlderDao start() {
		ContentServer.ensureStarted();
		setDeviceId("books" + System.nanoTime());
		network(true);
		FileDownManager old = ReflectionHelpers.getStaticField(FileDownManager.class, "fManager");
		if (old != null) {
			old.setIFileDownManagerComplate(null);
			old.setIFileDownManager(null);
			old.onDestroy();
		}
		LoadDataManager oldData = ReflectionHelpers.getStaticField(LoadDataManager.class, "Instance");
		if (oldData != null)
			((com.android.volley.RequestQueue) ReflectionHelpers.getField(oldData, "queue")).stop();
		ReflectionHelpers.setStaticField(LoadDataManager.class, "Instance", null);
		ReflectionHelpers.setStaticField(DBHanlderDao.class, "dao", null);
		return DBHanlderDao.getInstance(app());
	}

	/** The launcher screen, as the user starts the app, with its first posts run. */
	public static MainActivity main() {
		mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return mainScreen.get();
	}

	private static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

	/** The user coming back to the main screen from a screen it opened. */
	public static void backToMain() {
		mainScreen.pause().stop().restart().start().resume();
		settle();
	}

	/** Subscribes to the papers through the newspapers tab's add_paper links; the bookshelf tab is shown after. */
	public static void subscribe(MainActivity act, String... ids) throws Exception {
		android.webkit.WebView wv = (android.webkit.WebView) tab(act, com.bratevel.ninestar.reader.R.id.view_newspaer_tv, "newspaerFragment")
				.findViewById(com.bratevel.ninestar.reader.R.id.fr_newspaper_wv);
		for (final String id : ids) {
			shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, STORE + "Baozhi/add_paper/" + id);
			until("paper " + id, new Callable<Boolean>() {
				public Boolean call() {
					return DBHanlderDao.getInstance(app()).getDingyueBeanById(id) != null;
				}
			});
		}
		tab(act, com.bratevel.ninestar.reader.R.id.view_bookself_tv, "bookselfFragment");
	}

	/** Lets posted and short-delayed work (the grids' 100 ms refreshes) run. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}

	/** A tap on a bottom tab label (R.id.view_..._tv); returns the shown tab's view. */
	public static View tab(MainActivity act, int label, String tag) {
		act.findViewById(label).performClick();
		settle();
		return act.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	/** A finger pulling the pull-to-refresh view down and letting go. */
	public static void pull(View v) {
		// Robolectric's WebView measures 0 high: give the pulled content the height a device gives it
		View content = ((android.view.ViewGroup) v).getChildAt(((android.view.ViewGroup) v).getChildCount() - 1);
		if (content.getHeight() == 0) {
			content.setRight(v.getWidth());
			content.setBottom(v.getHeight());
		}
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		for (int y = 60; y <= 650; y += 10)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 650, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the pull-to-refresh view has no refresh running (its head off "正在加载中", state 2), then
	 * settles. A load on a background thread (my books') ends in real time, not in the looper's time.
	 */
	public static void refreshed(View pullView) throws Exception {
		android.view.ViewGroup v = (android.view.ViewGroup) pullView;
		com.bratevel.pull.view.RefreshIndicator found = null;
		for (int i = 0; i < v.getChildCount(); i++)
			if (v.getChildAt(i) instanceof com.bratevel.pull.view.RefreshIndicator)
				found = (com.bratevel.pull.view.RefreshIndicator) v.getChildAt(i);
		final com.bratevel.pull.view.RefreshIndicator head = found;
		until("refresh done", new Callable<Boolean>() {
			public Boolean call() {
				return head.getState() != 2;
			}
		});
		settle();
	}

	/** The state of a book row, or -9 when there is none. */
	public static int state(String fileId) {
		com.bratevel.ninestar.beans.OfflineBean b = DBHanlderDao.getInstance(app()).getOfflineBeanById(fileId);
		return b == null ? -9 : b.state;
	}

	public static Callable<Boolean> stateIs(final String fileId, final int state) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return state(fileId) == state;
			}
		};
	}

	/** Whether the server holds this device's subscription to the paper (its newspaper page marks it). */
	public static boolean subscribed(String paperId) throws Exception {
		String udid = app().getSharedPreferences("uuid", 0).getString("_uuid", null);
		String page = new String(get(STORE + "Baozhi/index/" + udid), "UTF-8");
		return page.contains("id=\"s" + paperId + "\" class=\"hide\"");
	}
}
