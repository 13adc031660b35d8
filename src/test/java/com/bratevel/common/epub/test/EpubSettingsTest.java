/*
 * Opens book 301 and changes the reading settings in turn: text size, line spacing, night mode and
 * brightness. After each change it checks the script sent to the first chapter's page view, or the
 * window or colour that should follow. A size change starts a new page count, so the test runs
 * count again before the next change that needs a finished count. At the end it reopens the book
 * and checks that the first chapter's HTML is built with the kept size, spacing and colours.
 */
package com.bratevel.common.epub.test;

import static com.bratevel.TestSupport.*;
import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.epub.util.PreferencesUtil;
import com.bratevel.epublibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubSettingsTest {
	/**
	 * At 320 per page these widths give 4, 3, 3, 2 and 2 pages, and with the end page that makes
	 * 15.
	 */
	static final int[] WIDTHS = { 1000, 700, 900, 600, 640 };

	/**
	 * Text size up two steps (ignored while the pages are being counted again), line
	 * spacing 2, night mode and brightness; the reader opened again keeps size, spacing and mode.
	 */
	@Test
	public void changesAndKeepsSettings() throws Exception {
		Intent intent = intent(download("301"), "301");
		EpubReadActivity a = open(intent).get();
		count(a, WIDTHS);
		// opening moves the brightness bar only; the window keeps the system brightness
		assertEquals(-1f, a.getWindow().getAttributes().screenBrightness, 0f);
		showMenu(a);
		a.findViewById(R.id.epub_setting_tv).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_setting_ll).getVisibility());
		assertEquals("中", text(a, R.id.text_size_tv));

		a.findViewById(R.id.change_larger_tv).performClick();
		assertEquals("大", text(a, R.id.text_size_tv));
		// The size change is sent to the page as a line-height script call.
		assertEquals("javascript:changeLine(25.0)", shadowOf(web(a, 0)).getLastLoadedUrl());
		// A short idle leaves the new count running, so the next click lands while it is still
		// counting.
		idle(10);
		a.findViewById(R.id.change_larger_tv).performClick(); // still counting: ignored
		assertEquals("大", text(a, R.id.text_size_tv));
		count(a, WIDTHS);
		a.findViewById(R.id.change_larger_tv).performClick();
		assertEquals("特大", text(a, R.id.text_size_tv));
		// The largest size is stored as 30, which reappears as font-size:30px in the reopened
		// page's HTML.
		assertEquals(30, PreferencesUtil.getFontSize(a));

		// Spacing changes only say "计算中.." during a count, so the count started by the size change
		// has to finish first.
		count(a, WIDTHS);
		a.findViewById(R.id.jianju_two_tv).performClick();
		assertEquals("javascript:changeLine(60)", shadowOf(web(a, 0)).getLastLoadedUrl());
		// The chosen spacing button is shown in green.
		assertEquals(a.getResources().getColor(R.color.green), ((TextView) a.findViewById(R.id.jianju_two_tv)).getCurrentTextColor());

		a.findViewById(R.id.yejian_iv).performClick();
		assertEquals("javascript:changeColor('html, body, div, p, a, span, h1, h2, h3', '#cccccc','true')",
				shadowOf(web(a, 0)).getLastLoadedUrl());
		assertEquals(a.getResources().getColor(R.color.read_night_content_bg), bg(a));

		touch(a.findViewById(R.id.brightness_sb), 0.6f);
		// The bar maps to a 0 to 1 window brightness; the tolerance allows for the bar's steps.
		assertEquals(0.6f, a.getWindow().getAttributes().screenBrightness, 0.02f);

		a.findViewById(R.id.epub_back_iv).performClick();
		EpubReadActivity b = open(intent).get();
		assertEquals("特大", text(b, R.id.text_size_tv));
		assertEquals(b.getResources().getColor(R.color.read_night_content_bg), bg(b));
		// The kept settings are written into the HTML that is loaded, not sent as later script
		// calls.
		String html = shadowOf(web(b, 0)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("font-size:30px") && html.contains("line-height: 60px") && html.contains("'#cccccc','true'"));
	}

	/**
	 * Reads the colour of the reader's root layout, which night mode sets as a plain colour
	 * drawable.
	 */
	private static int bg(EpubReadActivity a) {
		return ((ColorDrawable) a.findViewById(R.id.at_epub_parant_rl).getBackground()).getColor();
	}
}
