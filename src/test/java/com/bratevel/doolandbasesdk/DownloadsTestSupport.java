package com.bratevel.doolandbasesdk;

import static com.bratevel.TestSupport.*;


import com.bratevel.common.base.BratevelSdk;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.download.DownloadRequest;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.stubserver.ContentServer;

import java.util.concurrent.Callable;


/** Shared set-up of the download tests: server, device id, network choice, a clean offline database. */
public final class DownloadsTestSupport {
	/** Server up, a device id stored, on a mobile network where downloads are allowed (or not), no offline rows or downloads left. */
	public static DBHanlderDao start(boolean allowMobile) {
		ContentServer.ensureStarted();
		setDeviceId("0011223344556677");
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
		if (state == 2)
			write(b.path, data);
		else {
			DownloadRequest r = new DownloadRequest(app(), b.fileId, b.url, b.path, 30);
			r.setAutoStart(false);
			DownloadManager.getInstance().addTask(r);
		}
		return b;
	}
}
