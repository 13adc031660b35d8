package com.bratevel.doolandbasesdk.fragment;

import static com.bratevel.doolandbasesdk.MagTestSupport.next;
import static com.bratevel.doolandbasesdk.MagTestSupport.scrollToEnd;
import static com.bratevel.TestSupport.until;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratevel.TestSupport;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.BeanCache;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.doolandbasesdk.CategoryListActivity;
import com.bratevel.doolandbasesdk.DetailActivity;
import com.bratevel.doolandbasesdk.MagTestSupport;
import com.bratevel.doolandbasesdk.NewReaderActivity;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The magazines tab of the main screen and its four sub-tabs. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTabTest {
	private MainActivity main;
	private View tab;
	private ViewPager pager;

	@Before
	public void open() throws Exception {
		MagTestSupport.setUp(false);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(com.bratevel.ninestar.reader.R.id.view_magazine_tv).performClick();
		tab = main.getSupportFragmentManager().findFragmentByTag("magazineFragment").getView();
		pager = (ViewPager) tab.findViewById(R.id.viewpage);
		TestSupport.idle(50);
	}

	/** The list in the page shown now. */
	private AbsListView list(final int id) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return tab.findViewById(id) != null && tab.findViewById(id).isShown();
			}
		});
		return (AbsListView) tab.findViewById(id);
	}

	/** Rows with data (a list's footer has none). */
	private static int rows(AbsListView l) {
		int n = 0;
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++)
			if (l.getAdapter().getItem(i) != null)
				n++;
		return n;
	}

	/** Rows of a list, waiting until it holds at least n of them. */
	private static List<Object> rows(final AbsListView l, final int n) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(l) >= n;
			}
		});
		List<Object> out = new ArrayList<Object>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (l.getAdapter().getItem(i) != null)
				out.add(l.getAdapter().getItem(i));
		return out;
	}

	/** Scrolls to the end of the list, again while nothing more comes (a load is ignored during a refresh), until it holds n rows. */
	private static List<Object> more(final AbsListView l, final int n) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				if (rows(l) < n) {
					l.scrollListBy(-1);
					scrollToEnd(l);
				}
				return rows(l) >= n;
			}
		});
		return rows(l, n);
	}

	@Test
	public void subTabsComeFromCatalogArrayAndSwitchByStripAndSwipe() throws Exception {
		ViewGroup strip = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals(Arrays.asList("推荐", "排行", "分类", "文章"), TestSupport.texts(strip));
		assertEquals(0, pager.getCurrentItem());
		strip.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		// a swipe from right to left shows the next page
		swipe(pager, -0.7f);
		assertEquals(3, pager.getCurrentItem());
		swipe(pager, 0.7f);
		swipe(pager, 0.7f);
		assertEquals(1, pager.getCurrentItem());
	}

	/** A finger moving across the pager by part of its width (negative: to the left, showing the next page). */
	private static void swipe(ViewPager pager, float part) {
		settle();
		long t = SystemClock.uptimeMillis();
		float x0 = pager.getWidth() * (part < 0 ? 0.9f : 0.1f), y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 10; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + pager.getWidth() * part * i / 10, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x0 + pager.getWidth() * part, y, 0));
		settle();
	}

	/** Lets the pager's scroll animation end. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void recommendGridPagesThroughNextUrlRefreshesOnPullAndOpensDetail() throws Exception {
		final AbsListView grid = list(R.id.fm_recommend_gridview);
		assertEquals(3, ((android.widget.GridView) grid).getNumColumns());
		List<Object> first = rows(grid, 4);
		assertEquals("1405", ((FolderBean) first.get(0)).magazineId);
		assertEquals("1305", ((FolderBean) first.get(1)).magazineId);
		// the end of the list asks for the next page (the server's nextUrl), newest first throughout
		List<Object> more = more(grid, first.size() + 4);
		for (int i = 1; i < more.size(); i++)
			assertTrue(((FolderBean) more.get(i - 1)).pubDate.compareTo(((FolderBean) more.get(i)).pubDate) >= 0);
		// pulling the grid down reloads the first page
		for (int i = 0; i < 20 && grid.getFirstVisiblePosition() > 0; i++) {
			grid.scrollListBy(-grid.getHeight());
			TestSupport.idle(50);
		}
		MagTestSupport.pull((PullToRefreshView) grid.getParent());
		final TextView state = (TextView) grid.getRootView().findViewById(R.id.pull_header_text);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getTop() == 0 && "下拉刷新".contentEquals(state.getText());
			}
		});
		assertEquals("1405", ((FolderBean) rows(grid, 4).get(0)).magazineId);
		grid.getChildAt(1).performClick();
		Intent detail = next(main, DetailActivity.class);
		assertEquals("1305", detail.getStringExtra("id"));
		assertTrue(detail.getBooleanExtra("isMag", false));
	}

	@Test
	public void rankListShowsFreeIssuesByReadsMoreAtEndAndOpensDetail() throws Exception {
		pager.setCurrentItem(1);
		AbsListView rank = list(R.id.fm_rank_listview);
		// the free issues, by read count (which grows as other tests read, so the order is not fixed here)
		assertEquals(new HashSet<String>(Arrays.asList("1101", "1105", "1203", "1301", "1401", "1405")), new HashSet<String>(ids(more(rank, 6))));
		assertEquals(6, rows(rank, 6).size());
		rank.setSelection(0);
		TestSupport.idle(50);
		rank.getChildAt(0).performClick();
		assertEquals(((FolderBean) rank.getAdapter().getItem(0)).magazineId, next(main, DetailActivity.class).getStringExtra("id"));
	}

	@Test
	public void categoryTileOpensItsCategoryList() throws Exception {
		pager.setCurrentItem(2);
		TestSupport.idle(50);
		tab.findViewById(R.id.fm_category_3).performClick();
		Intent list = next(main, CategoryListActivity.class);
		assertEquals("3", list.getStringExtra("categroyId"));
		assertEquals("体育健康", list.getStringExtra("categoryName"));
		assertTrue(list.getBooleanExtra("isMag", false));
		// the category's magazines by read count, a page of four, then the rest at the end of the list
		final CategoryListActivity screen = Robolectric.buildActivity(CategoryListActivity.class, list).setup().get();
		assertEquals("体育健康", ((TextView) screen.findViewById(R.id.middleTv)).getText().toString());
		AbsListView rows = (AbsListView) screen.findViewById(R.id.at_category_listview);
		// (read counts grow as other tests read, so the order is not fixed here)
		assertEquals(new HashSet<String>(Arrays.asList("1301", "1302", "1303", "1304", "1305")), new HashSet<String>(ids(more(rows, 5))));
		assertEquals(5, ids(rows(rows, 5)).size());
		rows.setSelection(0);
		TestSupport.idle(50);
		rows.getChildAt(1).performClick();
		Intent detail = next(screen, DetailActivity.class);
		assertEquals(((FolderBean) rows.getAdapter().getItem(1)).magazineId, detail.getStringExtra("id"));
		assertTrue(detail.getBooleanExtra("isMag", false));
	}

	private static List<String> ids(List<Object> rows) {
		List<String> out = new ArrayList<String>();
		for (Object o : rows)
			out.add(((FolderBean) o).magazineId);
		return out;
	}

	@Test
	public void articleListPagesAndOpensReaderOnTappedArticle() throws Exception {
		pager.setCurrentItem(3);
		AbsListView articles = list(R.id.mlistView);

		List<Object> first = rows(articles, 4);
		assertEquals("5010", ((Article) first.get(0)).articleId);
		List<Object> more = more(articles, 8);
		assertEquals("5006", ((Article) more.get(7)).articleId);
		articles.setSelection(0);
		TestSupport.idle(50);
		articles.getChildAt(1).performClick();
		Intent reader = next(main, NewReaderActivity.class);
		assertEquals(1, reader.getIntExtra("index", -1));
		assertEquals(0, reader.getIntExtra("flag", -1));
		assertEquals("5011", BeanCache.bookList.get(1).articleId);
	}
}
