package com.bratevel.doolandbasesdk;

import static com.bratevel.TestSupport.*;
import static com.bratevel.doolandbasesdk.DownloadsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;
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

/** Downloading an issue (original PDF and article archive) from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadTest {
	private ActivityController<DetailActivity> controller;

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		DownloadManager.getInstance().shutdown();
	}

	private static String text(DetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Callable<Boolean> label(final DetailActivity a, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(a, id));
			}
		};
	}

	@Test
	public void downloadsOriginalAndArticlesThenReadsThem() throws Exception {
		final DBHanlderDao dao = start(false); // mobile network, mobile downloads not allowed
		Intent intent = new Intent(app(), DetailActivity.class).putExtra("id", "1305").putExtra("isMag", true);
		controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
		final DetailActivity a = controller.get();
		until(label(a, R.id.at_mag_issue_tv, "2015-12")); // the issue's detail has loaded
		assertEquals("下载原版", text(a, R.id.at_yb_download_tv));
		assertEquals("下载文章", text(a, R.id.at_tw_download_tv));

		// the harmless mistake: on a mobile network the Wi-Fi dialog shows and nothing is added
		a.findViewById(R.id.at_yb_download_tv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.view_title_tv)).getText().toString().startsWith("现在是在非WiFi环境下"));
		dialog.findViewById(R.id.view_btn).performClick();
		assertEquals(-1, state("mag1305"));

		// on Wi-Fi: the original is saved, downloaded to the end, the label follows, the brand is followed
		network(true);
		a.findViewById(R.id.at_yb_download_tv).performClick();
		until(stateIs("mag1305", 2));
		until(label(a, R.id.at_yb_download_tv, "阅读原版"));
		OfflineSubBean pdf = dao.getOffmagzineById("mag1305");
		assertEquals(pdf.fileSize, new File(pdf.path).length());
		assertTrue(dao.isFollow("13"));

		// the article archive likewise
		a.findViewById(R.id.at_tw_download_tv).performClick();
		until(stateIs("tw1305", 2));
		until(label(a, R.id.at_tw_download_tv, "阅读文章"));

		// done issues open their readers: the PDF reader, and the article reader offline
		a.findViewById(R.id.at_yb_download_tv).performClick();
		Intent pdfReader = shadowOf(a).getNextStartedActivity();
		assertEquals(NewMuPDFActivity.class.getName(), pdfReader.getComponent().getClassName());
		a.findViewById(R.id.at_tw_download_tv).performClick();
		Intent twReader = shadowOf(a).getNextStartedActivity();
		assertEquals(NewReaderActivity.class.getName(), twReader.getComponent().getClassName());
		assertEquals(3, twReader.getIntExtra("flag", -1));
	}
}
