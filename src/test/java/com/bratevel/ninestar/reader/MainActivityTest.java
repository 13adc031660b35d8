/*
 * Checks the main screen's four tabs. Each tab is a fragment under a fixed tag, opened by a
 * matching label. A label tap must show only its fragment, colour only its label green and move
 * the tab line; the line is checked by drawing it onto a Canvas and reading the rectangles the
 * shadow recorded. The tests also cover each tab's first load, every page of the magazine and
 * bookshelf pagers, a recreated activity, and leaving with two back presses.
 */
package com.bratevel.ninestar.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bratevel.TestSupport;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.pull.view.FootAdapter;
import com.bratevel.stubserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * TAGS and LABELS are index-aligned: entry i of each belongs to the same tab.
	 */
	private static final String[] TAGS = { "bookselfFragment", "booksFragment", "newspaerFragment", "magazineFragment" };
	private static final int[] LABELS = { R.id.view_bookself_tv, R.id.view_bookstore_tv, R.id.view_newspaer_tv,
			R.id.view_magazine_tv };

	private MainActivity act;

	@Before
	public void open() throws Exception {
		ContentServer.ensureStarted();
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.idle();
	}

	/** Each label opens its tab, colours itself and moves the tab line. */
	@Test
	public void fourTabsSwitchWithLabelsAndLine() throws Exception {
		assertShown(0);
		// The sequence returns to tab 0 and then picks 3 again, so switching back and re-selecting
		// are both checked.
		for (int tab : new int[] { 1, 2, 3, 0, 3 }) {
			act.findViewById(LABELS[tab]).performClick();
			TestSupport.idle();
			assertShown(tab);
		}
		// the bookstore and newspaper tabs load their store pages, the magazine tab asks the server for its list
		WebView store = (WebView) act.getSupportFragmentManager().findFragmentByTag(TAGS[1]).getView()
				.findViewById(R.id.fr_bookstore_wv);
		assertEquals("http://store.readerhost.example/index.php/Shuji", shadowOf(store).getLastLoadedUrl());
		WebView papers = (WebView) act.getSupportFragmentManager().findFragmentByTag(TAGS[2]).getView()
				.findViewById(R.id.fr_newspaper_wv);
		assertTrue(shadowOf(papers).getLastLoadedUrl().startsWith("http://store.readerhost.example/index.php/Baozhi/index/"));
		final View magazine = act.getSupportFragmentManager().findFragmentByTag(TAGS[3]).getView();
		// The grid and its adapter may still be null while the fragment loads, so both are checked
		// before the item count.
		TestSupport.until("recommended magazines", () -> {
			GridView grid = (GridView) magazine.findViewById(R.id.fm_recommend_gridview);
			return grid != null && grid.getAdapter() != null && ((FootAdapter<?>) grid.getAdapter()).getItemSize() > 1;
		});
		// every sub-tab of the magazine and bookshelf tabs opens
		flip((ViewPager) magazine.findViewById(R.id.viewpage), 4);
		act.findViewById(LABELS[0]).performClick();
		flip((ViewPager) act.findViewById(R.id.fr_bookself_vp), 3);
	}

	/**
	 * Asserts the adapter has exactly the given number of pages, then selects each page without
	 * animation and checks that getItem(i) has a view. Both adapter kinds are handled; any other
	 * adapter type would throw ClassCastException.
	 */
	private void flip(ViewPager pager, int pages) {
		assertEquals(pages, pager.getAdapter().getCount());
		for (int i = 0; i < pages; i++) {
			pager.setCurrentItem(i, false);
			TestSupport.idle();
			Fragment page = pager.getAdapter() instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) pager.getAdapter()).getItem(i)
					: ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
			assertNotNull("page " + i, page.getView());
		}
	}

	/** A screen the system recreates, as on turning the device, comes back with its bookshelf. */
	@Test
	public void recreatedScreenShowsTheBookshelfAgain() throws Exception {
		// recreate destroys and rebuilds the activity, as the system does on a configuration
		// change.
		act = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		TestSupport.idle();
		assertShown(0);
		flip((ViewPager) act.findViewById(R.id.fr_bookself_vp), 3);
	}

	@Test
	public void firstBackKeepsTheAppSecondLeaves() {
		// The first press only warns with a toast; the second finishes the activity.
		back();
		assertFalse(act.isFinishing());
		assertEquals("再按一次退出应用", TestSupport.toast());
		back();
		assertTrue(act.isFinishing());
	}

	private void back() {
		// A full key press: down, then up.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		TestSupport.idle();
	}

	private void assertShown(int tab) {
		int green = act.getResources().getColor(R.color.green);
		for (int i = 0; i < 4; i++) {
			Fragment f = act.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
			assertNotNull(TAGS[i], f);
			// The tag is the assertion message, so a failure names the fragment.
			assertEquals(TAGS[i], i == tab, f.getView().getVisibility() == View.VISIBLE);
			int colour = ((TextView) act.findViewById(LABELS[i])).getCurrentTextColor();
			assertEquals("label " + i, i == tab, colour == green);
		}
		// the line draws the thin base line, then the taller segment under the selected label
		View line = act.findViewById(R.id.view_tab_line_v);
		Canvas canvas = new Canvas();
		line.draw(canvas);
		ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) Shadow.extract(canvas);
		// The first rectangle drawn is the base line, the second the segment.
		ShadowCanvas.RectPaintHistoryEvent base = drawn.getDrawnRect(0), segment = drawn.getDrawnRect(1);
		// The segment starts a quarter of the width per tab, plus 30. Integer division comes
		// first: with a width of 400 and tab 2 that gives 100 * 2 + 30 = 230.
		assertEquals(line.getWidth() / 4 * tab + 30, (int) segment.left);
		assertTrue(segment.top < base.top && segment.bottom > base.bottom);
	}
}
