/*
 * Drives FolderActivity under Robolectric for one brand's offline issues. Rows come from
 * DownloadsTestSupport.start and saveIssue, and the activity is built with a title and a brandId
 * extra. The grid is then measured and laid out by hand, so its cells exist as child views that
 * can be read and clicked. After every search, clear or delete, layout runs again, because the
 * adapter's new rows only become child views after a fresh layout pass. The controller field
 * carries the activity from open to tearDown, which also shuts down the DownloadManager singleton.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.TestSupport.*;
import static com.bratevel.doolandbasesdk.DownloadsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {
	/**
	 * Set by open; it stays null when a test fails before opening, which is why tearDown checks
	 * it.
	 */
	private ActivityController<FolderActivity> controller;

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		// The download singleton is shut down after every test, whether or not an activity was
		// opened, so tasks queued by saveIssue or by a tap do not carry into the next test.
		DownloadManager.getInstance().shutdown();
	}

	private FolderActivity open(String brandId) {
		Intent intent = new Intent(app(), FolderActivity.class).putExtra("title", "City Weekly").putExtra("brandId", brandId);
		// setup() takes the activity through create, start, resume and visible, so the adapter has
		// its rows before layout runs.
		controller = Robolectric.buildActivity(FolderActivity.class, intent).setup();
		FolderActivity a = controller.get();
		layout(a);
		return a;
	}

	/**
	 * The grid is measured exactly at 1080 by 1800 and laid out in that box, so it creates child
	 * views for its visible positions; idling the main looper afterwards runs any work the
	 * activity posted.
	 */
	private static void layout(FolderActivity a) {
		GridView grid = (GridView) a.findViewById(R.id.at_folder_gv);
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 1800);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String cellText(FolderActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.at_folder_gv);
		// Child views are indexed from the first visible position, so the adapter position is
		// shifted by it; a position outside the visible range gives a null child, and the next
		// line fails.
		View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
		// Title and read-progress text are joined with a bar, so a cell with no progress text
		// reads as "title|".
		return ((TextView) cell.findViewById(R.id.grid_local_info_item_title_tv)).getText() + "|"
				+ ((TextView) cell.findViewById(R.id.grid_local_info_item_readprogress_tv)).getText();
	}

	private static View cell(FolderActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.at_folder_gv);
		return grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	/** The brand's issues with state, search, tap resumes / reads, cell 0 opens back issues, delete with confirmation. */
	@Test
	public void brandFolderListsSearchesDownloadsReadsAndDeletes() throws Exception {
		// Mobile downloads are allowed so the paused issue can resume on the test's mobile
		// network.
		DBHanlderDao dao = start(true);
		// State 2 writes the archive to disk; its progress of 42.9 shows as 42% in cell 3, with
		// the fraction dropped.
		saveIssue(ConstantUtil.TW, "1105", "11", "2015-11", 2); // articles, read in part
		dao.updateReadProgress("tw1105", 42.9f);
		// Each sleep gives the next issue a later createDate in milliseconds; the grid then lists
		// the newest issue first after cell 0: mag1105 in cell 1, mag1104 in cell 2, tw1105 in
		// cell 3.
		Thread.sleep(5);
		final OfflineSubBean done = saveIssue(ConstantUtil.MAG, "1104", "11", "2015-03", 2);
		Thread.sleep(5); // createDate orders the folder
		final OfflineSubBean paused = saveIssue(ConstantUtil.MAG, "1105", "11", "2015-11", 0);
		saveIssue(ConstantUtil.MAG, "1201", "12", "2013-07", 2); // another brand's issue stays out

		FolderActivity a = open("11");
		GridView grid = (GridView) a.findViewById(R.id.at_folder_gv);
		// Three brand-11 issues plus the fixed cell 0 that leads to back issues; the brand-12
		// issue is not counted.
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("其他杂志|", cellText(a, 0));
		assertEquals("2015-11|等待下载", cellText(a, 1));
		assertEquals("2015-03|未读", cellText(a, 2));
		assertEquals("2015-11|已读42%", cellText(a, 3));
		// The article-archive issue in cell 3 shows its tag image.
		assertEquals(View.VISIBLE, cell(a, 3).findViewById(R.id.item_pic_twtag_iv).getVisibility());

		// search by issue, then clear
		((TextView) a.findViewById(R.id.at_folder_et)).setText("2015-03");
		// Cell 0 stays through a search, so the one matching issue makes a count of 2 and sits at
		// position 1.
		a.findViewById(R.id.at_search_tv).performClick();
		layout(a);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("2015-03|未读", cellText(a, 1));
		// at_delete_iv clears the search term, and all four cells come back.
		a.findViewById(R.id.at_delete_iv).performClick();
		layout(a);
		assertEquals(4, grid.getAdapter().getCount());

		// the paused issue resumes from a tap and completes
		cell(a, 1).performClick();
		// until polls stateIs until the stored state reaches 2; the size check then shows that the
		// whole served file landed at the issue's path.
		until(stateIs(paused.fileId, 2));
		assertEquals(paused.fileSize, new File(paused.path).length());

		// the finished issue opens the PDF reader; cell 0 opens the back issues
		cell(a, 2).performClick();
		// getNextStartedActivity takes the recorded intent off the queue, so the call after the
		// click on cell 0 sees only that newer intent.
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(NewMuPDFActivity.class.getName(), started.getComponent().getClassName());
		cell(a, 0).performClick();
		started = shadowOf(a).getNextStartedActivity();
		assertEquals(OverdueActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("11", started.getStringExtra("brandId"));

		// edit: nothing selected is refused, then the selected issue is deleted after the confirmation
		a.findViewById(R.id.view_title_edit_tv).performClick();
		a.findViewById(R.id.delete_rl).performClick();
		assertEquals("请选择你要删除的杂志", toast());
		layout(a);
		// Cell 2 is the finished issue 1104; selecting it sets count_tv to 1.
		cell(a, 2).performClick();
		assertEquals("1", ((TextView) a.findViewById(R.id.count_tv)).getText().toString());
		a.findViewById(R.id.delete_rl).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The confirming button of the dialog runs the delete.
		dialog.findViewById(R.id.view_left_btn).performClick();
		layout(a);
		// Four cells drop to three. The deleted issue's row is gone (state gives -1 when no row
		// exists) and its file's folder is removed, while the resumed issue keeps state 2.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(-1, state(done.fileId));
		assertFalse(new File(done.path).getParentFile().exists());
		assertEquals(2, state(paused.fileId));
	}
}
