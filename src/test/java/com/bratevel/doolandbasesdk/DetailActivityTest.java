/*
 * Opens DetailActivity the way a list row does and checks it for magazine issues and books. The
 * tests cover the issue fields and the brand's other issues with paging on scroll, and the
 * previous and next buttons. They also cover following a brand and its effect on the bookshelf's
 * followed tab, button labels driven by saved download rows, the share dialog, and the book
 * variant. open is shared with ArticlesInMagActivityTest. saved writes offline rows straight
 * through DBHanlderDao, so download states can be set up without downloading anything.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.doolandbasesdk.MagTestSupport.next;
import static com.bratevel.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.sdk.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The detail of a magazine issue and of a book. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	@Before
	public void setUp() throws Exception {
		MagTestSupport.setUp();
	}

	/** Opens the detail as a list row does (OpenTargetActivityUtils.openDetailActivity) and waits for it to fill. */
	static DetailActivity open(String id, boolean isMag) throws Exception {
		// A bare Activity serves only to start the detail; its started intent is then handed to a
		// new DetailActivity, so the extras are exactly those openDetailActivity put.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		OpenTargetActivityUtils.openDetailActivity(host, id, isMag);
		final DetailActivity a = Robolectric.buildActivity(DetailActivity.class, next(host, DetailActivity.class)).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Both must be in place before a test reads the screen: grid rows, and a
				// read-count label ending in 人阅读.
				return a.mAdapter.getCount() > 0 && text(a, R.id.read_count_tv).endsWith("人阅读");
			}
		});
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void magazineDetailShowsIssueRelatedGridAndReadCount() throws Exception {
		final DetailActivity a = open("1105", true);
		assertEquals("City Weekly", text(a, R.id.at_mag_name_tv));
		assertEquals("2015-11", text(a, R.id.at_mag_issue_tv));
		assertEquals("News, people and places of the city, every week.", text(a, R.id.at_mag_des_tv));
		assertEquals("杂志详情", text(a, R.id.middleTv));
		// The count itself varies, so only its pattern is checked.
		assertTrue(text(a, R.id.read_count_tv).matches("\\d+人阅读"));
		// nothing saved yet: the buttons offer a download, online reading is on (green, clickable)
		assertEquals("下载原版", text(a, R.id.at_yb_download_tv));
		assertEquals("下载文章", text(a, R.id.at_tw_download_tv));
		assertTrue(a.findViewById(R.id.at_yb_online_tv).isClickable());
		// the brand's issues, newest first, one page of four, then more on scroll to the end
		List<FolderBean> rows = a.mAdapter.getData();
		assertEquals(4, rows.size());
		assertEquals("1105", rows.get(0).magazineId);
		assertEquals("1102", rows.get(3).magazineId);
		MagTestSupport.scrollToEnd(a.mGridView);
		// The idle scroll state is reported by hand after scrolling, and that report is what loads
		// the next page.
		a.mGridView.onScrollStateChanged(a.mGridView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return a.mAdapter.getCount() == 5;
			}
		});
		assertEquals("1101", a.mAdapter.getItem(4).magazineId);
	}

	@Test
	public void previousIssueOpensOlderOneAndNextOfNewestDoesNothing() throws Exception {
		// 1104 sits between 1103 and 1105, so both buttons lead somewhere.
		DetailActivity a = open("1104", true);
		a.findViewById(R.id.at_mag_up_tv).performClick();
		Intent up = next(a, DetailActivity.class);
		assertEquals("1103", up.getStringExtra("id"));
		a.findViewById(R.id.at_mag_next_tv).performClick();
		assertEquals("1105", next(a, DetailActivity.class).getStringExtra("id"));

		DetailActivity newest = open("1105", true);
		newest.findViewById(R.id.at_mag_next_tv).performClick();
		// 1105 is the newest issue, so next starts nothing.
		assertNull(shadowOf(newest).getNextStartedActivity());
	}

	@Test
	public void followKeepsBrandAsFollowedAndDisablesButton() throws Exception {
		DetailActivity a = open("1202", true);
		DBHanlderDao dao = DBHanlderDao.getInstance(a);
		// Issue 1202's brand 12 starts out not followed.
		assertFalse(dao.isFollow("12"));
		assertEquals("关注杂志", text(a, R.id.at_detail_follow_tv));
		a.findViewById(R.id.at_detail_follow_tv).performClick();
		assertTrue(dao.isFollow("12"));
		assertEquals("已关注", text(a, R.id.at_detail_follow_tv));
		// Once the brand is followed the button is no longer clickable, so it cannot follow a
		// second time.
		assertFalse(a.findViewById(R.id.at_detail_follow_tv).isClickable());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// the followed brand is what the bookshelf's followed tab lists
		List<FolderBean> followed = dao.getFolderBeans();
		assertEquals(1, followed.size());
		assertEquals("12", followed.get(0).brandId);
		assertEquals(1, followed.get(0).isFollow);
		// another issue of the brand opens as already followed
		DetailActivity other = open("1205", true);
		// 1205 is another issue of brand 12, so its button opens already showing 已关注.
		assertEquals("已关注", text(other, R.id.at_detail_follow_tv));
		// the bookshelf's third tab (关注杂志) shows the brand
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(com.bratevel.ninestar.reader.R.id.fr_bookself_pafertab)).getChildAt(0);
		// Child 2 of the strip under fr_bookself_pafertab is the third tab, 关注杂志.
		strip.getChildAt(2).performClick();
		final AbsListView grid = (AbsListView) main.findViewById(R.id.fm_follow_gv);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.isShown() && grid.getChildCount() > 0;
			}
		});
		// The followed grid shows brand 12 under its name, Outdoor Life.
		assertEquals("Outdoor Life", ((TextView) grid.getChildAt(0).findViewById(R.id.item_name_tv)).getText().toString());
	}

	/** Saves an offline row as the download job does (fileId = type prefix + id). */
	static void saved(String fileId, int state) {
		// Only fileId, brand, title and state are set, where fileId joins the type prefix and the
		// id, e.g. ConstantUtil.TW + "1305".
		OfflineSubBean row = new OfflineSubBean();
		row.fileId = fileId;
		row.brandId = "13";
		row.title = "Tech Monthly";
		row.state = state;
		DBHanlderDao.getInstance(RuntimeEnvironment.getApplication()).saveOfflineMagSubBean(row);
	}

	@Test
	public void buttonLabelsFollowSavedDownloadsAndWhatTheIssueOffers() throws Exception {
		// Original finished (2) and archive in progress (1) give the labels 阅读原版 and 下载中.
		saved(ConstantUtil.MAG + "1305", 2);
		saved(ConstantUtil.TW + "1305", 1);
		DetailActivity done = open("1305", true);
		assertEquals("阅读原版", text(done, R.id.at_yb_download_tv));
		assertEquals("下载中", text(done, R.id.at_tw_download_tv));
		// State 3 also shows 下载中, the same as state 1.
		saved(ConstantUtil.MAG + "1304", 3);
		DetailActivity queued = open("1304", true);
		assertEquals("下载中", text(queued, R.id.at_yb_download_tv));
		assertEquals("下载文章", text(queued, R.id.at_tw_download_tv));
		// 1304 has no articles: its article buttons are off; 1103 cannot be read online
		assertFalse(queued.findViewById(R.id.at_tw_online_tv).isClickable());
		assertFalse(queued.findViewById(R.id.at_tw_download_tv).isClickable());
		DetailActivity offline = open("1103", true);
		// 1103 cannot be read online, yet its download button stays clickable.
		assertFalse(offline.findViewById(R.id.at_yb_online_tv).isClickable());
		assertTrue(offline.findViewById(R.id.at_yb_download_tv).isClickable());
	}

	@Test
	public void shareOpensShareDialog() throws Exception {
		DetailActivity a = open("1301", true);
		a.findViewById(R.id.at_detail_share_tv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		// The share dialog is recognised by its share grid.
		assertTrue(dialog.findViewById(R.id.dialog_share_choose_gridview) != null);
	}

	@Test
	public void bookDetailHidesFollowAndListsRelatedBooks() throws Exception {
		DetailActivity a = open("301", false);
		assertEquals("The Lighthouse Keeper", text(a, R.id.at_mag_name_tv));
		assertEquals("图书详情", text(a, R.id.middleTv));
		// A book has no follow button at all: it is GONE, not merely disabled.
		assertEquals(View.GONE, a.findViewById(R.id.at_detail_follow_tv).getVisibility());
		assertTrue(text(a, R.id.at_mag_des_tv).startsWith("A keeper alone"));
		// The related grid never repeats the book being shown, and it still fills four rows.
		for (FolderBean f : a.mAdapter.getData())
			assertFalse("301".equals(f.bookId));
		assertEquals(4, a.mAdapter.getCount());
	}
}
