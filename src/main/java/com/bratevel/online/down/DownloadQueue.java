/*
 * Downloads an online issue's pages in order on one background thread and reports each page that
 * is ready. A page whose file is already cached is reported without downloading. Restarting or
 * stopping works by replacing the worker field: a running thread checks that it is still the
 * current worker before each page and each report, so an old thread finishes its current file and
 * then falls silent.
 */
package com.bratevel.online.down;

import com.bratevel.bean.SectionItemBean;
import com.bratevel.common.util.ConstantUtil;

import java.io.File;
import java.util.List;

/**
 * 在线阅读的页面下载队列：在一个后台线程里按页序下载每页的文件到缓存目录，每下好一页（或已在
 * 缓存里）就通知一次。stop 后当前文件下完即停，start 重新开始时跳过已下载的页。
 */
public final class DownloadQueue {

	private final FileDownloadListener listener;
	private final boolean isMag;
	/**
	 * Volatile so the worker thread sees stop() and start() replace it without extra locking.
	 */
	private volatile Thread worker;

	public DownloadQueue(FileDownloadListener listener, boolean isMag) {
		this.listener = listener;
		this.isMag = isMag;
	}

	public synchronized void start(final String id, final List<SectionItemBean> items) {
		// Retires any running thread first, so only the newest one reports pages.
		stop();
		worker = new Thread() {
			@Override
			public void run() {
				// A replaced thread exits here at its next page.
				for (int i = 0; i < items.size() && worker == this; i++) {
					String url = items.get(i).url;
					String path = isMag ? ConstantUtil.getMagOnlineByUrl(id, url) : ConstantUtil.getBookOnlineByUrl(id, url);
					// Files are moved to this path only after a full download, so its existence
					// means the page is complete.
					if (!new File(path).exists()) {
						String temp = isMag ? ConstantUtil.getMagOnlineTempByUrl(id, url)
								: ConstantUtil.getBookOnlineTempByUrl(id, url);
						// A null download result or a failed rename skips the page with no report;
						// the next start tries it again.
						if (ConstantUtil.downLoadImagefromUrl(url, temp) == null || !new File(temp).renameTo(new File(path))) {
							continue;
						}
					}
					// Checked again because stop may have come during the download; reports run on
					// this background thread with page numbers from 1, so index 0 is reported as
					// "1".
					if (worker == this) {
						listener.onFileDone(path, String.valueOf(i + 1), 1);
					}
				}
			}
		};
		worker.start();
	}

	public synchronized void stop() {
		// The thread is not interrupted; it sees the null field at its next check.
		worker = null;
	}
}
