/*
 * Tests FileDownManager's queue against the stub server. download saves an OfflineBean row and
 * queues a FileDownLoad as the in-app browser does. restart rebuilds the app's singletons over the
 * same database and files. status reads a task's status from the queue, and state reads its
 * database row. The database row states seen here are 0 once paused, 1 for a running task, 3 for a
 * waiting one and 2 once done; -9 means no task or no row.
 */
package com.bratevel.ninestar.download;

import static com.bratevel.TestSupport.*;
import static com.bratevel.ninestar.BooksTestSupport.*;
import static org.junit.Assert.*;

import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.utils.ConstantUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDownManagerTest {

	/** A book saved and queued as the in-app browser does for download_book/{id}. */
	private static void download(String id) {
		OfflineBean b = new OfflineBean();
		b.fileId = id;
		b.title = "book " + id;
		// file() reads the finished download back from this same path.
		b.path = ConstantUtil.getDownFileName(id);
		b.url = "http://api.readerapp.example:50065/reader/get_book_datas/" + id;
		b.state = FileDownManager.DOWN_WAIT;
		DBHanlderDao.getInstance(app()).saveOffineBean(b);
		FileDownManager.getInstance().addTask(new FileDownLoad(app(), id, b.url, b.path, 30));
	}

	/** The app starting again: fresh singletons over the same database and files, then MainActivity's DownloadWatch.init. */
	private static FileDownManager restart() {
		// start() destroys the previous FileDownManager and clears the LoadDataManager and dao
		// singletons, so getInstance below builds a fresh manager.
		start();
		DownloadWatch.init(app());
		return FileDownManager.getInstance();
	}

	private static int status(FileDownManager m, String id) {
		FileDownLoad t = m.getFileDownLoad(id);
		return t == null ? -9 : m.getTaskStutes(t);
	}

	private static byte[] file(String id) throws Exception {
		return Files.readAllBytes(new File(ConstantUtil.getDownFileName(id)).toPath());
	}

	@Test
	public void rangesArePausedAndResumedAfterRestartWhereTheyStopped() throws Exception {
		final FileDownManager m = restart();
		final List<Integer> progress = new ArrayList<Integer>();
		m.setIFileDownManager(new FileDownManager.IFileDownManager() {
			public void getProgress(String key, int p, String tsize) {
				// the user pauses it after its first range, as a tap on its cell does
				progress.add(p);
				// The row is set to 0 before the task is cancelled, as a user's pause would do.
				DBHanlderDao.getInstance(app()).updateOfflineBeanById(key, 0);
				m.cancelTask(key);
			}

			public void loadError(String key, String tsize) {
			}

			public void changeStatus(String key, int status) {
			}
		});
		download("305"); // 268518 bytes: two ranges of at most 204800
		assertEquals(1, state("305"));
		until("first range", new Callable<Boolean>() {
			public Boolean call() {
				return !progress.isEmpty();
			}
		});
		// One call, after the first range: 204800 × 100 / 268518 ≈ 76.27, reported as 76.
		assertEquals("[76]", progress.toString());
		// The file holds exactly the first range, so the second range never started.
		assertEquals(204800, new File(ConstantUtil.getDownFileName("305")).length());
		assertEquals(FileDownManager.DOWN_PAUSE, status(m, "305"));
		assertEquals(0, state("305"));
		// The full size is recorded from the server while only the first range is on disk.
		assertEquals(268518, DBHanlderDao.getInstance(app()).getOfflineBeanById("305").fileSize);

		FileDownManager again = restart();
		// After a restart the queue holds the task again, still paused.
		assertEquals(FileDownManager.DOWN_PAUSE, status(again, "305"));
		again.startTask("305");
		until("305 done", stateIs("305", 2));
		// The file equals the served bytes, so the resumed download wrote the rest after the
		// 204800 bytes already on disk.
		assertArrayEquals(served("/files/book/305.pdf"), file("305"));
		assertEquals(-9, status(again, "305")); // a finished task leaves the queue
	}

	@Test
	public void atMostTwoRunAndARestartBringsAllBackPaused() throws Exception {
		FileDownManager m = restart();
		download("301");
		download("302");
		download("303");
		// Two tasks take the running slots and the third waits.
		assertEquals(FileDownManager.DOWN_ING, status(m, "301"));
		assertEquals(FileDownManager.DOWN_ING, status(m, "302"));
		assertEquals(FileDownManager.DOWN_WAIT, status(m, "303"));
		assertEquals("1 1 3", state("301") + " " + state("302") + " " + state("303"));

		// the app is killed before any range came back
		final FileDownManager again = restart();
		for (String id : new String[] { "301", "302", "303" }) {
			// Tasks that were running or waiting when the app stopped all come back paused, with
			// row state 0.
			assertEquals(id, FileDownManager.DOWN_PAUSE, status(again, id));
			assertEquals(id, 0, state(id));
			again.startTask(id); // the user resumes each
		}
		// Resuming all three still leaves the third waiting for a slot.
		assertEquals(FileDownManager.DOWN_WAIT, status(again, "303"));
		until("all done", new Callable<Boolean>() {
			public Boolean call() {
				int running = 0;
				for (String id : new String[] { "301", "302", "303" })
					running += status(again, id) == FileDownManager.DOWN_ING ? 1 : 0;
				// The check runs on every poll, so no moment with three running tasks goes unseen.
				assertTrue(running <= 2);
				return state("301") == 2 && state("302") == 2 && state("303") == 2;
			}
		});
		for (String id : new String[] { "301", "302", "303" })
			assertArrayEquals(served("/files/book/" + id + ".epub"), file(id));
	}

	@Test
	public void aFailedBookIsPausedAndFreesItsSlot() throws Exception {
		FileDownManager m = restart();
		download("399"); // the server has no such book: its range comes back as an error
		download("304");
		download("302");
		// 399 and 304 hold both slots, so 302 finishing shows that the failed 399 gave its slot
		// back.
		assertEquals(FileDownManager.DOWN_WAIT, status(m, "302"));
		until("others done", new Callable<Boolean>() {
			public Boolean call() {
				return state("304") == 2 && state("302") == 2;
			}
		});
		assertEquals(0, state("399"));
		assertEquals(FileDownManager.DOWN_PAUSE, status(m, "399"));
		assertArrayEquals(served("/files/book/304.pdf"), file("304"));
	}
}
