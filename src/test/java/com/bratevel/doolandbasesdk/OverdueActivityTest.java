/*
 * Robolectric tests of OverdueActivity, the back-issue grid of one brand. Each test opens it with
 * a title and brandId, waits for the first page, then drives scrolling, the year popup, cell taps
 * and batch-add mode. The checks cover the adapter's issues, cell views, started intents, saved
 * rows and toasts. The shared controller lets tearDown run the activity down after each test.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.TestSupport.*;
import static com.bratevel.doolandbasesdk.DownloadsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OverdueActivityTest {
	/**
	 * Set by open; it stays null if a test fails before opening, which is why tearDown checks it.
	 */
	private ActivityController<OverdueActivity> controller;

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		// The download manager is a singleton that outlives each activity, so it is shut down
		// after every test.
		DownloadManager.getInstance().shutdown();
	}

	/** Opened as the folder's first cell opens it. */
	private OverdueActivity open(String brandId) throws Exception {
		Intent intent = new Intent(app(), OverdueActivity.class).putExtra("title", "Outdoor Life").putExtra("brandId", brandId);
		// setup() takes the activity through create, start and resume, so its first page load has
		// been asked for.
		controller = Robolectric.buildActivity(OverdueActivity.class, intent).setup();
		final OverdueActivity a = controller.get();
		// The first page arrives after setup returns, so assertions wait until the adapter holds
		// at least one issue.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return a.gridAdapter.getItemSize() > 0;
			}
		});
		return a;
	}

	private static View cell(OverdueActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.fm_overdue_gv);
		// The grid has no child views until it is measured and laid out. A fixed tall size lays
		// out the cells the tests touch.
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 6000);
		// getChildAt indexes laid-out children, which match adapter positions only while the grid
		// starts at position 0.
		return grid.getChildAt(position);
	}

	/**
	 * Joins each issue with a space, e.g. "2015-12 2015-06 2014-10 2014-04". trim drops the last
	 * space, and an empty adapter gives "".
	 */
	private static String issues(OverdueActivity a) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.gridAdapter.getItemSize(); i++)
			b.append(a.gridAdapter.getItem(i).issue).append(' ');
		return b.toString().trim();
	}

	/** Issues with the added mark, more on scroll, the year filter, a tap opens the detail, batch add queues downloads. */
	@Test
	public void backIssuesPageFilterOpenAndBatchAdd() throws Exception {
		start(true);
		saveIssue(ConstantUtil.MAG, "1204", "12", "2015-06", 2); // already added
		final OverdueActivity a = open("12");
		assertEquals("2015-12 2015-06 2014-10 2014-04", issues(a));
		// Cell 1 is the 2015-06 issue saved before opening, so it shows the added mark; cell 0
		// does not.
		assertEquals(View.VISIBLE, cell(a, 1).findViewById(R.id.item_has_add_iv).getVisibility());
		assertEquals(View.GONE, cell(a, 0).findViewById(R.id.item_has_add_iv).getVisibility());

		// scrolling to the end loads the next page
		GridView grid = (GridView) a.findViewById(R.id.fm_overdue_gv);
		((GridView.OnScrollListener) grid).onScroll(grid, 0, 6, 6);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return a.gridAdapter.getItemSize() == 5;
			}
		});
		assertEquals("2013-07", a.gridAdapter.getItem(4).issue);

		// the year list runs from this year down to the brand's oldest year; picking one filters
		a.findViewById(R.id.spinner_ll).performClick();
		PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
		ListView years = (ListView) popup.getContentView().findViewById(R.id.spinner_lv);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// One leading entry, then one entry per year from thisYear down to 2013 inclusive, which
		// is thisYear - 2013 + 1 entries.
		assertEquals(1 + thisYear - 2013 + 1, years.getAdapter().getCount());
		assertEquals("2013年", years.getAdapter().getItem(years.getAdapter().getCount() - 1));
		// Skips the leading entry and the thisYear - 2014 years above 2014.
		int at2014 = 1 + thisYear - 2014;
		// The tap goes to the row view that the year adapter builds for that position.
		years.getAdapter().getView(at2014, null, years).performClick();
		assertEquals("2014年", ((TextView) a.findViewById(R.id.spinner_search_tv)).getText().toString());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "2014-10 2014-04".equals(issues(a));
			}
		});

		// a tap opens the issue's detail
		cell(a, 0).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1203", detail.getStringExtra("id"));

		// batch add of two issues: rows saved and their downloads run to the end
		a.findViewById(R.id.multiple_add_tv).performClick();
		cell(a, 0).performClick();
		cell(a, 1).performClick();
		assertEquals("2", ((TextView) a.findViewById(R.id.num_tv)).getText().toString());
		a.findViewById(R.id.add_iv).performClick();
		// Download ids are "mag" followed by the magazine id.
		until(stateIs("mag1203", 2));
		until(stateIs("mag1202", 2));
		// Three rows: the issue saved before opening plus the two just added, all under brand
		// "12".
		assertEquals(3, a.dbDao.getOffmagzineLists("12", 1, null).size()); // in the brand's folder
		assertEquals("添加成功", toast());
		assertFalse(a.editMode);
	}

	/** The 20-issue limit: a 21st selection is refused with its toast; a selected issue can still be dropped. */
	@Test
	public void batchAddRefusesMoreThanTwenty() throws Exception {
		start(true);
		OverdueActivity a = open("13");
		a.findViewById(R.id.multiple_add_tv).performClick();
		for (int i = 0; i < 20; i++)
			a.selectedMags.put("x" + i, new FolderBean());
		cell(a, 0).performClick();
		assertEquals("批量添加不能超过20本", toast());
		assertEquals(20, a.selectedMags.size());
		// Frees one place, so the next tap on cell 0 is accepted.
		a.selectedMags.remove("x0");
		cell(a, 0).performClick();
		assertEquals(20, a.selectedMags.size());
		// num_tv counts the whole selection, placeholders included.
		assertEquals("20", ((TextView) a.findViewById(R.id.num_tv)).getText().toString());
		// Tapping a selected cell again drops it, leaving 19.
		cell(a, 0).performClick();
		assertEquals(19, a.selectedMags.size());
	}
}
