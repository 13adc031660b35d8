package com.bratevel.doolandbasesdk;

import static com.bratevel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.bratevel.sdk.R;


import org.robolectric.shadows.ShadowWebView;

/** Test support for the reader tests: a page's parts. */
final class ReaderPoll {

	/** The page view of pager position p (null while the offline index is still read). */
	static View page(NewReaderActivity a, int p) {
		return a.pagerAdapter == null ? null : a.pagerAdapter.getFragmentAt(p).getView();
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
