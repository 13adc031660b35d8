/*
 * Checks MagMainFActivity's tab strip, shelf and back buttons, and its search box with the search
 * history. search types a key, fires the IME search action and reads the key from the bundle of
 * the SearchActivity intent that was started. history reads the visible rows of the history
 * container, and file reads what is stored at ConstantUtil.getSearchHistoryPath(true). The file is
 * read only after the controller is destroyed, and each newly built activity starts from what that
 * file holds.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.doolandbasesdk.MagTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bratevel.TestSupport;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The periodical home screen a host app opens (MagMainFActivity): tabs, search with its history, the shelf button. */
@RunWith(RobolectricTestRunner.class)
public class MagMainFActivityTest {

	@Before
	public void setUp() throws Exception {
		MagTestSupport.setUp();
	}

	/** Types the key and presses the keyboard's search key; returns the key the opened search screen got. */
	static String search(Activity a, String key) {
		// The key travels in a Bundle extra named "bundle"; a null intent means nothing was
		// started, as with an empty key.
		EditText box = (EditText) a.findViewById(R.id.search_et);
		box.setText(key);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		android.content.Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getBundleExtra("bundle").getString("searchKey");
	}

	/** The keys the history shows, top first (its last row is the clear-all row). */
	static List<String> history(Activity a) {
		ViewGroup h = (ViewGroup) a.findViewById(R.id.at_main_search_ll);
		List<String> keys = TestSupport.texts(h);
		// A hidden container counts as empty even if it holds rows; when it is shown, its last
		// child, the clear-all row, is dropped.
		return h.getVisibility() == View.VISIBLE ? keys.subList(0, keys.size() - 1) : Arrays.<String>asList();
	}

	static String file(boolean mag) throws Exception {
		// The whole file is read as UTF-8, so non-ASCII keys compare exactly as written.
		return new String(Files.readAllBytes(new File(ConstantUtil.getSearchHistoryPath(mag)).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void fourTabsAndShelfButton() throws Exception {
		MagMainFActivity a = Robolectric.buildActivity(MagMainFActivity.class).setup().get();
		assertEquals("期刊库", ((TextView) a.findViewById(R.id.middleTv)).getText().toString());
		ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals(Arrays.asList("推荐", "排行", "分类", "文章"), TestSupport.texts(strip));
		// Child 3 is the fourth tab; idling lets the pager settle so its list is on screen.
		strip.getChildAt(3).performClick();
		TestSupport.idle(50);
		assertTrue(a.findViewById(R.id.mlistView).isShown());
		a.findViewById(R.id.rightTv).performClick();
		// The shelf button opens BookshelfActivity with isMag true, and leftIv finishes the
		// activity.
		assertTrue(next(a, BookshelfActivity.class).getBooleanExtra("isMag", false));
		a.findViewById(R.id.leftIv).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void searchKeepsTheFiveNewestKeysInItsFile() throws Exception {
		ActivityController<MagMainFActivity> c = Robolectric.buildActivity(MagMainFActivity.class).setup();
		MagMainFActivity a = c.get();
		// An empty key starts no screen and only shows a toast.
		assertNull(search(a, ""));
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		// Trace: a b c d fill four slots; the repeated a moves to the end (b c d a); e makes five
		// (b c d a e); f pushes out the oldest, b.
		for (String key : new String[] { "a", "b", "c", "d", "a", "e", "f" })
			assertEquals(key, search(a, key));
		// Searching alone leaves the history hidden; it shows only when the box is tapped, as the
		// next test does.
		assertEquals(View.GONE, a.findViewById(R.id.at_main_search_ll).getVisibility());
		c.pause().stop().destroy();
		// "a" searched again moved to the end, so "b" was the oldest when "f" came
		assertEquals("[\"c\",\"d\",\"a\",\"e\",\"f\"]", file(true));
	}

	@Test
	public void historyRowSearchesAgainOrIsRemovedAndClearAllEmptiesIt() throws Exception {
		ActivityController<MagMainFActivity> c = Robolectric.buildActivity(MagMainFActivity.class).setup();
		// These keys are searched in one activity, which is destroyed before a new one is built,
		// so the second instance starts from what was stored.
		for (String key : new String[] { "City", "Tech", "城市" })
			search(c.get(), key);
		c.pause().stop().destroy();

		c = Robolectric.buildActivity(MagMainFActivity.class).setup();
		MagMainFActivity a = c.get();
		// A fresh activity keeps the history hidden until the box is tapped.
		assertEquals(Arrays.asList(), history(a));
		a.findViewById(R.id.search_et).performClick();
		// Rows list the newest key first, with the clear-all row last.
		assertEquals(Arrays.asList("城市", "Tech", "City", "清除搜索历史"), TestSupport.texts(a.findViewById(R.id.at_main_search_ll)));
		// a row searches its key again, which becomes the newest
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.at_main_search_ll);
		// Position 2 holds City in the order above; picking it also hides the history.
		rows.getChildAt(2).findViewById(R.id.pop_search_tv).performClick();
		assertEquals("City", next(a, SearchActivity.class).getBundleExtra("bundle").getString("searchKey"));
		assertEquals(View.GONE, rows.getVisibility());
		a.findViewById(R.id.search_et).performClick();
		assertEquals(Arrays.asList("City", "城市", "Tech"), history(a));
		// a row's delete button removes it
		rows.getChildAt(1).findViewById(R.id.pop_delete_iv).performClick();
		assertEquals(Arrays.asList("City", "Tech"), history(a));
		c.pause().stop().destroy();
		// The file keeps the oldest key first, the reverse of the order shown.
		assertEquals("[\"Tech\",\"City\"]", file(true));

		c = Robolectric.buildActivity(MagMainFActivity.class).setup();
		a = c.get();
		a.findViewById(R.id.search_et).performClick();
		assertEquals(Arrays.asList("City", "Tech"), history(a));
		rows = (ViewGroup) a.findViewById(R.id.at_main_search_ll);
		// The last child is the clear-all row; it hides the container and leaves an empty JSON
		// array in the file.
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		assertEquals(View.GONE, rows.getVisibility());
		c.pause().stop().destroy();
		assertEquals("[]", file(true));
	}
}
