/*
 * Exercises the bookshelf's "my books" grid from end to end. setUp drives the bookstore WebView's
 * client to download two books and add a third, then refreshes the shelf so every test starts with
 * three cells. Cells are found by their title text, and each cell's download state is read from
 * its download icon. One test checks what each cell shows and that a tap opens a reader, or pauses
 * and resumes a download depending on the mobile-data setting. The other deletes books through
 * edit mode's bin, first by choosing them and then by dragging one.
 */
package com.bratevel.ninestar.reader.Fragment;

import static com.bratevel.TestSupport.*;
import static com.bratevel.ninestar.BooksTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.epub.test.EpubReadActivity;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.ninestar.comment.view.DownloadImageView.DownState;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.reader.BrowserActivity;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.ninestar.reader.R;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.pull.view.FootAdapter;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;
import com.bratevel.view.mupdf.PDFPreferencesData;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyBookFragmentTest {
	/**
	 * The DAO returned by start(); tests read download states and rows through it rather than
	 * through the screen.
	 */
	private DBHanlderDao dao;
	private MainActivity act;
	private GridView grid;

	/** The app started; from the bookstore, 304 (PDF) and 302 (EPUB) downloaded and 305 added; back on the shelf, pulled. */
	@Before
	public void setUp() throws Exception {
		dao = start();
		act = main();
		ActivityController<BrowserActivity> store = Robolectric.buildActivity(BrowserActivity.class,
				new Intent(act, BrowserActivity.class).putExtra("url", STORE + "Shuji/book_detail/304/")).setup();
		WebView wv = (WebView) store.get().findViewById(R.id.at_browser_wv);
		// The links are followed in this order. Each one waits for its own book's state: 2 after a
		// download link and 0 after the add link. The id is the last three characters, so
		// "download_book/304" waits on "304" reaching 2 and "add_book/305" waits on "305" staying
		// at 0.
		for (String link : new String[] { "download_book/304", "download_book/302", "add_book/305" }) {
			shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, STORE + "Shuji/" + link);
			until(link, stateIs(link.substring(link.length() - 3), link.startsWith("add") ? 0 : 2));
		}
		store.pause().stop().destroy();
		grid = (GridView) act.findViewById(R.id.fr_mybook_gv);
		// the shelf's own refresh (100 ms after it resumed; the looper's clock moves on during the waits above,
		// so it may have read the books before 305 came) must end first: a pull during it is ignored
		View shelf = (View) grid.getParent();
		// settle lets the shelf's pending refresh run, and refreshed then waits for it to finish,
		// so the pull below is not swallowed by it.
		settle();
		refreshed(shelf);
		pull(shelf);
		refreshed(shelf); // the pull reads the books on a background thread
	}

	/**
	 * Only the grid's current children are scanned, so a cell that is not laid out counts as
	 * missing and fails with an AssertionError instead of returning null. With duplicate titles
	 * the first child wins.
	 */
	private View cell(String title) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			View c = grid.getChildAt(i);
			if (title.equals(text(c, R.id.grid_local_info_item_title_tv)))
				return c;
		}
		throw new AssertionError("no cell " + title);
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null when the download icon is hidden, which the tests read as a finished book.
	 * Otherwise it reads the icon's private downState field by reflection, so renaming that field
	 * breaks this helper.
	 */
	private static DownState downState(View cell) {
		View iv = cell.findViewById(R.id.grid_local_info_item_down_iv);
		return iv.getVisibility() == View.VISIBLE ? (DownState) ReflectionHelpers.getField(iv, "downState") : null;
	}

	/** A tap with only what it posts run (a running download keeps going only as far as it already got). */
	private void press(String title) {
		cell(title).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Unlike press, settle lets the tap's work run to completion, including any download it
	 * starts.
	 */
	private void tap(String title) {
		cell(title).performClick();
		settle();
	}

	@Test
	public void booksShowTheirStateAndATapReadsPausesOrResumes() throws Exception {
		// Three items, one each for 304, 302 and 305.
		assertEquals(3, ((FootAdapter<?>) grid.getAdapter()).getItemSize());
		// 305 was added last, so it heads the grid.
		assertEquals("Atlas of the Night Sky", text(grid.getChildAt(0), R.id.grid_local_info_item_title_tv)); // newest first
		// 305 was only added, never downloaded, so its state is 0 and the cell shows it as paused.
		assertEquals(DownState.DOWN_PAUSE, downState(cell("Atlas of the Night Sky")));
		assertNull(downState(cell("Small Machines")));
		assertEquals("未读", text(cell("Small Machines"), R.id.grid_local_info_item_readprogress_tv));

		// done books open in the reader of their type
		tap("Cooking for Two");
		// getNextStartedActivity consumes the queued intent, so each call after a tap sees only
		// what that tap started.
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(NewMuPDFActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ConstantUtil.getDownFileName("304"), started.getStringExtra("path"));
		// Opening the book records a read time on its row.
		assertTrue(dao.getOfflineBeanById("304").readtime > 0);
		tap("Small Machines");
		started = shadowOf(act).getNextStartedActivity();
		assertEquals(EpubReadActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("302", started.getStringExtra("id"));

		// a paused book on mobile data, not allowed: the Wi-Fi dialog, and it stays paused
		network(false);
		tap("Atlas of the Night Sky");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The dialog is shown instead of a download, so the row keeps state 0.
		assertEquals(0, state("305"));
		// allowed: it starts; a second tap pauses it, a third resumes it to the end
		WifiUtil.saveAllowDownNet(app(), true);
		// press, not tap, so the download is only started; state 1 with the running icon.
		press("Atlas of the Night Sky");
		assertEquals(1, state("305"));
		assertEquals(DownState.DOWN_ING, downState(cell("Atlas of the Night Sky")));
		press("Atlas of the Night Sky");
		assertEquals(0, state("305"));
		assertEquals(DownState.DOWN_PAUSE, downState(cell("Atlas of the Night Sky")));
		// tap resumes the download; the wait then lets it reach state 2.
		tap("Atlas of the Night Sky");
		until("305 done", stateIs("305", 2));
		settle();
		// The finished file must match the served bytes exactly.
		assertArrayEquals(served("/files/book/305.pdf"), Files.readAllBytes(new File(ConstantUtil.getDownFileName("305")).toPath()));
		// A finished book hides the download icon again.
		assertNull(downState(cell("Atlas of the Night Sky")));
		assertEquals("未读", text(cell("Atlas of the Night Sky"), R.id.grid_local_info_item_readprogress_tv));
	}

	@Test
	public void editModeAndDragOntoTheBinDeleteBooks() throws Exception {
		// A saved reading progress for 304, so the check after deletion can show that it was reset
		// to 0.
		PDFPreferencesData.saveCurrentProgress(act, "304", 40);
		View add = act.findViewById(R.id.fr_add_v);
		// The add button opens the bar, and the multiple-delete button puts the grid into edit
		// mode.
		add.findViewById(R.id.add_iv).performClick();
		add.findViewById(R.id.multiple_delete_iv).performClick();
		// the bin with nothing chosen only says so
		add.findViewById(R.id.delete_iv).performClick();
		assertEquals("请选择你要删除的读物", toast());
		// In edit mode a tap chooses the cell instead of opening the book, and the bar counts the
		// choices.
		tap("Cooking for Two");
		tap("Small Machines");
		assertEquals("2", text(add, R.id.count_tv));
		add.findViewById(R.id.delete_iv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除所选的图书吗？", text(dialog.getWindow().getDecorView(), R.id.view_title_tv));
		// The left button confirms the deletion.
		dialog.findViewById(R.id.view_left_btn).performClick();
		// The deletion finishes off the main thread, so the test waits for its success toast.
		until("deleted", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "删除成功".equals(toast());
			}
		});
		settle();
		assertEquals(-9, state("304"));
		assertEquals(-9, state("302"));
		// Deleting removes the book's whole download directory, not just the file.
		assertFalse(new File(ConstantUtil.getDownFileName("304")).getParentFile().exists());
		assertEquals(0, (int) PDFPreferencesData.getCurrentProgress(act, "304"));
		assertEquals("删除成功", toast());
		// Only 305 is left.
		assertEquals(1, ((FootAdapter<?>) grid.getAdapter()).getItemSize());

		// drag the last one onto the bin
		add.findViewById(R.id.add_iv).performClick();
		add.findViewById(R.id.multiple_delete_iv).performClick();
		View atlas = cell("Atlas of the Night Sky");
		// The long click starts the drag. Each event carries the cell as its local state, which is
		// how the bin knows which book was dropped.
		atlas.performLongClick();
		View bin = add.findViewById(R.id.delete_iv);
		// STARTED, ENTERED, then DROP: the order the bin sees for a real drag onto it.
		for (int action : new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP })
			bin.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(atlas).build());
		// The drop asks for the same confirmation as the button path.
		ShadowDialog.getLatestDialog().findViewById(R.id.view_left_btn).performClick();
		until("dragged one deleted", stateIs("305", -9));
	}

}
