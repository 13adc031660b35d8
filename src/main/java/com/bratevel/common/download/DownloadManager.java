/*
 * Schedules file downloads. All calls share one lock on the manager: tasks holds every known
 * download, running holds up to MAX_RUNNING active ones, and waiting holds the rest in priority
 * order. Each transfer runs on a pool thread and stops once request.run no longer matches the
 * value it started with, so pause and remove only bump that counter. Every state change is written
 * to the offline database and posted to the single listener on the main thread.
 */
package com.bratevel.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理: 同时最多下载 MAX_RUNNING 个, 其余排队. 每个下载从已有文件的长度处续传 (Range).
 * 状态变化写入离线库 (fileId 对应的行) 并通知监听; 监听在主线程调用.
 */
public final class DownloadManager {
	/**
	 * Limits how many downloads run at once; the thread pool itself is unbounded.
	 */
	private static final int MAX_RUNNING = 2;
	private static DownloadManager instance;

	/** 所有已知的下载(暂停、排队、下载中), 完成或移除后删除 */
	private final Map<String, DownloadRequest> tasks = new HashMap<String, DownloadRequest>();
	/**
	 * Sorted by descending priority, first in first out among equal priorities; startNext takes
	 * from the head.
	 */
	private final LinkedList<DownloadRequest> waiting = new LinkedList<DownloadRequest>();
	private final Map<String, DownloadRequest> running = new HashMap<String, DownloadRequest>();
	/**
	 * A cached pool creates threads as needed; the size of the running map is what caps
	 * concurrency.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Written from any thread and read by runnables on the main thread; volatile makes the newest
	 * value visible there.
	 */
	private volatile DownloadListener listener;

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	/** 唯一的监听, null 为取消 */
	public void registerListener(DownloadListener listener) {
		this.listener = listener;
	}

	/** 加入下载; 已有同一 fileId 的下载时忽略 */
	public synchronized void addTask(DownloadRequest request) {
		// A duplicate fileId is ignored even if its url or path differs.
		if (tasks.containsKey(request.fileId)) {
			return;
		}
		tasks.put(request.fileId, request);
		// With autoStart false the request is only recorded: it has no state change, no database
		// update and no callback until startDownload.
		if (request.autoStart) {
			enqueue(request);
		}
	}

	/** 开始或继续一个暂停的下载 */
	public synchronized void startDownload(String fileId) {
		DownloadRequest request = tasks.get(fileId);
		// Only a download that is neither running nor queued is enqueued, so repeated calls can't
		// queue it twice.
		if (request != null && !running.containsKey(fileId) && !waiting.contains(request)) {
			enqueue(request);
		}
	}

	/** 暂停: 停止传输或移出队列, 保留下载以便继续 */
	public synchronized void stopDownload(String fileId) {
		DownloadRequest request = tasks.get(fileId);
		if (request == null) {
			return;
		}
		// Bumping run makes the transfer loop exit at its next check, and makes the later finish
		// call find a mismatch and change nothing. The freed slot then goes to the next waiting
		// request.
		if (running.remove(fileId) != null) {
			request.run++;
			setState(request, 0);
			startNext();
		} else if (waiting.remove(request)) {
			setState(request, 0);
		}
	}

	/** 移除下载(停止传输, 不再记录) */
	public synchronized void removeDownload(String fileId) {
		// Removal writes no state to the database and sends no callback; the partly written file
		// stays on disk.
		DownloadRequest request = tasks.remove(fileId);
		if (request == null) {
			return;
		}
		waiting.remove(request);
		if (running.remove(fileId) != null) {
			request.run++;
			startNext();
		}
	}

	/** 是否有空位立即开始下载 */
	public synchronized boolean canDownloadNow() {
		return running.size() < MAX_RUNNING;
	}

	/** 停止所有下载并丢弃管理器, 下次 getInstance 重新创建 */
	public void shutdown() {
		// The instance is cleared first under the same class lock as getInstance, so a caller from
		// then on gets a new manager.
		synchronized (DownloadManager.class) {
			instance = null;
		}
		synchronized (this) {
			for (DownloadRequest request : running.values()) {
				// Makes each transfer stop at its next check; their finish calls then find the
				// running map empty and return.
				request.run++;
			}
			running.clear();
			waiting.clear();
			tasks.clear();
			listener = null;
		}
		// Lets started runnables end but accepts no new ones.
		executor.shutdown();
	}

