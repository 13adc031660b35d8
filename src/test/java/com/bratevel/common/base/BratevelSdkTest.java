package com.bratevel.common.base;

import static com.bratevel.TestSupport.*;
import static com.bratevel.doolandbasesdk.DownloadsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.bratevel.common.base.interfaces.BaseCallbackMarker;
import com.bratevel.common.bean.BeanCache;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.bean.out.OutputBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.doolandbasesdk.NewReaderActivity;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The SDK's static API, called as a host app calls it (init with its activity, then the statics). */
@RunWith(RobolectricTestRunner.class)
public class BratevelSdkTest {
	private final List<String> events = new ArrayList<String>();

	@After
	public void tearDown() {
		BratevelSdk.destroy();
	}

	/** The host app's activity, which inits the SDK. */
	private Activity host() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		BratevelSdk.destroy();
		BratevelSdk.init(host, "ninestarreader");
		return host;
	}

	private static String opened(Activity host) {
		Intent next = shadowOf(host).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName() + "/" + next.getIntExtra("flag", -1);
	}

	@Test
	public void downloadsReportToTheHostAndAreReadListedAndDeleted() throws Exception {
		start(true);
		Activity host = host();
		BratevelSdk.setFileDown(new BaseCallbackMarker() {
			public void onStart(String fileId) {
				events.add(fileId + " start");
			}

			public void onProgress(String fileId, int progress) {
				if (progress == 100)
					events.add(fileId + " 100%");
			}

			public void onStateChanged(String fileId, int state) {
				events.add(fileId + " state " + state);
			}
		});
		BratevelSdk.downloadMag("1101", "2013-05", API + "/img/m1101.png");
		until(stateIs("mag1101", 2));
		BratevelSdk.downloadTw("1105", "2015-11", null);
		until(stateIs("tw1105", 2));
		BratevelSdk.downloadBook("304", null, "Book 304");
		until(stateIs("book304", 2));
		assertEquals(Arrays.asList("mag1101 state 1", "mag1101 start", "mag1101 100%", "mag1101 state 2"), events.subList(0, 4));
		until(new java.util.concurrent.Callable<Boolean>() { // the host hears it on the main thread, after the row
			public Boolean call() {
				return events.contains("book304 state 2");
			}
		});

		// progress and records
		assertEquals(100, BratevelSdk.getDownloadPregressMag("1101"));
		assertEquals(0, BratevelSdk.getDownloadPregressMag("1102"));
		assertEquals(2, BratevelSdk.getOfflineSubBeanBook("304").state);
		assertNull(BratevelSdk.getOfflineSubBeanMag("1105"));
		assertEquals(3, BratevelSdk.getOfflineSubBeans().size());

		// reading opens the right reader; downloading a done issue again opens it too
		BratevelSdk.read(host, BratevelSdk.getOfflineSubBeanTw("1105"));
		assertEquals(NewReaderActivity.class.getName() + "/3", opened(host));
		BratevelSdk.read(host, BratevelSdk.getOfflineSubBeanMag("1101"));
		assertEquals(NewMuPDFActivity.class.getName() + "/-1", opened(host));
		BratevelSdk.downloadMag("1101", "2013-05", null);
		assertEquals(NewMuPDFActivity.class.getName() + "/-1", opened(host));

		// online articles: opened at an index; an index past the end opens nothing
		OutputBean a = new OutputBean(), b = new OutputBean();
		a.id = "5001";
		b.id = "5002";
		BratevelSdk.readArticleOnline(host, Arrays.asList(a, b), 1);
		assertEquals(NewReaderActivity.class.getName() + "/0", opened(host));
		assertEquals("5002", BeanCache.bookList.get(1).aId);
		BratevelSdk.readArticleOnline(host, Arrays.asList(a, b), 2);
		assertNull(opened(host));

		// delete: row and folder gone; a second delete finds nothing
		String path = BratevelSdk.getOfflineSubBeanMag("1101").path;
		assertTrue(BratevelSdk.deleteMag("1101"));
		assertNull(BratevelSdk.getOfflineSubBeanMag("1101"));
		assertFalse(new File(path).getParentFile().exists());
		assertFalse(BratevelSdk.deleteMag("1101"));
		assertTrue(BratevelSdk.deleteTw("1105"));
		assertTrue(BratevelSdk.deleteBook("304"));
		assertEquals(0, BratevelSdk.getOfflineSubBeans().size());
	}

	/** A download cut off in an earlier run comes back paused at init, resumes from its partial file, and pauses. */
	@Test
	public void unfinishedDownloadComesBackPausedAndResumesFromItsPartialFile() throws Exception {
		start(true);
		byte[] whole = served("/files/mag/1201.pdf");
		OfflineSubBean b = new OfflineSubBean();
		b.fileId = "mag1201";
		b.brandId = "";
		b.issueType = ConstantUtil.MAG;
		b.url = API + "/files/mag/1201.pdf";
		b.path = ConstantUtil.getMagFileNamePath("1201");
		b.fileSize = whole.length;
		b.state = 1;
		DBHanlderDao.getInstance(app()).saveOfflineMagSubBean(b);
		new File(b.path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(b.path);
		out.write(whole, 0, whole.length / 2);
		out.close();

		host(); // the host app starts again: init resubmits the unfinished row, paused
		assertEquals(0, state("mag1201"));
		assertEquals(50, BratevelSdk.getDownloadPregressMag("1201"), 1);
		BratevelSdk.pauseLoadMag("1201");
		assertEquals(0, state("mag1201"));
		BratevelSdk.resumeLoadMag("1201");
		until(stateIs("mag1201", 2));
		assertEquals(whole.length, new File(b.path).length());
		assertEquals(100, BratevelSdk.getDownloadPregressMag("1201"));
	}

	/** Adding refuses without a device id, and an issue already in the list is not added twice. */
	@Test
	public void noDeviceIdAddsNothingAndAnIssueIsAddedOnce() throws Exception {
		start(true);
		Activity host = host();
		app().getSharedPreferences("uuid", 0).edit().clear().commit();
		WifiInfo noMac = ShadowWifiInfo.newInstance();
		shadowOf(noMac).setMacAddress(null);
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noMac);
		BratevelSdk.downloadMag("1102", "2014-02", null);
		assertEquals("无法获取到机器识别码...", ShadowToast.getTextOfLatestToast());
		assertNull(BratevelSdk.getOfflineSubBeanMag("1102"));

		setDeviceId("0011223344556677");
		saveIssue(ConstantUtil.BOOK, "305", "", null, 0); // in the list, paused
		BratevelSdk.downloadBook("305", null, "Book 305");
		assertEquals("已添加到下载列表...", ShadowToast.getTextOfLatestToast());
		assertEquals(0, state("book305"));
		assertNull(shadowOf(host).getNextStartedActivity());
	}
}
