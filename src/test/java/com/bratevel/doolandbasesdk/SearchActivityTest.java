/*
 * Robolectric tests of the magazines tab's search box and SearchActivity. open runs before each
 * test and shows MainActivity on the magazines tab. search types a key, taps search, takes the
 * started intent and builds the search screen from it. It then waits for results or the empty
 * view. The tests check result order and row text, the detail intent, encoded keys, one search per
 * Enter press and the refused empty key.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.doolandbasesdk.MagTestSupport.next;
import static com.bratevel.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bratevel.TestSupport;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineItem;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.sdk.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The magazines tab's search box, the results or the empty view, a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private MainActivity main;
	/**
	 * The magazine fragment's root view; the search box and button are looked up in it.
	 */
	private View tab;

	@Before
	public void open() throws Exception {
		MagTestSupport.setUp(false);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(com.bratevel.ninestar.reader.R.id.view_magazine_tv).performClick();
		// Gives the main looper time to run the work from the tab tap before the fragment is
		// looked up by its tag.
		TestSupport.idle(50);
		tab = main.getSupportFragmentManager().findFragmentByTag("magazineFragment").getView();
	}

	/** Types the key in the tab's search box and taps 搜索; the search screen it opens, or null. */
	private SearchActivity search(String key) throws Exception {
		((EditText) tab.findViewById(com.bratevel.ninestar.reader.R.id.fr_magazine_et)).setText(key);
		tab.findViewById(R.id.at_search_tv).performClick();
		// getNextStartedActivity consumes the intent; null means the tap started nothing, as for
		// an empty key.
		Intent intent = shadowOf(main).getNextStartedActivity();
		if (intent == null)
			return null;
		// The captured intent is not started by Robolectric, so the search screen is built from it
		// here.
		final SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// Waits for either outcome, so tests can assert on a match and on no match alike.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return s.resultList.getCount() > 0 || s.emptyView.getVisibility() == View.VISIBLE;
			}
		});
		return s;
	}

	@Test
	public void searchListsMatchesAndRowOpensDetail() throws Exception {
		SearchActivity s = search("Weekly");
		assertEquals("搜索结果", ((TextView) s.findViewById(R.id.middleTv)).getText().toString());
		ListView list = s.resultList;
		assertEquals(5, list.getCount());
		assertEquals(View.GONE, s.emptyView.getVisibility());
		// newest first, numbered from 1
		assertEquals("1105", ((MagazineItem) list.getItemAtPosition(0)).magazineId);
		assertEquals("1101", ((MagazineItem) list.getItemAtPosition(4)).magazineId);
		// Row 1 is the second result; its rank text reads "2" because numbering starts at 1.
		View row = list.getChildAt(1);
		assertEquals("2", ((TextView) row.findViewById(R.id.list_item_rank_num_tv)).getText().toString());
		assertEquals("City Weekly", ((TextView) row.findViewById(R.id.list_item_rank_intro_tv)).getText().toString());
		row.performClick();
		Intent detail = next(s, DetailActivity.class);
		// Row 1 in newest-first order is 1104.
		assertEquals("1104", detail.getStringExtra("id"));
		assertTrue(detail.getBooleanExtra("isMag", false));
	}

	/** The key goes to the server as SearchTask encodes it: a space or Chinese text still matches a title. */
	@Test
	public void keyWithSpaceOrChineseFindsItsMagazine() throws Exception {
		// Each pair is a key and the brandId that every result must have.
		String[][] cases = { { "City Weekly", "11" }, { "城市生活", "14" } };
		for (String[] c : cases) {
			ListView list = search(c[0]).resultList;
			// The key is the assertion message, so a failure names its case.
			assertEquals(c[0], 5, list.getCount());
			for (int i = 0; i < list.getCount(); i++)
				assertEquals(c[0], c[1], ((MagazineItem) list.getItemAtPosition(i)).brandId);
		}
	}

	/** The Enter key in the search box opens the search screen once, though the box hears it on key down and up. */
	@Test
	public void enterKeyOpensOneSearch() throws Exception {
		EditText box = (EditText) tab.findViewById(com.bratevel.ninestar.reader.R.id.fr_magazine_et);
		box.setText("Weekly");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Down and up are both dispatched, as a real Enter press gives the box both events.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The previous line took the first intent, so a second null shows only one start.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void emptyKeyIsRefusedAndNoMatchShowsEmptyView() throws Exception {
		// An empty key starts nothing, so search returns null.
		assertNull(search(""));
		assertEquals("请输入搜索关键字", TestSupport.toast());
		// A key with no match must leave the list hidden and show the empty view.
		SearchActivity s = search("无此杂志");
		assertEquals(View.VISIBLE, s.emptyView.getVisibility());
		assertEquals("没有找到相关内容", s.emptyView.getText().toString());
		assertEquals(View.GONE, s.resultList.getVisibility());
	}
}
