/*
 * Tests DownloadManager against the stub server. Each test gets a fresh SDK database singleton, an
 * initialised DownloadEnvironment and a new queue. A registered listener records every state each
 * file id reports, the order in which files enter state 1, and the largest number of files in
 * state 1 at the same time. The first test queues four issues and checks the two-at-a-time limit,
 * the waiting state and start order. The second test checks pause/resume races and a partial file
 * that is finished by a Range request.
 */
package com.bratevel.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bratevel.TestSupport;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.util.ConstantUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download queue (two at once, resumed ones first), its states, and resuming a partial file by Range. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Every state reported per file id, in order; for example, [3, 1, 2] means waiting, then
	 * downloading, then done.
	 */
	private final Map<String, List<Integer>> states = new HashMap<String, List<Integer>>();
	private final List<String> started = new ArrayList<String>();
	/**
	 * Ids whose latest state is 1; mostRunning is the peak size of this set, which should be 2 for
	 * the queue's limit.
	 */
	private final Set<String> running = new HashSet<String>();
	private int mostRunning;
	private DownloadManager manager;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset(DBHanlderDao.class); // the SDK database of this test's storage, not an earlier test's
		DownloadEnvironment.init(app);
		DownloadManager.getInstance().shutdown(); // a fresh queue, whatever ran before
		manager = DownloadManager.getInstance();
		manager.registerListener(new DownloadListener() {
			public void onStart(String fileId) {
			}

			public void onProgress(String fileId, int progress) {
			}

			public void onStateChanged(String fileId, int state) {
				if (!states.containsKey(fileId))
					states.put(fileId, new ArrayList<Integer>());
				states.get(fileId).add(state);
				// Only state 1 counts as running; 0, 2 and 3 all take the file out of the set.
				if (state == 1) {
					running.add(fileId);
					started.add(fileId);
				} else {
					running.remove(fileId);
				}
				mostRunning = Math.max(mostRunning, running.size());
			}
		});
	}

	@After
	public void tearDown() {
		manager.shutdown();
	}

	/**
	 * Saves an offline row with state 3 before building the request; the first test later reads
	 * this row's state back.
	 */
	private DownloadRequest request(String id, int priority) {
		OfflineSubBean row = new OfflineSubBean();
		row.fileId = ConstantUtil.MAG + id;
		row.path = ConstantUtil.getMagFileNamePath(id);
		row.state = 3;
		DBHanlderDao.getInstance(app).saveOfflineMagSubBean(row);
		return new DownloadRequest(app, row.fileId, "http://api.example/files/mag/" + id + ".pdf", row.path, priority);
	}

	/**
	 * Reads into a buffer of the file's on-disk length, so the comparison also catches a wrong
	 * size.
	 */
	private static byte[] read(String path) throws Exception {
		byte[] data = new byte[(int) new File(path).length()];
		FileInputStream in = new FileInputStream(path);
		in.read(data);
		in.close();
		return data;
	}

	/**
	 * Only the latest recorded state must match; an earlier 2 followed by another state does not
	 * count.
	 */
	private void awaitState(final String fileId, final int state) throws Exception {
		TestSupport.until(new Callable<Boolean>() {
			public Boolean call() {
				List<Integer> l = states.get(fileId);
				return l != null && l.get(l.size() - 1) == state;
			}
		});
	}

	@Test
	public void twoAtOnceTheRestWaitResumedFirst() throws Exception {
		synchronized (manager) { // no download may finish before all four are queued
			manager.addTask(request("1101", 20));
			manager.addTask(request("1102", 20));
			manager.addTask(request("1103", 20));
			// Priority 30 against 20 for the other three, although this issue is queued last.
			manager.addTask(request("1104", 30));
		}
		for (String id : new String[] {"1101", "1102", "1103", "1104"})
			awaitState("mag" + id, 2);
		// Four were queued, but at most two were ever in state 1 together.
		assertEquals(2, mostRunning);
		// 1101 took a free slot at once, so it never reported 3.
		assertEquals("[1, 2]", states.get("mag1101").toString());
		assertEquals("waiting, downloading, done", "[3, 1, 2]", states.get("mag1103").toString());
		// 1101 and 1102 fill both slots; when a slot frees, 1104 (priority 30) starts ahead of the
		// older 1103 (priority 20).
		assertEquals("[mag1101, mag1102, mag1104, mag1103]", started.toString());
		assertEquals("kept in the offline table", 2, DBHanlderDao.getInstance(app).getOffmagzineById("mag1103").state);
		assertArrayEquals(TestSupport.get("http://api.example/files/mag/1103.pdf"),
				read(ConstantUtil.getMagFileNamePath("1103")));
	}

	@Test
	public void pauseGoesToZeroResumingKeepsTheFileWholeAndAPartialFileResumesWithARange() throws Exception {
		// Paused while the transfer starts and resumed at once, again and again: the stopped
		// transfer must leave the file to the resumed one.
		byte[] whole = TestSupport.get("http://api.example/files/mag/1201.pdf");
		// Twenty rounds, each with its own file id and path, so that a stray write from the
		// stopped transfer would show up in the final check.
		for (int i = 0; i < 20; i++) {
			String fileId = "mag1201_" + i;
			synchronized (manager) {
				manager.addTask(new DownloadRequest(app, fileId, "http://api.example/files/mag/1201.pdf",
						ConstantUtil.getMagFileNamePath("1201_" + i), 20));
				// The stop runs under the same lock as addTask, so the pause is applied before the
				// transfer gets going; the expected states are [1, 0, 1, 2].
				manager.stopDownload(fileId);
			}
			manager.startDownload(fileId);
			awaitState(fileId, 2);
		}
		assertEquals("downloading, paused, downloading, done", "[1, 0, 1, 2]", states.get("mag1201_0").toString());

		// A partial file whose first bytes are not the server's: only the rest is asked for.
		String path = ConstantUtil.getMagFileNamePath("1202");
		// One hundred 'x' bytes that the server's file does not start with, left on disk as the
		// partial file.
		byte[] mark = new byte[100];
		java.util.Arrays.fill(mark, (byte) 'x');
		TestSupport.write(path, mark);
		manager.addTask(request("1202", 30));
		awaitState("mag1202", 2);
		byte[] server = TestSupport.get("http://api.example/files/mag/1202.pdf");
		byte[] local = read(path);
		assertEquals(server.length, local.length);
		// The expected file is the server's bytes with the first 100 replaced by the marks; a
		// match shows those bytes were kept and only the rest was fetched.
		System.arraycopy(mark, 0, server, 0, 100);
		assertArrayEquals(server, local);

		// Each of the twenty paused and resumed files must equal the server's bytes in full.
		for (int i = 0; i < 20; i++)
			assertArrayEquals("file " + i, whole, read(ConstantUtil.getMagFileNamePath("1201_" + i)));
	}
}
