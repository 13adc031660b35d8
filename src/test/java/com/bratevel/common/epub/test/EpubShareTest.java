/*
 * Opens book 302, shows the bars and taps share. The test checks that the latest dialog is showing
 * with four platforms, the first being "微信好友". Closing that dialog must set the window back to
 * fullscreen.
 */
package com.bratevel.common.epub.test;

import static com.bratevel.TestSupport.*;
import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.bratevel.epublibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EpubShareTest {

	/** The share button in the top bar opens the share dialog with its platforms; closing it hides the bars again. */
	@Test
	public void sharesTheBook() throws Exception {
		EpubReadActivity a = open(intent(download("302"), "302")).get();
		showMenu(a);
		assertEquals(View.VISIBLE, a.findViewById(R.id.epub_top_bar).getVisibility());
		a.findViewById(R.id.epub_share_iv).performClick();
		idle(100);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The grid's id comes from the reader app's own R class, not the EPUB library's, because
		// the dialog's layout lives there.
		GridView grid = (GridView) d.findViewById(com.bratevel.ninestar.reader.R.id.dialog_share_choose_gridview);
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("微信好友", grid.getAdapter().getItem(0));
		// Clearing the flags first means the fullscreen flag seen after dismiss can only have been
		// set by closing the dialog.
		a.getWindow().getDecorView().setSystemUiVisibility(0);
		d.dismiss();
		idle(100);
		assertTrue((a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
	}
}
