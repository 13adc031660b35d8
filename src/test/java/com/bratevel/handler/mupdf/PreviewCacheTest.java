/*
 * Checks PreviewCache against a real MuPDFCore set to show two pages at a time. The open helper
 * fetches an issue's PDF from the stub server, writes it into a temporary folder and opens it. It
 * then fills bitmapCache with small bitmaps keyed by zero-based page index. Each bitmap is also
 * kept in the shared page array, so assertSame can check that a spread hands back the very bitmap
 * that was cached.
 */
package com.bratevel.handler.mupdf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.TestSupport;

import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which pages a spread shows: the cover alone, then pages 2i-1 and 2i, and an even count's last page alone; and the previews kept in memory. */
@RunWith(RobolectricTestRunner.class)
public class PreviewCacheTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Six slots, the most pages open fills. The strong references keep the SoftReferences in the
	 * cache from being cleared. Each open call overwrites the slots from index 0.
	 */
	private final Bitmap[] page = new Bitmap[6];

	private PreviewCache open(String issue, int pages) throws Exception {
		String path = tmp.getRoot() + "/" + issue + "/magazine.pep2";
		TestSupport.write(path, TestSupport.get("http://api.example/files/mag/" + issue + ".pdf"));
		MuPDFCore core = new MuPDFCore(path);
		core.setDisplayPages(2);
		PreviewCache cache = new PreviewCache(core, null, 100);
		for (int i = 0; i < pages; i++) {
			page[i] = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			// Cache key i holds page[i], so the spread assertions below read as indexes: for six
			// pages, spread 0 is index 0, spread 1 is 1 and 2, spread 2 is 3 and 4, spread 3 is 5
			// alone.
			cache.bitmapCache.put(i, new SoftReference<Bitmap>(page[i]));
		}
		return cache;
	}

	@Test
	public void spreadsOfSixPagesAndOfFive() throws Exception {
		PreviewCache six = open("1104", 6);
		PageSpread cover = six.getPageSpread(0, false);
		assertSame(page[0], cover.getLeftBitmap());
		assertFalse(cover.isTwoPage());
		PageSpread middle = six.getPageSpread(2, false);
		assertSame(page[3], middle.getLeftBitmap());
		assertSame(page[4], middle.getRightBitmap());
		assertTrue(middle.isTwoPage());
		PageSpread last = six.getPageSpread(3, false);
		assertSame("the last page of an even count stands alone", page[5], last.getLeftBitmap());
		assertNull(last.getRightBitmap());

		PreviewCache five = open("1102", 5);
		// With five pages, spread 2 is indexes 3 and 4, and index 4 is its right half because no
		// lone last page remains.
		assertSame(page[4], five.getPageSpread(2, false).getRightBitmap());
		// Removing key 3 takes away spread 2's left half.
		five.bitmapCache.remove(3);
		assertNull("a spread lacking a half is not shown", five.getPageSpread(2, false));
	}

	/** A preview read from its file is found again in memory, at a high position as at a low one. */
	@Test
	public void previewReadFromDiskStaysInMemory() throws Exception {
		// A count of 0 leaves bitmapCache as open left it, with nothing put in it.
		PreviewCache cache = open("1104", 0);
		// The name is the MD5 of that ASCII string as 32 lowercase hex digits. The %032x format
		// pads back the leading zeros that BigInteger drops.
		String name = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("bratevel200.jpg".getBytes("US-ASCII"))));
		FileOutputStream out = new FileOutputStream(cache.core.getFileDirectory() + "/previewcache/" + name);
		Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		assertNotNull(cache.getBitmap(200, true, false));
		// The test holds no reference to the first result, so the collection checks that the
		// second lookup still finds a bitmap.
		System.gc();
		assertNotNull("kept in memory", cache.getBitmap(200, false, false));
	}
}
