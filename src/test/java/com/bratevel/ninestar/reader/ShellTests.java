package com.bratevel.ninestar.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Helpers for the main-screen tests: run the main looper, poll until a condition holds (10 s bound), last toast. */
final class ShellTests {
	private ShellTests() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the last toast shown (ToastUtil's layout). */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	static void until(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call())
				return;
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