	private void enqueue(DownloadRequest request) {
		if (running.size() < MAX_RUNNING) {
			start(request);
			return;
		}
		int i = 0;
		// Skips every entry whose priority is at least the new one's. With queued priorities [30,
		// 30, 20], a new 30 goes in at index 2 and a new 20 at index 3.
		while (i < waiting.size() && waiting.get(i).priority >= request.priority) {
			i++;
		}
		waiting.add(i, request);
		// 3 means queued, the same code as in DownloadListener.
		setState(request, 3);
	}

	private void start(final DownloadRequest request) {
		// Incremented on the calling thread before the task is submitted; the captured value is
		// this transfer's token.
		final int run = ++request.run;
		running.put(request.fileId, request);
		setState(request, 1);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean done;
				synchronized (request) {// 暂停后立即继续时, 等旧的传输放开文件, 免得它把新写的文件截短
					done = download(request, run);
				}
				// Called after releasing the request's lock; it takes the manager's lock.
				finish(request, run, done);
			}
		});
	}

	private void startNext() {
		while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
			start(waiting.poll());
		}
	}

	private synchronized void finish(DownloadRequest request, int run, boolean done) {
		// 已被暂停或移除(或又重新开始)的下载不再改状态
		if (request.run != run || running.get(request.fileId) != request) {
			return;
		}
		// The slot is freed for both results. Success drops the task from tasks; failure keeps it
		// as paused, so it can be started again.
		running.remove(request.fileId);
		if (done) {
			tasks.remove(request.fileId);
			setState(request, 2);
		} else {
			setState(request, 0);
		}
		startNext();
	}

	private void setState(final DownloadRequest request, final int state) {
		// Runs on the caller's thread while the manager's lock is held, so a slow database write
		// delays every other manager call.
		DownloadEnvironment.getDao().updateOfflineSubeanById(request.fileId, state);
		post(request.fileId, STATE, state);
	}

	/**
	 * Message kinds that post delivers on the main thread.
	 */
	private static final int START = 0, PROGRESS = 1, STATE = 2;

	/** 在主线程通知监听 */
	private void post(final String fileId, final int what, final int value) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Reads the listener when the message is delivered, so events still queued after
				// registerListener(null) or shutdown are dropped.
				DownloadListener l = listener;
				if (l == null) {
					return;
				}
				if (what == START) {
					l.onStart(fileId);
				} else if (what == PROGRESS) {
					l.onProgress(fileId, value);
				} else {
					l.onStateChanged(fileId, value);
				}
			}
		});
	}

	/** 下载到 request.path, 从已有长度处续传; 返回是否下载完整 */
	private boolean download(DownloadRequest request, int run) {
		HttpURLConnection conn = null;
		try {
			File file = new File(request.path);
			file.getParentFile().mkdirs();
			// Bytes already on disk; a later run resumes from here.
			long done = file.exists() ? file.length() : 0;
			conn = (HttpURLConnection) new URL(request.url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			if (code == 416 && done > 0) {// 已下载完整
				return true;
			}
			if (code == HttpURLConnection.HTTP_OK) {// 服务器不续传, 从头下载
				done = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				return false;
			}
			// -1 when the server sends no length. Example: 400 bytes on disk and a 206 with length
			// 600 gives total = 1000.
			long length = conn.getContentLength();
			long total = length < 0 ? -1 : done + length;
			// Sent only after a usable 200 or 206 response, just before reading begins.
			post(request.fileId, START, 0);
			InputStream in = conn.getInputStream();
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			try {
				// For a 200 response done is 0 here, which clears the old bytes. For a 206
				// response the existing length is kept and writing continues at its end.
				raf.setLength(done);
				raf.seek(done);
				byte[] buf = new byte[8192];
				int n;
				int last = -1;
				// Checks the token before each read, so a pause or remove ends the loop within one
				// read of 8 KB or less.
				while (request.run == run && (n = in.read(buf)) > 0) {
					raf.write(buf, 0, n);
					done += n;
					// With 500 of 1000 bytes this gives 50. It is posted only when the value
					// changes, so there are at most 101 progress events. With an unknown total it
					// stays 0.
					int progress = total > 0 ? (int) (done * 100 / total) : 0;
					if (progress != last) {
						last = progress;
						post(request.fileId, PROGRESS, progress);
					}
				}
			} finally {
				raf.close();
				in.close();
			}
			// With an unknown length, any stream that ends without a pause or remove counts as
			// complete.
			return request.run == run && (total < 0 || done >= total);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
