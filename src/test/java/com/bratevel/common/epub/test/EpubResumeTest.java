/*
 * Saves book 303 in the main screen's database, then opens the reader through an intent started
 * from that main activity. The test reads to page 4 and leaves with the back button. It then
 * checks three things: a record file beside the book, the progress handed back as a result, and
 * the main screen writing that progress into the book's row. A second opening on the same intent
 * must come back to chapter 1, page 2.
 */
package com.bratevel.common.epub.test;

import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratevel.epublibrary.R;
import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.stubserver.ContentServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubResumeTest {

	/**
	 * Leaving keeps the place in the book's record and hands the progress (page 4 of 14:
	 * 28.6 %) back to the main screen, which saves it in the book's row; the book reopens there.
	 */
	@Test
	public void keepsPlaceAndReturnsProgress() throws Exception {
		ContentServer.ensureStarted();
		String path = download("303");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DBHanlderDao dao = DBHanlderDao.getInstance(main);
		// The stored progress starts at 1, so the later 28.6 can only come from the returned
		// result.
		OfflineBean book = new OfflineBean();
		book.fileId = "303";
		book.title = "Rivers of the North";
		book.path = path;
		book.state = 2;
		book.type = 1;
		book.readProgress = 1;
		dao.saveOffineBean(book);

		// Building the intent from main makes main the activity that receives the reader's result.
		Intent intent = intent(main, path, "303");
		EpubReadActivity a = open(intent).get();
		// These widths give chapters of 2, 3, 1, 3 and 4 pages, so chapter 1 covers pages 3 to 5.
		count(a, 640, 900, 320, 700, 1000);
		showMenu(a);
		Object before = loaded(a, 1);
		a.findViewById(R.id.epub_next_tv).performClick();
		waitLoaded(a, 1, before);
		report(web(a, 1), 900);
		// One turn inside chapter 1 moves from page 3 to page 4.
		turn(a, true);
		assertEquals("4/14", text(a, R.id.epub_progress_tv));
		a.findViewById(R.id.epub_back_iv).performClick();

		assertTrue(new File(new File(path).getParent(), "record").isFile());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		// 4 of 14 pages is 28.57 %, which the returned value carries as 28.6.
		assertEquals(28.6f, result.getFloatExtra("readerProgress", 0), 0.001f);
		// Robolectric does not route the result by itself, so it is handed to main here.
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result);
		assertEquals(28.6f, dao.getOfflineBeanById("303").readProgress, 0.001f);

		EpubReadActivity b = open(intent).get();
		assertEquals(1, cur(b));
		assertEquals("Rapids", text(b, R.id.article_title_tv));
		report(web(b, 1), 900);
		assertEquals("2", pageText(b, R.id.epub_read_content_number_tv));
		// Chapter 1 has 3 pages, so on its second page one page is left.
		assertEquals("本篇还剩1页", pageText(b, R.id.epub_read_content_page_tv));
	}
}
