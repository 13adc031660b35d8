/*
 * Opens GuotuMainFActivity after MagTestSupport.setUp has started the content server and inited
 * the SDK, then checks its eight category tabs against the lists the server returns. The first
 * tab's list loads in pages, so the test scrolls it to the end until all five of brand 11's issues
 * are in. ids and rows skip positions whose item is null. After switching to the last tab, the
 * test looks for the list on the page the ViewPager currently shows, because the pager can hold
 * several pages as children.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.doolandbasesdk.MagTestSupport.next;
import static com.bratevel.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratevel.TestSupport;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.sdk.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The eight-category periodical home a host app opens (GuotuMainFActivity). */
@RunWith(RobolectricTestRunner.class)
public class GuotuMainFActivityTest {

	@Before
	public void setUp() throws Exception {
		MagTestSupport.setUp();
	}

	/**
	 * Collects the magazineId of each non-null item; a set ignores order and repeats.
	 */
	static Set<String> ids(AbsListView l) {
		Set<String> out = new HashSet<String>();
		for (int i = 0; i < l.getCount(); i++)
			if (l.getItemAtPosition(i) != null)
				out.add(((FolderBean) l.getItemAtPosition(i)).magazineId);
		return out;
	}

	/**
	 * Counts only positions that hold an item, unlike getCount, which includes null positions.
	 */
	static int rows(AbsListView l) {
		int n = 0;
		for (int i = 0; i < l.getCount(); i++)
			n += l.getItemAtPosition(i) != null ? 1 : 0;
		return n;
	}

	@Test
	public void eightCategoryTabsListTheirMagazinesSearchAndShelf() throws Exception {
		final GuotuMainFActivity a = Robolectric.buildActivity(GuotuMainFActivity.class).setup().get();
		ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals(Arrays.asList("时尚生活", "休闲娱乐", "体育健康", "教育科技", "财经商业", "新闻人物", "文化艺术", "综合"),
				TestSupport.texts(strip));
		// the first tab: category 1, brand 11's five issues, a page of four and the rest at the end
		final AbsListView first = (AbsListView) a.findViewById(R.id.at_category_listview);
		// Each poll scrolls to the end only when some but fewer than five rows are in, which asks
		// for the next page. With a page of four, the first load gives 4 rows and one scroll
		// brings the fifth.
		until(new Callable<Boolean>() {
			public Boolean call() {
				if (rows(first) > 0 && rows(first) < 5)
					MagTestSupport.scrollToEnd(first);
				return rows(first) >= 5;
			}
		});
		// Idles a little longer so any further loading has run before the exact count of five is
		// asserted.
		TestSupport.idle(50);
		assertEquals(new HashSet<String>(Arrays.asList("1101", "1102", "1103", "1104", "1105")), ids(first));
		assertEquals(5, rows(first));
		// the last tab: category 8, brand 14
		strip.getChildAt(7).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for a list other than the first tab's to show rows; shownList gives null
				// while no page sits at the current offset.
				AbsListView l = shownList(a);
				return l != null && l != first && rows(l) > 0;
			}
		});
		AbsListView last = shownList(a);
		assertTrue(ids(last).contains("1405"));
		// Tapping the first visible row opens DetailActivity, whose id extra must be one of the
		// listed ids.
		last.getChildAt(0).performClick();
		Intent detail = next(a, DetailActivity.class);
		assertTrue(ids(last).contains(detail.getStringExtra("id")));
		// The search box here behaves as on MagMainFActivity and hands the key to the search
		// screen unchanged.
		assertEquals("City", MagMainFActivityTest.search(a, "City"));
		a.findViewById(R.id.rightTv).performClick();
		assertTrue(next(a, BookshelfActivity.class).getBooleanExtra("isMag", false));
		assertEquals("期刊库", ((TextView) a.findViewById(R.id.middleTv)).getText().toString());
	}

	/** The category list on the page the pager shows now. */
	static AbsListView shownList(GuotuMainFActivity a) {
		// A page counts as shown when its left edge equals currentItem times the pager width; for
		// example, item 7 on a 480-wide pager lies at left 3360.
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.viewpage);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth())
				return (AbsListView) pager.getChildAt(i).findViewById(R.id.at_category_listview);
		// Reached when no child sits at that offset yet, for example before the new page is laid
		// out.
		return null;
	}
}
