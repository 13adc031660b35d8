/*
 * Robolectric tests of FileHandler, all working in a JUnit temporary folder that is removed after
 * each test. They cover when a cached reply counts as stale, how a saved map is read back, and how
 * deleting a folder changes its size text.
 */
package com.bratevel.util_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cache, record and folder rules that ContentManager, the history and the shelves rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final FileHandler handler = new FileHandler();

	private String path(String name) {
		// Every path lies under the temporary root, so no test touches real app folders.
		return tmp.getRoot().getPath() + "/" + name;
	}

	private static void write(String path, int bytes) throws Exception {
		// Creates the parent folders first, so nested paths such as unzip/resource work; the file
		// holds the given number of zero bytes.
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		out.write(new byte[bytes]);
		out.close();
	}

	@Test
	public void cacheIsStaleWhenMissingEmptyOrOlderThanFiveMinutes() throws Exception {
		String cache = path("cache/mag_web/1_newest");
		assertTrue("no file: fetch", handler.getNeedLoad(cache));
		handler.writeResultToFile(cache, "{\"status\":1,\"data\":[\"杂志\"]}");
		assertFalse("just written: use it", handler.getNeedLoad(cache));
		assertEquals("{\"status\":1,\"data\":[\"杂志\"]}", handler.getContentByFile(cache));
		// Setting the time back six minutes puts the file past the five-minute limit;
		// setLastModified returns false on failure, which the assert catches.
		assertTrue(new File(cache).setLastModified(System.currentTimeMillis() - 6 * 60 * 1000L));
		assertTrue("six minutes old: fetch again", handler.getNeedLoad(cache));
		// A file that exists but holds empty text also counts as stale.
		handler.writeResultToFile(cache, "");
		assertTrue("empty: fetch", handler.getNeedLoad(cache));
	}

	@Test
	public void savedMapComesBackAndAMissingOneIsEmpty() throws Exception {
		String file = path("collectpath/record");
		Map<String, Object> missing = handler.getMap(file);
		assertTrue(missing.isEmpty());
		missing.put("5001", 1450000000000L);
		// The map from a missing file can be changed and saved; reading it back and adding a
		// second key must keep the first one.
		handler.saveMap(missing, file);
		Map<String, Object> again = handler.getMap(file);
		again.put("5002", 1460000000000L);
		handler.saveMap(again, file);
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("5001", 1450000000000L);
		expected.put("5002", 1460000000000L);
		assertEquals(expected, handler.getMap(file));

		// Plain text in place of an object stream makes getObject return null, and getMap return
		// an empty map rather than fail.
		handler.writeResultToFile(file, "not an object stream");
		assertNull("a file that holds no object gives null", handler.getObject(file));
		assertTrue(handler.getMap(file).isEmpty());
	}

	@Test
	public void deleteTakesTheFolderWithEverythingInItAndItsSizeText() throws Exception {
		String dir = path("download/mag/1101");
		write(dir + "/magazine.pep2", 2048);
		write(dir + "/unzip/resource/a", 1024);
		write(path("download/mag/1102/magazine.pep2"), 10);
		// The 1101 folder holds 2048 + 1024 = 3072 bytes, shown as 3.0 K; the 10 bytes in its
		// sibling 1102 are not counted.
		assertEquals("3.0 K", handler.getFileSize(dir));
		handler.delete(dir);
		assertFalse(new File(dir).exists());
		assertEquals("0.0 K", handler.getFileSize(dir));
		assertTrue("a sibling stays", new File(path("download/mag/1102/magazine.pep2")).isFile());
	}
}
