/*
 * Robolectric test that page, progress and cipher flag are saved per id, and that other ids, even
 * ones sharing a prefix, read 0 and false.
 */
package com.bratevel.view.mupdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each PDF keeps its own reading page, progress and cipher flag; a new file starts at 0 and plain. */
@RunWith(RobolectricTestRunner.class)
public class PDFPreferencesDataTest {

	@Test
	public void pageProgressAndCipherFlagArePerFile() {
		Context c = RuntimeEnvironment.getApplication();
		PDFPreferencesData.savePageByMId(c, "mag1101", 4);
		PDFPreferencesData.saveCurrentProgress(c, "mag1101", 80);
		PDFPreferencesData.setDecodeById(c, "mag1101", true);
		assertEquals(4, PDFPreferencesData.getPageByMId(c, "mag1101"));
		assertEquals(80, PDFPreferencesData.getCurrentProgress(c, "mag1101").intValue());
		assertTrue(PDFPreferencesData.getDecodeById(c, "mag1101"));
		// "mag11011" starts with "mag1101" but reads 0, so the stored keys do not match by prefix.
		assertEquals(0, PDFPreferencesData.getPageByMId(c, "mag11011"));
		// The same number under a different prefix counts as a different file, with no progress
		// and the flag off.
		assertEquals(0, PDFPreferencesData.getCurrentProgress(c, "book1101").intValue());
		assertFalse(PDFPreferencesData.getDecodeById(c, "book1101"));
	}
}
