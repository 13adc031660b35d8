/*
 * Opens book 303, has its chapters counted at five known widths, then drives the contents list
 * from the menu. One tap on a chapter row and one on the end row check three things: that the list
 * closes, which slot is shown, and what the progress label says. The private row helper opens the
 * list and waits until the wanted row exists, so the test can read and click that row's view.
 */
package com.bratevel.common.epub.test;

import static com.bratevel.TestSupport.*;
import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.epublibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubContentsTest {

	/** The contents list each chapter with its first page; a row jumps there, the end row to the end page. */
	@Test
	public void contentsJumpToChapterAndEndPage() throws Exception {
		EpubReadActivity a = open(intent(download("303"), "303")).get();
		// At 320 per page these widths give 2, 3, 1, 3 and 4 pages, so the chapters start on pages
		// 1, 3, 6, 7 and 10, and the end page is 14.
		count(a, 640, 900, 320, 700, 1000);
		showMenu(a);
		ListView lv = (ListView) a.findViewById(R.id.mulu_bookmark_lv);
		row(a, lv, 2);
		assertEquals("Source--1页", ((TextView) lv.getChildAt(0).findViewById(R.id.item_name_tv)).getText().toString());
		assertEquals("The Lake--6页", ((TextView) lv.getChildAt(2).findViewById(R.id.item_name_tv)).getText().toString());
		lv.getChildAt(2).performClick();
		idle(400);
		assertEquals(View.GONE, a.findViewById(R.id.epub_mulu_bar).getVisibility());
		assertEquals(2, cur(a));
		assertEquals("The Lake", text(a, R.id.article_title_tv));
		waitLoaded(a, 2);
		// The progress label only reads 6/14 once the jumped-to chapter's view has reported its
		// own width.
		report(web(a, 2), 320);
		assertEquals("6/14", text(a, R.id.epub_progress_tv));

		showMenu(a);
		row(a, lv, 5);
		assertEquals("封底推荐页--14页", ((TextView) lv.getChildAt(5).findViewById(R.id.item_name_tv)).getText().toString());
		lv.getChildAt(5).performClick();
		idle(400);
		assertEquals(5, cur(a));
		assertEquals("14/14", text(a, R.id.epub_progress_tv));
		// Slot 5 is the end page, so the group has scrolled five of its own widths.
		assertEquals(5 * group(a).getWidth(), group(a).getScrollX());
	}

	/** Opens the contents from the menu and waits for row n to be laid out. */
	private static void row(EpubReadActivity a, ListView lv, int n) {
		a.findViewById(R.id.epub_mulu_tv).performClick();
		idle(500);
		assertEquals(View.VISIBLE, a.findViewById(R.id.epub_mulu_bar).getVisibility());
		// Row n has to exist as a child, or getChildAt(n) in the caller would be null.
		assertTrue(lv.getChildCount() > n);
	}
}
