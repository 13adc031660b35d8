/*
 * Uses BookmarkDao through its shared instance, with bookmarks built by mark. Adding a file and
 * page that already has a mark replaces its note rather than adding a row. getBookmarks returns
 * one file's marks sorted by page number. Deleting one page leaves the other pages and the other
 * files' marks in place.
 */
package com.bratevel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratevel.bean.BookmarkBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PDF reader's bookmarks: one per page of a file, listed in page order, with an editable note. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkDaoTest {

	private static BookmarkBean mark(String fileId, int page, String des) {
		BookmarkBean b = new BookmarkBean();
		b.fileId = fileId;
		b.pageNum = page;
		b.des = des;
		return b;
	}

	@Test
	public void onePerPageInPageOrderNoteReplacedAndDeleted() {
		BookmarkDao dao = BookmarkDao.getInstance(RuntimeEnvironment.getApplication());
		dao.addBookmark(mark("mag1101", 3, "第3页"));
		dao.addBookmark(mark("mag1101", 1, "第1页"));
		dao.addBookmark(mark("mag1102", 1, "另一本"));
		dao.addBookmark(mark("mag1101", 3, "写了笔记")); // the note dialog saves the same page again

		// Four adds leave two rows for mag1101: page 1, and page 3 holding the note from its
		// second add.
		List<BookmarkBean> list = dao.getBookmarks("mag1101");
		assertEquals(2, list.size());
		assertEquals(1, list.get(0).pageNum);
		assertEquals("写了笔记", list.get(1).des);
		assertEquals("写了笔记", dao.getBookmark("mag1101", 3).des);
		// A page with no mark gives null, not an empty bean.
		assertNull(dao.getBookmark("mag1101", 2));

		dao.deleteBookmark("mag1101", 3);
		assertFalse(dao.hasBookmark("mag1101", 3));
		assertEquals(1, dao.getBookmarks("mag1101").size());
		assertTrue("another file's mark stays", dao.hasBookmark("mag1102", 1));
	}
}
