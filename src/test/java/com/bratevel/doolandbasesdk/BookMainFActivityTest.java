/*
 * Drives BookMainFActivity against the stub server. In the first test the recommend tab fills a
 * grid of books, and the third tab's six tiles open CategoryListActivity for a book category. A
 * row there opens DetailActivity for that book, and the title's right button opens the shelf. In
 * the second test a typed search starts SearchActivity, its single hit opens the book's detail,
 * and the home is then destroyed so the book history file can be read. Each intent is checked for
 * isMag false, which keeps the whole flow on books.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.doolandbasesdk.MagTestSupport.next;
import static com.bratevel.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratevel.TestSupport;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.MagazineItem;
import com.bratevel.sdk.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The book library home a host app opens (BookMainFActivity): book tabs, category tiles, book search. */
@RunWith(RobolectricTestRunner.class)
public class BookMainFActivityTest {

	@Before
	public void setUp() throws Exception {
		MagTestSupport.setUp();
	}

	@Test
	public void bookTabsCategoryTilesAndShelf() throws Exception {
		final BookMainFActivity a = Robolectric.buildActivity(BookMainFActivity.class).setup().get();
		assertEquals("图书库", ((TextView) a.findViewById(R.id.middleTv)).getText().toString());
		// the recommend tab lists books
		final AbsListView grid = (AbsListView) a.findViewById(R.id.fm_recommend_gridview);
		// The grid fills after a load, so a count above one is waited for; position 0 is then book
		// 304.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getCount() > 1;
			}
		});
		assertEquals("304", ((FolderBean) grid.getItemAtPosition(0)).bookId);
		// the third tab's tiles open a book category's list
		ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
		strip.getChildAt(2).performClick();
		TestSupport.idle(50);
		assertEquals(Arrays.asList("文学小说", "人文科技", "经济管理", "教育科技", "时尚生活", "少儿教育"),
				TestSupport.texts((View) a.findViewById(R.id.fm_category_1).getParent().getParent()));
		assertTrue(a.findViewById(R.id.fm_category_1).isShown());
		a.findViewById(R.id.fm_category_1).performClick();
		Intent list = next(a, CategoryListActivity.class);
		assertEquals("1", list.getStringExtra("categroyId"));
		assertEquals("文学小说", list.getStringExtra("categoryName"));
		// Default true, so a missing extra would fail this check rather than pass it.
		assertFalse(list.getBooleanExtra("isMag", true));
		// the category's books; a row opens the book's detail
		final CategoryListActivity books = Robolectric.buildActivity(CategoryListActivity.class, list).setup().get();
		final AbsListView rows = (AbsListView) books.findViewById(R.id.at_category_listview);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return books.categoryAdapter.getCount() == 2;
			}
		});
		// Compared as sets, because the two books may come back in either order.
		assertEquals(new HashSet<String>(Arrays.asList("301", "305")),
				new HashSet<String>(Arrays.asList(books.categoryAdapter.getItem(0).bookId, books.categoryAdapter.getItem(1).bookId)));
		rows.getChildAt(1).performClick();
		Intent detail = next(books, DetailActivity.class);
		// The detail receives the id of whichever book sat in row 1.
		assertEquals(books.categoryAdapter.getItem(1).bookId, detail.getStringExtra("id"));
		assertFalse(detail.getBooleanExtra("isMag", true));
		a.findViewById(R.id.rightTv).performClick();
		assertFalse(next(a, BookshelfActivity.class).getBooleanExtra("isMag", true));
	}

	@Test
	public void bookSearchListsBooksOpensBookDetailAndKeepsHistory() throws Exception {
		ActivityController<BookMainFActivity> c = Robolectric.buildActivity(BookMainFActivity.class).setup();
		EditText box = (EditText) c.get().findViewById(R.id.search_et);
		box.setText("Anna");
		// The search runs from the keyboard's search action on the box, with no button involved.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent intent = next(c.get(), SearchActivity.class);
		// The extras travel inside a Bundle stored under "bundle", not on the intent itself.
		assertFalse(intent.getBundleExtra("bundle").getBoolean("isMag", true));
		final SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends on either outcome, rows or the visible empty view, so a search
				// with no results fails on the count below instead of waiting.
				return s.resultList.getCount() > 0 || s.emptyView.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(1, s.resultList.getCount());
		assertEquals("The Lighthouse Keeper", ((MagazineItem) s.resultList.getItemAtPosition(0)).title);
		s.resultList.getChildAt(0).performClick();
		Intent detail = next(s, DetailActivity.class);
		assertEquals("301", detail.getStringExtra("id"));
		assertFalse(detail.getBooleanExtra("isMag", true));
		// the book history has its own file
		c.pause().stop().destroy();
		// The book file holds a JSON array with the one query, separate from the magazine history.
		assertEquals("[\"Anna\"]", MagMainFActivityTest.file(false));
	}
}
