package com.bratevel.common.epub.test;

import static com.bratevel.TestSupport.*;
import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.bratevel.TestSupport;
import com.bratevel.epublibrary.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubRulesTest {

	/**
	 * Pages = ceil(width / 320 dp): the counting view numbers each chapter's first page and keeps
	 * the counts under title + size + spacing; the next opening uses them without counting. A
	 * chapter's own view counts the same way, at least one page. While counting, the seek bar
	 * does not jump and spacing only says "计算中..".
	 */
	@Test
	public void countsPagesFromWidthsAndKeepsTheCount() throws Exception {
		Intent intent = intent(download("302"), "302");
		EpubReadActivity a = open(intent).get();
		report(web(a, 0), 640);
		showMenu(a);
		touch(a.findViewById(R.id.epub_read_sb), 0.75f);
		assertEquals("计算中...", text(a, R.id.epub_progress_tv));
		assertEquals(0, cur(a));
		a.findViewById(R.id.jianju_one_tv).performClick();
		assertEquals("计算中..", toast());

		count(a, 320, 321, 960, 100);
		assertEquals("0:1:1,1:2:2,2:4:3,3:7:1", a.getSharedPreferences("font_and_sapce", Context.MODE_PRIVATE)
				.getString("Small Machines201.0", null));
		assertEquals("1/8", text(a, R.id.epub_progress_tv));
		report(web(a, 0), 0);
		assertEquals("本篇还剩0页", pageText(a, R.id.epub_read_content_page_tv));
		report(web(a, 0), 641);
		assertEquals("本篇还剩2页", pageText(a, R.id.epub_read_content_page_tv));
		a.finish();

		EpubReadActivity b = open(intent).get();
		idle(1200);
		assertNull(shadowOf((WebView) b.findViewById(R.id.cwebview)).getLastLoadDataWithBaseURL());
		assertEquals("1/8", text(b, R.id.epub_progress_tv));
		b.findViewById(R.id.epub_setting_tv).performClick();
		b.findViewById(R.id.change_small_tv).performClick();
		assertEquals("小", text(b, R.id.text_size_tv));
	}

	/** A chapter whose file holds no text counts as one page, and counting goes on past it. */
	@Test
	public void emptyChapterCountsOnePage() throws Exception {
		String path = download("302");
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(Files.readAllBytes(Paths.get(path))));
		ByteArrayOutputStream book = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(book);
		byte[] buf = new byte[8192];
		for (ZipEntry e; (e = in.getNextEntry()) != null;) {
			out.putNextEntry(new ZipEntry(e.getName()));
			for (int n; !e.getName().equals("OEBPS/ch3.xhtml") && (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		}
		out.close();
		TestSupport.write(path, book.toByteArray());
		EpubReadActivity a = open(intent(path, "302")).get();
		count(a, 320, 321, 100);
		assertEquals("0:1:1,1:2:2,2:4:1,3:5:1", a.getSharedPreferences("font_and_sapce", Context.MODE_PRIVATE)
				.getString("Small Machines201.0", null));
	}

	/**
	 * The kept place: the page inside the chapter goes to that chapter only (its neighbours open
	 * at their first page); leaving on the end page reopens the end page, with 100 % read.
	 */
	@Test
	public void keptPlaceGoesToItsChapter() throws Exception {
		Intent intent = intent(download("301"), "301");
		EpubReadActivity a = open(intent).get();
		count(a, 1000, 700, 900, 600, 640);
		showMenu(a);
		touch(a.findViewById(R.id.epub_read_sb), 0.7f); // page 15 * 70 / 100 = 10: chapter 2, its third page
		assertEquals(2, cur(a));
		waitLoaded(a, 2);
		assertEquals(2, web(a, 2).getMCurScreen());
		a.finish();

		EpubReadActivity b = open(intent).get();
		assertEquals(2, cur(b));
		for (int ch = 1; ch <= 3; ch++) {
			waitLoaded(b, ch);
			report(web(b, ch), 900);
		}
		assertEquals(0, web(b, 1).getMCurScreen());
		assertEquals(2, web(b, 2).getMCurScreen());
		assertEquals(0, web(b, 3).getMCurScreen());
		idle(1200);
		for (int i = 0; i < 3; i++)
			b.findViewById(R.id.epub_next_tv).performClick();
		assertEquals(5, cur(b));
		b.finish();
		assertEquals(100f, shadowOf(b).getResultIntent().getFloatExtra("readerProgress", 0), 0.001f);

		final EpubReadActivity c = Robolectric.buildActivity(EpubReadActivity.class, intent).setup().get();
		TestSupport.until(new Callable<Boolean>() {
			public Boolean call() {
				return cur(c) == 5;
			}
		});
	}
}
