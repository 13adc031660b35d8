/*
 * Robolectric test of the followed-magazines grid in MainActivity's bookshelf. The test seeds
 * followed brands and saved issues through the DAO and opens the sub-tab by its label. It then
 * checks the new-issue badge, that a tap opens FolderActivity and that a cancelled edit-mode
 * delete keeps both rows. Finally it drags a brand onto the bin and confirms, which must remove
 * that brand's downloads, files and folder row. The helpers find views by text, lay out grid cells
 * and deliver drag events to the bin's listener.
 */
package com.bratevel.doolandbasesdk.fragment;

import static com.bratevel.TestSupport.*;
import static com.bratevel.doolandbasesdk.DownloadsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.doolandbasesdk.FolderActivity;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.sdk.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Followed magazines, the bookshelf's third sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {
	private ActivityController<MainActivity> controller;

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		DownloadManager.getInstance().shutdown();
	}

	/**
	 * Inserts a folder row with isFollow 1 for one brand, pointing at the given issue.
	 */
	private static void follow(DBHanlderDao dao, String brandId, String title, String magazineId) {
		FolderBean f = new FolderBean();
		f.brandId = brandId;
		f.title = title;
		f.magazineId = magazineId;
		f.isFollow = 1;
		dao.insertFolder(f);
	}

	/**
	 * Depth-first search of the view tree; returns the first TextView whose text equals text, or
	 * null.
	 */
	private static View findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static View cell(GridView grid, int position) {
		// Cells exist only after the grid is measured and laid out at a fixed size; child index
		// equals position while the grid starts at 0.
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 1800);
		return grid.getChildAt(position);
	}

	private static void drag(View bin, int action, View dragged) {
		// DragEvent has no public constructor, so one is built by reflection with its hidden
		// action and local state set.
		DragEvent e = ReflectionHelpers.callConstructor(DragEvent.class);
		ReflectionHelpers.setField(e, "mAction", action);
		ReflectionHelpers.setField(e, "mLocalState", dragged);
		// Reads the bin's drag listener from View's private listener holder and calls it directly,
		// with no real drag session.
		View.OnDragListener l = ReflectionHelpers.getField(ReflectionHelpers.getField(bin, "mListenerInfo"), "mOnDragListener");
		l.onDrag(bin, e);
	}

	@Test
	public void followedBrandsWithBadgeOpenTheirFolderAndDeleteByDrag() throws Exception {
		final DBHanlderDao dao = start(true);
		// The sleeps space out the two inserts; brand 11, followed later, is expected first in the
		// grid.
		Thread.sleep(5);
		follow(dao, "12", "Outdoor Life", "1205"); // its newest issue: no badge
		Thread.sleep(5);
		follow(dao, "11", "City Weekly", "1104"); // 1105 is newer: badge
		OfflineSubBean done = saveIssue(ConstantUtil.MAG, "1104", "11", "2015-03", 2);
		OfflineSubBean paused = saveIssue(ConstantUtil.MAG, "1105", "11", "2015-11", 0);

		controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity main = controller.get();
		// The sub-tab is found by its label text.
		findText(main.getWindow().getDecorView(), "关注杂志").performClick();
		final GridView grid = (GridView) main.findViewById(R.id.fm_follow_gv);
		// Waits for both brands, with the first one marked as having a newer issue.
		until(new Callable<Boolean>() {
			public Boolean call() {
				FollowAdapter adapter = (FollowAdapter) grid.getAdapter();
				return adapter.getItemSize() == 2 && adapter.getItem(0).hasNew == 1;
			}
		});
		final FollowAdapter adapter = (FollowAdapter) grid.getAdapter();
		assertEquals("City Weekly", ((TextView) cell(grid, 0).findViewById(R.id.item_name_tv)).getText().toString());
		assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.item_update_iv).getVisibility());
		assertEquals(View.GONE, cell(grid, 1).findViewById(R.id.item_update_iv).getVisibility());

		// a tap opens the brand's folder
		cell(grid, 0).performClick();
		Intent folder = shadowOf(main).getNextStartedActivity();
		assertEquals(FolderActivity.class.getName(), folder.getComponent().getClassName());
		assertEquals("11", folder.getStringExtra("brandId"));
		assertEquals("City Weekly", folder.getStringExtra("title"));

		// edit mode: both selected, delete asked and cancelled
		View addView = null; // the follow tab's own AddView (each bookshelf tab has one)
		// Walks up from the grid; the nearest parent holding an AddView gives the follow tab's
		// own.
		for (View v = grid; addView == null; v = (View) v.getParent())
			addView = v.findViewById(R.id.fr_add_v);
		addView.findViewById(R.id.multiple_delete_iv).performClick();
		cell(grid, 0).performClick();
		cell(grid, 1).performClick();
		assertEquals("2", ((TextView) addView.findViewById(R.id.count_tv)).getText().toString());
		addView.findViewById(R.id.delete_iv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The right button closes the dialog without deleting, so both folder rows remain.
		dialog.findViewById(R.id.view_right_btn).performClick();
		assertEquals(2, dao.getFolderBeans().size());

		// a long press drags one brand onto the bin; confirmed, its downloads, files and rows go
		View dragged = cell(grid, 0);
		// The long press begins the drag; the same cell view is passed as the event's local state.
		dragged.performLongClick();
		View bin = addView.findViewById(R.id.delete_iv);
		// Drop, then drag ended, the order a real drag delivers them in.
		drag(bin, DragEvent.ACTION_DROP, dragged);
		drag(bin, DragEvent.ACTION_DRAG_ENDED, dragged);
		// The left button confirms the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.view_left_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return adapter.getItemSize() == 1;
			}
		});
		assertEquals("12", adapter.getItem(0).brandId);
		assertEquals("删除成功", toast());
		// Both the finished and the paused download of brand 11 end in the same state, -1.
		assertEquals(-1, state(done.fileId));
		assertEquals(-1, state(paused.fileId));
		// The issue's parent directory is deleted along with the download.
		assertFalse(new File(done.path).getParentFile().exists());
		assertEquals(1, dao.getFolderBeans().size());
	}
}
