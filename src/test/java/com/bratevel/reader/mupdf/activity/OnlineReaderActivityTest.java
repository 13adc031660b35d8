/*
 * Robolectric tests of reading online from the detail screen, run with a fixed device id after the
 * shared reader setup. detail() builds DetailActivity from an id and a magazine flag, then waits
 * until its private magBean field is filled. readOnline() clicks the read-online button, checks
 * that the started intent targets OnlineReaderActivity and builds that activity from it. The tests
 * poll with until() for drawn pages, turn pages by swipes, and count the downloaded files on disk
 * while the reader is paused and resumed.
 */
package com.bratevel.reader.mupdf.activity;

import static com.bratevel.TestSupport.*;
import static com.bratevel.reader.mupdf.activity.PdfReaderSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.doolandbasesdk.DetailActivity;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineReaderActivityTest {

	@Before
	public void setUp() throws Exception {
		// Starts the content server, resets BookmarkDao and OnlineApi and sets up the image
		// loader, so each test starts from the same shared state.
		PdfReaderSupport.setUp();
		setDeviceId("0a1b2c3d4e5f");
	}

	/** The detail of an issue or book, once its data has come. */
	private static DetailActivity detail(String id, boolean isMag) throws Exception {
		Intent intent = new Intent(app(), DetailActivity.class).putExtra("id", id).putExtra("isMag", isMag);
		final DetailActivity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		// magBean is private, so it is read by reflection; it stays null until the detail data has
		// arrived, and a click made earlier would act on no data.
		final Field bean = DetailActivity.class.getDeclaredField("magBean");
		bean.setAccessible(true);
		until(() -> bean.get(d) != null);
		return d;
	}

	/** Presses "read online" on the detail and opens the screen it starts. */
	private static ActivityController<OnlineReaderActivity> readOnline(final DetailActivity d) throws Exception {
		d.findViewById(com.bratevel.ninestar.reader.R.id.at_yb_online_tv).performClick();
		// The start may come after the click returns, so the peek polls without taking the intent,
		// and the get below then takes it.
		until(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent intent = shadowOf(d).getNextStartedActivity();
		assertEquals(OnlineReaderActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OnlineReaderActivity.class, intent).setup();
	}

	/** A page drawn into the view (turning to a page clears it first). */
	private static boolean shows(OnlineReaderActivity a) {
		return a.pageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) a.pageView.getDrawable()).getBitmap() != null;
	}

	private static int files(String dir) {
		String[] names = new File(dir).list();
		// list() gives null when the folder does not exist yet, which counts as zero files.
		return names == null ? 0 : names.length;
	}

	@Test
	public void job6_issueReadOnline_pagesComeAndShow_swipeTurns() throws Exception {
		DetailActivity closed = detail("1103", true); // its server data does not allow reading online
		// performClick still runs the listener on a view that is not clickable, so the refusal
		// shows in the toast and in no activity being started.
		assertFalse(closed.findViewById(com.bratevel.ninestar.reader.R.id.at_yb_online_tv).isClickable());
		closed.findViewById(com.bratevel.ninestar.reader.R.id.at_yb_online_tv).performClick();
		assertEquals("本期刊不支持在线试读", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(closed).getNextStartedActivity());

		final OnlineReaderActivity a = readOnline(detail("1101", true)).get();
		until(() -> a.magazine != null && shows(a));
		// Issue 1101 has four pages, indices 0 to 3, and the first page's file must already be on
		// disk.
		assertEquals(4, a.magazine.items.size());
		assertTrue(new File(ConstantUtil.getMagOnlineByUrl("1101", a.magazine.items.get(0).url)).exists());

		// A swipe of 250 pixels to the left turns to the next page; shows() is false until the new
		// page is drawn, and page 1 must no longer be pending.
		swipe(a.pageView, -250, 0);
		until(() -> shows(a));
		assertFalse(a.pageView.isWaitingForPage(1));
		swipe(a.pageView, -250, 0);
		swipe(a.pageView, -250, 0);
		swipe(a.pageView, -250, 0); // past the last page: stays on it
		until(() -> shows(a));
		assertFalse(a.pageView.isWaitingForPage(3));
	}

	@Test
	public void leavingStopsTheDownloads() throws Exception {
		ActivityController<OnlineReaderActivity> c = readOnline(detail("305", false)); // a book of 480 pages
		final OnlineReaderActivity a = c.get();
		until(() -> shows(a));
		c.pause();
		// The parent of the path for any file name, here "x", is the folder where book 305's
		// online pages go.
		String dir = new File(ConstantUtil.getBookOnlineByUrl("305", "x")).getParent();
		Thread.sleep(300); // the file under way may still finish; then nothing more comes
		int count = files(dir);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the main looper runs any posted work, so an unchanged count shows that no further
		// download started after the pause.
		assertEquals(count, files(dir));
		// Fewer than 480 files proves the pause came before the whole book had been fetched.
		assertTrue(count < 480);

		c.resume(); // back in front, the rest comes
		until(() -> files(dir) > count);
		// The full teardown stops the downloads before the next test runs.
		c.pause().stop().destroy();
	}
}
