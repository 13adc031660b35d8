/*
 * Walks book 301 to its end page with the next-chapter button, then checks the recommendations
 * there. It waits for all three slots to fill, asks for new ones and waits until the first title
 * changes. Last, it taps the first slot and reads the activity that would start next, checking the
 * store URL built from the book id in the slot's tag.
 */
package com.bratevel.common.epub.test;

import static com.bratevel.common.epub.test.EpubSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bratevel.TestSupport;
import com.bratevel.epublibrary.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubEndPageTest {

	/** The end page shows three books the server recommends; "换一换" asks again; a tap opens the book's store page. */
	@Test
	public void recommendsOtherBooks() throws Exception {
		final EpubReadActivity a = open(intent(download("301"), "301")).get();
		showMenu(a);
		// Five next-chapter clicks from chapter 0 pass the book's chapters and land on slot 5, the
		// end page.
		for (int i = 0; i < 5; i++)
			a.findViewById(R.id.epub_next_tv).performClick();
		assertEquals(5, cur(a));
		// The third title is filled last among the three, so a non-empty one means the whole set
		// has arrived.
		TestSupport.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, R.id.mag_title_tv3).length() > 0;
			}
		});
		final String first = text(a, R.id.mag_title_tv1);
		assertNotEquals("The Lighthouse Keeper", first);
		assertEquals(View.GONE, a.findViewById(R.id.endview_progressbar).getVisibility());

		a.findViewById(R.id.change_btn).performClick();
		// The refresh has answered once the first slot shows a different title.
		TestSupport.until(new Callable<Boolean>() {
			public Boolean call() {
				return !text(a, R.id.mag_title_tv1).equals(first);
			}
		});
		// Each slot's tag holds the id of the book it recommends, and the store page URL below is
		// built from that id.
		String id = (String) a.findViewById(R.id.mag_rl1).getTag();
		assertTrue(id.matches("30[2-5]"));

		a.findViewById(R.id.mag_rl1).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.bratevel.ninestar.reader.BrowserActivity", next.getComponent().getClassName());
		assertEquals("http://store.example/index.php/Shuji/book_detail/" + id + "/", next.getStringExtra("url"));
		assertFalse(next.getBooleanExtra("isShowTitle", true));
	}
}
