/*
 * Drives the newspaper tab's WebView client. An add_paper link for a paper the server knows saves
 * the paper, marks it subscribed, runs a script on the page and shows a success dialog. An unknown
 * id only raises an error toast. The bookshelf's papers tab then lists the new paper, but only
 * after a pull.
 */
package com.bratevel.ninestar.reader.Fragment;

import static com.bratevel.TestSupport.*;
import static com.bratevel.ninestar.BooksTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.ninestar.reader.R;
import com.bratevel.pull.view.FootAdapter;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewspapersFragmentTest {

	@Test
	public void addPaperLinkSubscribesAndThePaperShowsOnTheShelf() throws Exception {
		final DBHanlderDao dao = start();
		MainActivity act = main();
		View tab = tab(act, R.id.view_newspaer_tv, "newspaerFragment");
		WebView wv = (WebView) tab.findViewById(R.id.fr_newspaper_wv);
		// The page URL ends with the id stored under "_uuid" in the "uuid" preferences. If that id
		// is missing, getString yields null and the expected URL ends in "null".
		String udid = app().getSharedPreferences("uuid", 0).getString("_uuid", null);
		assertEquals(STORE + "Baozhi/index/" + udid, wv.getOriginalUrl());
		WebViewClient client = shadowOf(wv).getWebViewClient();

		// Returning true means the client handles the link itself instead of letting the WebView
		// load it.
		assertTrue(client.shouldOverrideUrlLoading(wv, STORE + "Baozhi/add_paper/503"));
		// The details are fetched and saved asynchronously, so the test waits for the row.
		until("503 saved", new Callable<Boolean>() {
			public Boolean call() {
				return dao.getDingyueBeanById("503") != null;
			}
		});
		DingyueBean paper = dao.getDingyueBeanById("503");
		assertEquals("Business Daily", paper.title);
		assertEquals(STORE + "Baozhi/read/503/", paper.app_read_url);
		assertTrue(subscribed("503"));
		// After saving, the page is updated through a javascript: URL.
		assertEquals("javascript:changeImage(1)", shadowOf(wv).getLastLoadedUrl());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("订阅报纸成功！\n\n已加入到书架-订阅报纸", ((TextView) dialog.findViewById(R.id.view_title_tv)).getText().toString());
		// The single button closes the dialog.
		dialog.findViewById(R.id.view_btn).performClick();
		assertFalse(dialog.isShowing());

		// a paper the server doesn't know: the error toast, nothing saved
		client.shouldOverrideUrlLoading(wv, STORE + "Baozhi/add_paper/599");
		until("error toast", new Callable<Boolean>() {
			public Boolean call() {
				return "获取详情错误".equals(toast());
			}
		});
		assertNull(dao.getDingyueBeanById("599"));

		// the bookshelf's papers tab, pulled, lists it
		View shelf = tab(act, R.id.view_bookself_tv, "bookselfFragment");
		ViewPager pager = (ViewPager) shelf.findViewById(R.id.fr_bookself_vp);
		pager.setCurrentItem(1, false);
		settle();
		GridView grid = (GridView) shelf.findViewById(R.id.fr_dingyue_gv);
		// The grid was filled when the app started, before 503 existed, so it is still empty.
		assertEquals(0, ((FootAdapter<?>) grid.getAdapter()).getItemSize()); // filled when the app started
		// Only a pull reloads the grid from the database.
		pull((View) grid.getParent());
		settle();
		assertEquals(1, ((FootAdapter<?>) grid.getAdapter()).getItemSize());
		assertEquals("Business Daily", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_local_info_item_title_tv)).getText().toString());
	}
}
