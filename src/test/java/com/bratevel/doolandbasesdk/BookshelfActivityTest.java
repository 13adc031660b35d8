/*
 * Fills the shelf with downloads saved through DownloadsTestSupport, opens BookshelfActivity from
 * a home screen's right title button, and drives its grid. A tap on a paused article archive
 * resumes it, and taps on finished items start the readers. Edit mode deletes a selected item
 * together with its folder. controller holds the open shelf so tearDown can close it, and tearDown
 * also shuts down DownloadManager so no download runs past the test. Which home screen opens the
 * shelf decides whether magazines or books are listed.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.TestSupport.*;
import static com.bratevel.doolandbasesdk.DownloadsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;
import com.bratevel.sdk.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookshelfActivityTest {
	/**
	 * Set by open, and tearDown closes only the last one, so the test closes the first shelf
	 * itself before opening the second.
	 */
	private ActivityController<BookshelfActivity> controller;

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		DownloadManager.getInstance().shutdown();
	}

	/** Opened from an SDK home screen's title button (magazines, or books). */
	private BookshelfActivity open(boolean isMag) {
		Class<? extends Activity> home = isMag ? MagMainFActivity.class : BookMainFActivity.class;
		// The home screen is fully set up, so its right title button builds the same intent a
		// user's tap would.
		Activity a = Robolectric.buildActivity(home).setup().get();
		a.findViewById(R.id.rightTv).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		controller = Robolectric.buildActivity(BookshelfActivity.class, intent).setup();
		return controller.get();
	}

	/**
	 * A GridView creates its child views only after measure and layout, so the grid is laid out at
	 * a fixed 1080 by 1800 and the main looper is drained before a child is taken.
	 */
	private static View cell(BookshelfActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.at_periodical_gv);
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 1800);
		shadowOf(Looper.getMainLooper()).idle();
		return grid.getChildAt(position);
	}

	/**
	 * Joins the fileIds in adapter order with spaces, e.g. "tw1305" after the delete. It is used
	 * both to find the archive's position and to check what remains.
	 */
	private static String titles(BookshelfActivity a) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.bookshelfAdapter.getCount(); i++)
			b.append(((OfflineSubBean) a.bookshelfAdapter.getItem(i)).fileId).append(' ');
		return b.toString().trim();
	}

	/** Magazines (with article archives) or books by type; a tap resumes with live state, reads; edit and delete. */
	@Test
	public void shelfByTypeResumesReadsAndDeletes() throws Exception {
		start(true);
		// The magazine and the book are saved with 2, which the taps below treat as finished; the
		// archive is saved with 0, so a tap has to start it.
		final OfflineSubBean pdf = saveIssue(ConstantUtil.MAG, "1301", "13", "2013-11", 2);
		final OfflineSubBean tw = saveIssue(ConstantUtil.TW, "1305", "13", "2015-12", 0);
		saveIssue(ConstantUtil.BOOK, "304", "", null, 2);

		final BookshelfActivity a = open(true);
		assertEquals("期刊架", ((TextView) a.findViewById(R.id.at_local_middle)).getText().toString());
		// Only the two magazine-side items are listed; the book belongs to the book shelf.
		assertEquals(2, a.bookshelfAdapter.getCount());
		// Adapter order is not fixed, so the archive's position is read from its "tw" prefix.
		int twAt = titles(a).startsWith("tw") ? 0 : 1;
		assertEquals(View.VISIBLE, cell(a, twAt).findViewById(R.id.item_pic_twtag_iv).getVisibility());

		// a tap resumes the paused archive; its state reaches the shelf live until done
		cell(a, twAt).performClick();
		// At least 1 rather than exactly 1, because the small file may already be done by this
		// line.
		assertTrue(state(tw.fileId) >= 1); // downloading (or already done: the file is small)
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((OfflineSubBean) a.bookshelfAdapter.getItem(titles(a).startsWith("tw") ? 0 : 1)).state == 2;
			}
		});
		assertEquals(2, state(tw.fileId));
		// The finished file's length must equal the size saved for it.
		assertEquals(tw.fileSize, new File(tw.path).length());

		// a finished magazine opens the PDF reader, a finished archive the article reader offline
		cell(a, 1 - twAt).performClick();
		assertEquals(NewMuPDFActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		cell(a, twAt).performClick();
		Intent reader = shadowOf(a).getNextStartedActivity();
		assertEquals(NewReaderActivity.class.getName(), reader.getComponent().getClassName());

		// edit, select the magazine, delete: row and folder gone
		a.findViewById(R.id.at_local_right).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.at_local_second).getVisibility());
		cell(a, 1 - twAt).performClick();
		a.findViewById(R.id.at_local_second).performClick();
		assertEquals("tw1305", titles(a));
		// -1 means no saved row is left for that fileId.
		assertEquals(-1, state(pdf.fileId));
		// Deleting removes the item's parent folder as well as the file.
		assertFalse(new File(pdf.path).getParentFile().exists());
		controller.pause().stop().destroy();

		// the book shelf shows books only
		BookshelfActivity books = open(false);
		assertEquals("书架", ((TextView) books.findViewById(R.id.at_local_middle)).getText().toString());
		assertEquals("book304", titles(books));
	}
}
