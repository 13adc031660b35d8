/*
 * Reaches the personal centre from the main screen's right title button and keeps that intent, so
 * later PersonCenterActivity instances are built from it. One test seeds two cache files, then
 * checks the shown cache size, clearing, the version, the update answer and both switches,
 * including that the download switch's state persists into a new instance. The other test checks
 * the three page rows and the share dialog.
 */
package com.bratevel.ninestar.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bratevel.TestSupport;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.util.WifiUtil;
import com.bratevel.ninestar.customview.OnOffButton;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.stubserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {
	/**
	 * The intent the main screen started; each test builds its PersonCenterActivity from it.
	 */
	private Intent open;

	@Before
	public void fromMainScreen() throws Exception {
		ContentServer.ensureStarted();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.at_main_title_right_iv).performClick();
		open = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonCenterActivity.class.getName(), open.getComponent().getClassName());
	}

	/** Switches (the download one kept), cache size and clearing, version and the update answer. */
	@Test
	public void settingsCacheAndVersion() throws Exception {
		// 2048 plus 1024 bytes is 3072, shown as "3.0 K", so sizes are counted in units of 1024.
		write(new File(ConstantUtil.getCachePath(), "image/a"), 2048);
		write(new File(ConstantUtil.getCachePath(), "webViewCache/b"), 1024);
		PersonCenterActivity pc = Robolectric.buildActivity(PersonCenterActivity.class, open).setup().get();
		assertEquals("个人中心", text(pc, R.id.view_title_tv));
		assertEquals("1.0", text(pc, R.id.at_person_update_tv));
		assertEquals("3.0 K", text(pc, R.id.at_person_garbage_tv));

		pc.findViewById(R.id.at_person_clearcache_ll).performClick();
		assertEquals("0.0 K", text(pc, R.id.at_person_garbage_tv));
		// Clearing removes the cache directory itself, not just its files.
		assertFalse(new File(ConstantUtil.getCachePath()).exists());
		assertEquals("成功清除缓存", TestSupport.toast());
		pc.findViewById(R.id.at_person_update_ll).performClick();
		assertEquals("已是最新版本", TestSupport.toast());

		OnOffButton message = (OnOffButton) pc.findViewById(R.id.at_person_receiver_onoff_btn);
		message.performClick();
		assertEquals("禁止接收消息", TestSupport.toast());
		message.performClick();
		assertEquals("允许接收消息", TestSupport.toast());

		OnOffButton download = (OnOffButton) pc.findViewById(R.id.at_person_download_onoff_btn);
		// The download switch starts off.
		assertFalse(download.getOnOff());
		download.performClick();
		assertEquals("允许移动网络环境下下载", TestSupport.toast());
		assertTrue(WifiUtil.isAllowDownNet(pc));
		// A fresh instance must read the saved setting and show the switch on.
		PersonCenterActivity again = Robolectric.buildActivity(PersonCenterActivity.class, open).setup().get();
		assertTrue(((OnOffButton) again.findViewById(R.id.at_person_download_onoff_btn)).getOnOff());
		((OnOffButton) again.findViewById(R.id.at_person_download_onoff_btn)).performClick();
		assertEquals("只允许WIFI环境下下载", TestSupport.toast());
		// The setting is shared, so the first activity's context also sees the change made in the
		// second.
		assertFalse(WifiUtil.isAllowDownNet(pc));
	}

	/** Help, about and feedback open their pages; share shows the share dialog with its four targets. */
	@Test
	public void pagesAndShare() {
		PersonCenterActivity pc = Robolectric.buildActivity(PersonCenterActivity.class, open).setup().get();
		// rows and pages are index-aligned: each row must start the page at the same index.
		int[] rows = { R.id.at_person_problean_ll, R.id.at_person_about_ll, R.id.at_person_feedback_ll };
		Class<?>[] pages = { ProblemActivity.class, AboutActivity.class, FeedBackActivity.class };
		for (int i = 0; i < rows.length; i++) {
			pc.findViewById(rows[i]).performClick();
			assertEquals(pages[i].getName(), shadowOf(pc).getNextStartedActivity().getComponent().getClassName());
		}

		pc.findViewById(R.id.at_person_recommend_ll).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView targets = (GridView) dialog.findViewById(R.id.dialog_share_choose_gridview);
		// Four targets; item 1 is the one tapped below.
		assertEquals(4, targets.getAdapter().getCount());
		assertEquals("朋友圈", targets.getAdapter().getItem(1));
		// Choosing a target closes the dialog.
		targets.performItemClick(null, 1, 1);
		assertFalse(dialog.isShowing());
	}

	private static String text(PersonCenterActivity pc, int id) {
		return ((TextView) pc.findViewById(id)).getText().toString();
	}

	/**
	 * Creates the missing parent directories, then writes the given number of zero bytes.
	 */
	private static void write(File file, int bytes) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
	}
}
