package com.bratevel.common.epub.test;

import static com.bratevel.TestSupport.*;
import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;

import com.bratevel.epublibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubPagingTest {

	/**
	 * Taps at the page's edges turn pages and, past a chapter's last page, into the next
	 * chapter; the chapter buttons and the seek bar jump; the labels follow. Chapters of 4, 3, 3,
	 * 2 and 2 pages (widths / 320 dp) plus the end page make 15 pages.
	 */
	@Test
	public void turnsPagesAndChapters() throws Exception {
		EpubReadActivity a = open(intent(download("301"), "301")).get();
		count(a, 1000, 700, 900, 600, 640);
		report(web(a, 0), 1000);
		assertEquals("本篇还剩3页", pageText(a, R.id.epub_read_content_page_tv));
		assertEquals("1/15", text(a, R.id.epub_progress_tv));

		turn(a, true);
		assertEquals("2", pageText(a, R.id.epub_read_content_number_tv));
		assertEquals("2/15", text(a, R.id.epub_progress_tv));
		turn(a, false);
		assertEquals("1/15", text(a, R.id.epub_progress_tv));
		for (int i = 0; i < 4; i++)
			turn(a, true);
		assertEquals(1, cur(a));
		assertEquals("5/15", text(a, R.id.epub_progress_tv));
		assertEquals("The First Storm", text(a, R.id.article_title_tv));

		showMenu(a);
		Object before = loaded(a, 2);
		a.findViewById(R.id.epub_next_tv).performClick();
		assertEquals("A Ship in the Fog", text(a, R.id.article_title_tv));
		waitLoaded(a, 2, before);
		report(web(a, 2), 900);
		assertEquals("8/15", text(a, R.id.epub_progress_tv));
		a.findViewById(R.id.epub_up_tv).performClick();
		assertEquals("The First Storm", text(a, R.id.article_title_tv));

		// the seek bar let go at three quarters: page 15 * 75 / 100 = 11, the first of "Letters"
		before = loaded(a, 3);
		touch(a.findViewById(R.id.epub_read_sb), 0.75f);
		assertEquals(3, cur(a));
		assertEquals("Letters", text(a, R.id.article_title_tv));
		idle(1000);
		waitLoaded(a, 3, before);
		report(web(a, 3), 600);
		assertEquals("11/15", text(a, R.id.epub_progress_tv));
	}

	/** The first chapter has no previous one: "上一章" there stays put. */
	@Test
	public void noChapterBeforeTheFirst() throws Exception {
		EpubReadActivity a = open(intent(download("302"), "302")).get();
		showMenu(a);
		a.findViewById(R.id.epub_up_tv).performClick();
		assertEquals(0, cur(a));
		assertEquals("The Kettle", text(a, R.id.article_title_tv));
	}
}
