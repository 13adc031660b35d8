/*
 * Checks the cache file behind getCategoryList. The test writes an answer into the file
 * ConstantUtil.getMagList names for category 1 ordered newest, and expects the manager to return
 * it unchanged. It then moves the file's modified time ten minutes back and expects a new fetch
 * from the stub server, whose answer is written to the file again.
 */
package com.bratevel.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratevel.TestSupport;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.stubserver.ContentServer;
import com.bratevel.util_library.FileHandler;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list answer is kept in its cache file: a fresh file is shown without asking, a stale one is fetched again. */
@RunWith(RobolectricTestRunner.class)
public class ContentManagerTest {

	@Test
	public void freshCacheIsUsedAndStaleCacheIsRefetched() throws Exception {
		ContentServer.ensureStarted();
		ContentManager manager = ContentManager.getInstance(RuntimeEnvironment.getApplication());
		// The key "1_newest" joins the category id and the order type, matching the
		// getCategoryList call below.
		String cache = ConstantUtil.getMagList("1_newest");
		TestSupport.write(cache, ("{\"status\":1,\"nextUrl\":\"\",\"data\":[{\"magazineId\":\"7\",\"title\":\"缓存里的杂志\"}]}")
				.getBytes("UTF-8"));

		FolderListBean cached = manager.getCategoryList("1", "newest", true);
		assertEquals(1, cached.folders.size());
		assertEquals("缓存里的杂志", cached.folders.get(0).title);

		// Ten minutes old counts as stale, so the next call must fetch instead of reading the
		// file.
		assertTrue(new File(cache).setLastModified(System.currentTimeMillis() - 10 * 60 * 1000L));
		FolderListBean fetched = manager.getCategoryList("1", "newest", true);
		assertEquals("brand 11's newest issue", "1105", fetched.folders.get(0).magazineId);
		assertTrue("the answer is cached again", new FileHandler().getContentByFile(cache).contains("\"1105\""));
	}
}
