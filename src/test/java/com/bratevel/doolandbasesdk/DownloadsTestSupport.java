package com.bratevel.doolandbasesdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.common.base.BratevelSdk;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.download.DownloadRequest;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.stubserver.ContentServer;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Shared set-up of the download tests: server, device id, network choice, a clean offline database. */
public final class DownloadsTestSupport {
	public static final String API = "http://api.example";

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Server up, a device id stored, on a mobile network where downloads are allowed (or not), no offline rows or downloads left. */
	public static DBHanlderDao start(boolean allowMobile) {
		ContentServer.ensureStarted();
		app().getSharedPreferences("uuid", 0).edit().putString("_uuid", "0011223344556677").commit();
		WifiUtil.saveAllowDownNet(app(), allowMobile);
		network(false);
		BratevelSdk.destroy();
		DBHanlderDao dao = DBHanlderDao.getInstance(app());
		dao.deleteAllOfflineSubBeans();
		for (String brand : new String[] {"11", "12", "13", "14"})
			dao.cancelFollow(brand);
		BratevelSdk.init(app(), "ninestarreader"); // as the host app does at start
		return dao;
	}

	/** The device's one connected network: Wi-Fi, or mobile. */
	public static void network(boolean wifi) {
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager cm = shadowOf(manager);
		cm.clearAllNetworks();
		int type = wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
		cm.setNetworkInfo(type, info);
		cm.setActiveNetworkInfo(info);
		for (NetworkInfo i : manager.getAllNetworkInfo())
			ReflectionHelpers.setField(i, "mTypeName", i.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
	}

	/** Polls (the main looper's clock moving with the wait) until the condition holds, for at most 15 s. */
	public static void until(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("condition not met in 15 s");
	}

	/** The text of the latest toast, also of the SDK's own toasts (a view with toast_tv). */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null || ShadowToast.getTextOfLatestToast() != null)
			return ShadowToast.getTextOfLatestToast();
		return ((TextView) t.getView().findViewById(com.bratevel.sdk.R.id.toast_tv)).getText().toString();
	}

	public static int state(final String fileId) {
		OfflineSubBean b = DBHanlderDao.getInstance(app()).getOffmagzineById(fileId);
		return b == null ? -1 : b.state;
	}

	public static Callable<Boolean> stateIs(final String fileId, final int state) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return state(fileId) == state;
			}
		};
	}

	/** The bytes the server serves at a path (e.g. /files/mag/1101.pdf). */
	public static byte[] served(String path) throws Exception {
		InputStream in = new URL(API + path).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	/**
	 * An issue (type MAG, TW or BOOK) as the offline table holds it after an add: paused (0) with its download
	 * registered paused, as DownloadUtil does for unfinished rows at start; or done (2) with its file on disk.
	 */
	public static OfflineSubBean saveIssue(String type, String issueId, String brandId, String issue, int state)
			throws Exception {
		OfflineSubBean b = new OfflineSubBean();
		b.fileId = type + issueId;
		b.brandId = brandId;
		b.issueType = type;
		b.title = "Issue " + issueId;
		b.issue = issue;
		String file = ConstantUtil.TW.equals(type) ? "/files/tw/" + issueId + ".zip" : "/files/" + type + "/" + issueId + ".pdf";
		b.url = API + file;
		b.path = ConstantUtil.TW.equals(type) ? ConstantUtil.getTwFileNamePath(issueId)
				: ConstantUtil.BOOK.equals(type) ? ConstantUtil.getBookFileNamePath(issueId) : ConstantUtil.getMagFileNamePath(issueId);
		b.createDate = String.valueOf(System.currentTimeMillis());
		b.state = state;
		byte[] data = served(file);
		b.fileSize = data.length;
		DBHanlderDao.getInstance(app()).saveOfflineMagSubBean(b);
		if (state == 2) {
			File f = new File(b.path);
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			out.write(data);
			out.close();
		} else {
			DownloadRequest r = new DownloadRequest(app(), b.fileId, b.url, b.path, 30);
			r.setAutoStart(false);
			DownloadManager.getInstance().addTask(r);
		}
		return b;
	}
}
