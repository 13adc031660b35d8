package com.bratevel.ninestar.reader.Fragment;

import static com.bratevel.TestSupport.*;
import static com.bratevel.ninestar.BooksTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.ninestar.reader.BrowserActivity;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.ninestar.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BooksFragmentTest {

	@Test
	public void storePageReloadsOnPullAndOpensNewWindowsInTheBrowser() {
		start();
		MainActivity act = main();
		View tab = tab(act, R.id.view_bookstore_tv, "booksFragment");
		WebView wv = (WebView) tab.findViewById(R.id.fr_bookstore_wv);
		assertEquals(STORE + "Shuji", wv.getOriginalUrl());
		WebViewClient client = shadowOf(wv).getWebViewClient();

		// the page fails to load: the failure page shows; a pull loads the store again, past the cache
		client.onReceivedError(wv, -2, "offline", STORE + "Shuji");
		assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("加载失败，请检查网络"));
		pull(tab.findViewById(R.id.pulltorefresh));
		assertEquals(STORE + "Shuji", wv.getOriginalUrl());
		assertEquals(WebSettings.LOAD_NO_CACHE, wv.getSettings().getCacheMode());

		// a book's link opening a new window opens the in-app browser on it; a plain link stays in the tab
		String book = STORE + "Shuji/book_detail/302/?target=_blank";
		assertTrue(client.shouldOverrideUrlLoading(wv, book));
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(book, started.getStringExtra("url"));
		assertFalse(client.shouldOverrideUrlLoading(wv, STORE + "Shuji/book_detail/303/"));
		assertNull(shadowOf(act).getNextStartedActivity());
	}
}
