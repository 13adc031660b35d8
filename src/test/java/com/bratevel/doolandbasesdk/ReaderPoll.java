package com.bratevel.doolandbasesdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bratevel.sdk.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowWebView;

/** Test support for the reader tests: a bounded poll over the main looper, and a page's parts. */
final class ReaderPoll {

	/** Runs the main looper (its clock moving 50 ms a round, for the posted delays) until cond holds (at most 10 s); fails otherwise. */
	static void until(String what, Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** The page view of pager position p (null while the offline index is still read). */
	static View page(NewReaderActivity a, int p) {
		return a.pagerAdapter == null ? null : a.pagerAdapter.getFragmentAt(p).getView();
	}

	/** The text of the latest toast (ToastUtil shows it in its own view), or null. */
	static String toast() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		return t == null ? null : ((android.widget.TextView) t.getView().findViewById(com.bratevel.ninestar.reader.R.id.toast_tv)).getText().toString();
	}

	/** Until page p's downloaded pictures have been put into its page by their element ids. */
	static void picturesShown(final NewReaderActivity a, final int p, final String... urls) throws Exception {
		until("pictures shown", () -> {
			for (String u : urls)
				if (!new java.io.File(com.bratevel.common.util.ConstantUtil.getImageFilePath(u)).isFile())
					return false;
			return String.valueOf(shadowOf(web(a, p)).getLastLoadedUrl()).contains("getElementById('");
		});
	}

	static WebView web(NewReaderActivity a, int p) {
		return (WebView) page(a, p).findViewById(R.id.reader_content_webview);
	}

	/** The HTML last loaded into page p's WebView, or null. */
	static String html(NewReaderActivity a, int p) {
		View v = page(a, p);
		if (v == null)
			return null;
		ShadowWebView.LoadDataWithBaseURL d = shadowOf(web(a, p)).getLastLoadDataWithBaseURL();
		return d == null ? null : d.data;
	}
}
