package com.bratevel.common.epub.test;

import static com.bratevel.TestSupport.*;
import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bratevel.epublibrary.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubBookmarkTest {

	/**
	 * The top bar's bookmark button keeps the page read (chapter, page in it, time); the
	 * 书签 tab lists the book's bookmarks after a reopen, a row jumps to its page, the delete icon
	 * removes it for good.
	 */
	@Test
	public void bookmarksAreKeptAndJumpAndDelete() throws Exception {
		Intent intent = intent(download("303"), "303");
		EpubReadActivity a = open(intent).get();
		report(web(a, 0), 640);
		turn(a, true);
		showMenu(a);
		a.findViewById(R.id.epub_book_mark_iv).performClick();
		assertEquals("已添加书签", toast());
		Object before = loaded(a, 1);
		a.findViewById(R.id.epub_next_tv).performClick();
		waitLoaded(a, 1, before);
		a.findViewById(R.id.epub_book_mark_iv).performClick();
		a.findViewById(R.id.epub_back_iv).performClick();

		EpubReadActivity b = open(intent).get();
		assertEquals(1, cur(b));
		ListView lv = bookmarks(b);
		assertEquals(2, lv.getCount());
		assertEquals(Arrays.asList("Source", "第2页"), texts(lv.getChildAt(0)).subList(0, 2));
		assertEquals(Arrays.asList("Rapids", "第1页"), texts(lv.getChildAt(1)).subList(0, 2));
		assertTrue(texts(lv.getChildAt(0)).get(2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		Object before0 = loaded(b, 0);
		lv.getChildAt(0).performClick();
		idle(400);
		assertEquals(View.GONE, b.findViewById(R.id.epub_mulu_bar).getVisibility());
		assertEquals(0, cur(b));
		assertEquals("Source", text(b, R.id.article_title_tv));
		waitLoaded(b, 0, before0, "Source");
		report(web(b, 0), 640);
		assertEquals("2", pageText(b, R.id.epub_read_content_number_tv));

		lv = bookmarks(b);
		lv.getChildAt(0).findViewById(R.id.item_bookmark_iv).performClick();
		assertEquals(1, lv.getCount());
		b.finish();
		lv = bookmarks(open(intent).get());
		assertEquals(1, lv.getCount());
		assertEquals("Rapids", texts(lv.getChildAt(0)).get(0));
	}

	/** Shows the menu, opens the contents panel and its 书签 tab; the list, laid out. */
	private static ListView bookmarks(EpubReadActivity a) {
		showMenu(a);
		a.findViewById(R.id.epub_mulu_tv).performClick();
		a.findViewById(R.id.bookmark_tv).performClick();
		idle(500);
		return (ListView) a.findViewById(R.id.mulu_bookmark_lv);
	}
}
