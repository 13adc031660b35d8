/*
 * Drives BrowserActivity through the store's page links. open starts it on a STORE page. tap hands
 * a link to the WebView's client as the page would. script reads the last URL loaded into the
 * WebView, where the activity's javascript:changeImage calls show up. The tests cover
 * download_book, add_book, read_book, back_book and add_paper, and what the activity does with the
 * epub reader's result.
 */
package com.bratevel.ninestar.reader;

import static com.bratevel.TestSupport.*;
import static com.bratevel.ninestar.BooksTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.common.epub.test.EpubReadActivity;
import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.download.DownloadWatch;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
	/**
	 * A fresh dao for each test, from start(), which also clears the previous test's singletons.
	 */
	private DBHanlderDao dao;

	@Before
	public void setUp() {
		dao = start();
		DownloadWatch.init(app()); // as MainActivity does at start
	}

	private BrowserActivity open(String page) {
		// The store page goes in the "url" extra.
		Intent i = new Intent(app(), BrowserActivity.class).putExtra("url", STORE + page).putExtra("title", "图书详情");
		return Robolectric.buildActivity(BrowserActivity.class, i).setup().get();
	}

	/** A tap on one of the page's links, as the page hands it to the WebView's client. */
	private static void tap(BrowserActivity a, String link) {
		WebView wv = (WebView) a.findViewById(R.id.at_browser_wv);
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, STORE + link);
	}

	private static String script(BrowserActivity a) {
		// The page's own URL right after loading; after that, whatever the activity last loaded,
		// such as a javascript: call.
		return shadowOf((WebView) a.findViewById(R.id.at_browser_wv)).getLastLoadedUrl();
	}

	@Test
	public void detailPageLinksDownloadAddReadAndClose() throws Exception {
		final BrowserActivity a = open("Shuji/book_detail/304/");
		assertEquals(STORE + "Shuji/book_detail/304/", script(a));
		WebView wv = (WebView) a.findViewById(R.id.at_browser_wv);
		WebViewClient client = shadowOf(wv).getWebViewClient();
		client.onPageFinished(wv, STORE + "Shuji/book_detail/304/"); // not on the shelf: the page keeps its buttons
		// The last URL is still the page itself, so no javascript: call was loaded for a book that
		// isn't on the shelf.
		assertEquals(STORE + "Shuji/book_detail/304/", script(a));

		tap(a, "Shuji/download_book/304");
		until("304 downloaded", stateIs("304", 2));
		assertEquals("下载成功", toast()); // the shown page's book is done
		// The downloaded book's page gets changeImage(1); an added-only book gets changeImage(4)
		// below.
		assertEquals("javascript:changeImage(1)", script(a));
		tap(a, "Shuji/download_book/302");
		until("302 downloaded", stateIs("302", 2));
		OfflineBean pdf = dao.getOfflineBeanById("304");
		assertEquals("Cooking for Two", pdf.title);
		// The PDF book is saved with type 0 and the epub 302 with type 1; read_book later picks
		// the reader by this.
		assertEquals(0, pdf.type);
		assertArrayEquals(served("/files/book/304.pdf"), java.nio.file.Files.readAllBytes(new File(pdf.path).toPath()));
		assertEquals(1, dao.getOfflineBeanById("302").type);

		// add_book saves the book without downloading it
		tap(a, "Shuji/add_book/301");
		until("301 saved", stateIs("301", 0));
		assertEquals("javascript:changeImage(4)", script(a));
		// The row exists with state 0, but nothing was written at its path.
		assertFalse(new File(dao.getOfflineBeanById("301").path).exists());

		// a book whose info doesn't come: its error toast, nothing saved
		tap(a, "Shuji/download_book/399");
		until("error toast", new Callable<Boolean>() {
			public Boolean call() {
				return "获取图书详情失败".equals(toast());
			}
		});
		// -9: no row was saved for the book whose info failed.
		assertEquals(-9, state("399"));

		// reopening a done book's page shows its read button
		client.onPageFinished(wv, STORE + "Shuji/book_detail/304/");
		assertEquals("javascript:changeImage(1)", script(a));

		// read_book opens each downloaded book in the reader of its type
		tap(a, "Shuji/read_book/304.html");
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(NewMuPDFActivity.class.getName(), started.getComponent().getClassName());
		// The PDF reader gets the file path, the book id as magId, and the thumbnail URL.
		assertEquals(pdf.path, started.getStringExtra("path"));
		assertEquals("304", started.getStringExtra("magId"));
		assertEquals(pdf.thumbnailURL, started.getStringExtra("url"));
		tap(a, "Shuji/read_book/302.html");
		started = shadowOf(a).getNextStartedActivity();
		assertEquals(EpubReadActivity.class.getName(), started.getComponent().getClassName());
		// The epub reader takes its extras under other names: filePath and id.
		assertEquals(dao.getOfflineBeanById("302").path, started.getStringExtra("filePath"));
		assertEquals("302", started.getStringExtra("id"));
		// a book added but not downloaded is not opened
		tap(a, "Shuji/read_book/301.html");
		// 301 has a row but no file, so no activity is started.
		assertNull(shadowOf(a).getNextStartedActivity());

		tap(a, "Shuji/back_book");
		assertTrue(a.isFinishing());
	}

	@Test
	public void paperPageSubscribesAndTheEpubReaderReturnsItsProgress() throws Exception {
		BrowserActivity a = open("Baozhi/paper_detail/504/");
		WebView wv = (WebView) a.findViewById(R.id.at_browser_wv);
		tap(a, "Baozhi/add_paper/504");
		until("504 saved", new Callable<Boolean>() {
			public Boolean call() {
				return dao.getDingyueBeanById("504") != null;
			}
		});
		assertEquals("晨报", dao.getDingyueBeanById("504").title);
		// subscribed reads the server's newspaper page for this device's udid, so the subscription
		// reached the server and not only the local database.
		assertTrue(subscribed("504"));
		shadowOf(wv).getWebViewClient().onPageFinished(wv, STORE + "Baozhi/paper_detail/504/");
		assertEquals("javascript:changeImage(1)", script(a));

		tap(a, "Shuji/download_book/301");
		until("301 downloaded", stateIs("301", 2));
		tap(a, "Shuji/read_book/301.html");
		Intent epub = shadowOf(a).getNextStartedActivity();
		// The result carries the book id and readerProgress, which the activity stores as the
		// row's readProgress.
		shadowOf(a).receiveResult(epub, android.app.Activity.RESULT_OK,
				new Intent().putExtra("id", "301").putExtra("readerProgress", 37.5f));
		assertEquals(37.5f, dao.getOfflineBeanById("301").readProgress, 0.01f);
	}
}
