package com.bratevel.doolandbasesdk;

import static com.bratevel.TestSupport.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bratevel.common.base.BratevelSdk;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;
import com.bratevel.stubserver.ContentServer;

import java.util.concurrent.Callable;


/** Shared steps of the magazine screens' tests: a host's SDK setup, scrolling, pulling, the next screen. */
public final class MagTestSupport {

	/** The SDK screens as a host app opens them, after BratevelSdk.init. */
	public static void setUp() throws Exception {
		setUp(true);
	}

	/** The singletons forget the last test's storage; a host inits the SDK (MainActivity does it itself). */
	public static void setUp(boolean host) throws Exception {
		ContentServer.ensureStarted();
		reset(ContentManager.class, DBHanlderDao.class);
		if (host)
			BratevelSdk.init(app(), "ninestarreader");
	}

	/** Scrolls the list to its last row, as a fling to the end does; the list then reports that scrolling stopped. */
	public static void scrollToEnd(AbsListView list) {
		for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
			idle(50);
		}
	}

	/**
	 * A finger pulling the list down well past the refresh header, then letting go, until the header says it
	 * loads (a pull while the list still settles or loads is ignored, as on a device).
	 */
	public static void pull(final PullToRefreshView v) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				long t = SystemClock.uptimeMillis();
				float x = v.getWidth() / 2f;
				v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
				for (int y = 40; y <= 420; y += 20)
					v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
				v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 420, 0));
				return "正在加载中".contentEquals(((TextView) v.findViewById(R.id.pull_header_text)).getText());
			}
		});
	}

	/** The next screen the activity started, checked to be of the given class. */
	public static Intent next(Activity activity, Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertTrue("no screen started", intent != null);
		assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
		return intent;
	}
}
