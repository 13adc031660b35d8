/*
 * Checks the bookshelf's subscribed-papers tab. After subscribing two papers and pulling the grid,
 * it verifies their unread markers, that a tap opens a paper's read page in BrowserActivity and
 * clears its marker, and that edit mode unsubscribes papers both by choosing one and by dragging
 * one onto the bin. Unsubscribing finishes asynchronously, so each removal is awaited by polling
 * the DAO until the paper's row is gone.
 */
package com.bratevel.ninestar.reader.Fragment;

import static com.bratevel.TestSupport.*;
import static com.bratevel.ninestar.BooksTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.reader.BrowserActivity;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.ninestar.reader.R;
import com.bratevel.pull.view.FootAdapter;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsDingyueFragmentTest {
	/**
	 * Assigned inside the test; cell and unread dereference it, so they must not be called before
	 * that.
	 */
	private GridView grid;

	private View cell(String title) {
		for (int i = 0; i < grid.getChildCount(); i++)
			if (title.equals(((TextView) grid.getChildAt(i).findViewById(R.id.grid_local_info_item_title_tv)).getText().toString()))
				return grid.getChildAt(i);
		throw new AssertionError("no cell " + title);
	}

	/**
	 * A visible progress label on the first cell with this title means the paper is unread.
	 */
	private boolean unread(String title) {
		return cell(title).findViewById(R.id.item_readprogress_tv).getVisibility() == View.VISIBLE;
	}

	@Test
	public void papersShowUnreadOpenAndUnsubscribe() throws Exception {
		final DBHanlderDao dao = start();
		MainActivity act = main();
		subscribe(act, "501", "502");
		ViewPager pager = (ViewPager) act.findViewById(R.id.fr_bookself_vp);
		// Page 1 is the papers tab; false switches without scrolling, so the grid exists at once.
		pager.setCurrentItem(1, false);
		grid = (GridView) act.findViewById(R.id.fr_dingyue_gv);
		// The pull makes the grid read the subscriptions just saved.
		pull((View) grid.getParent());
		settle();
		assertEquals(2, ((FootAdapter<?>) grid.getAdapter()).getItemSize());
		assertTrue(unread("Morning Courier"));
		assertTrue(unread("Evening Post"));

		// a tap opens the paper's reading page and marks it read
		cell("Morning Courier").performClick();
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(STORE + "Baozhi/read/501/", started.getStringExtra("url"));
		// After returning to the main screen, the cells are read again and only the tapped paper
		// has lost its marker.
		backToMain();
		assertFalse(unread("Morning Courier"));
		assertTrue(unread("Evening Post"));

		// edit mode: the bin with nothing chosen only says so; a chosen paper is unsubscribed
		View add = ((View) grid.getParent().getParent()).findViewById(R.id.fr_add_v);
		View bin = add.findViewById(R.id.delete_iv);
		add.findViewById(R.id.add_iv).performClick();
		add.findViewById(R.id.multiple_delete_iv).performClick();
		bin.performClick();
		assertEquals("请选择你要取消订阅的报纸", toast());
		cell("Evening Post").performClick();
		bin.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要取消订阅所选的报纸吗？", ((TextView) dialog.findViewById(R.id.view_title_tv)).getText().toString());
		dialog.findViewById(R.id.view_left_btn).performClick();
		until("502 gone", new Callable<Boolean>() {
			public Boolean call() {
				return dao.getDingyueBeanById("502") == null;
			}
		});
		assertFalse(subscribed("502"));
		assertTrue(subscribed("501"));

		// dragged onto the bin
		settle();
		add.findViewById(R.id.add_iv).performClick();
		add.findViewById(R.id.multiple_delete_iv).performClick();
		View courier = cell("Morning Courier");
		courier.performLongClick();
		// The same STARTED, ENTERED, DROP sequence as a real drag, with the cell as local state.
		for (int action : new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP })
			bin.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(courier).build());
		ShadowDialog.getLatestDialog().findViewById(R.id.view_left_btn).performClick();
		until("501 gone", new Callable<Boolean>() {
			public Boolean call() {
				return dao.getDingyueBeanById("501") == null;
			}
		});
		assertFalse(subscribed("501"));
		settle();
		// Both papers are unsubscribed, so the grid is empty.
		assertEquals(0, ((FootAdapter<?>) grid.getAdapter()).getItemSize());
	}
}
