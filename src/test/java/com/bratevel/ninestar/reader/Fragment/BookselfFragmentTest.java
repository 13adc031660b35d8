/*
 * Follows one user session through MainActivity's bookshelf. The test checks the recently-read
 * strip and its empty-list label as the shelf's ViewPager moves between sub-tabs: books at 0,
 * papers at 1 and magazines at 2. Book 304 is downloaded and read through a BrowserActivity built
 * beside the main screen, and paper 503 is subscribed to and opened from the papers grid. Each
 * time, the strip is checked only after backToMain has cycled the main screen and let it settle.
 */
package com.bratevel.ninestar.reader.Fragment;

import static com.bratevel.TestSupport.*;
import static com.bratevel.ninestar.BooksTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bratevel.ninestar.reader.BrowserActivity;
import com.bratevel.ninestar.reader.MainActivity;
import com.bratevel.ninestar.reader.R;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookselfFragmentTest {

	@Test
	public void recentlyReadStripFollowsTheSubTabAndOpensTheReader() throws Exception {
		start();
		MainActivity act = main();
		AdapterView<?> strip = (AdapterView<?>) act.findViewById(R.id.fr_bookself_latestread_twv);
		View none = act.findViewById(R.id.fr_bookself_latestread_tv);
		// With nothing read yet, the label is shown instead of the strip.
		assertEquals(View.VISIBLE, none.getVisibility());

		// a book downloaded and read from its store page, then back on the shelf
		ActivityController<BrowserActivity> store = Robolectric.buildActivity(BrowserActivity.class,
				new Intent(act, BrowserActivity.class).putExtra("url", STORE + "Shuji/book_detail/304/")).setup();
		WebView wv = (WebView) store.get().findViewById(R.id.at_browser_wv);
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, STORE + "Shuji/download_book/304");
		until("304 done", stateIs("304", 2));
		// The PDF reader is only started here, never run; this read is what brings 304 to the
		// strip.
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, STORE + "Shuji/read_book/304.html");
		// The store screen is torn down before the shelf is checked.
		store.pause().stop().destroy();
		// The subscription gives the papers grid a paper to show; subscribe ends with the
		// bookshelf tab shown.
		subscribe(act, "503");
		backToMain();
		assertEquals(1, strip.getAdapter().getCount());
		assertEquals(View.GONE, none.getVisibility());
		// The single entry opens 304 in the PDF reader at its download path.
		strip.getChildAt(0).performClick();
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(NewMuPDFActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ConstantUtil.getDownFileName("304"), started.getStringExtra("path"));

		// the papers sub-tab: nothing read yet; a paper opened from the grid comes to the strip
		ViewPager pager = (ViewPager) act.findViewById(R.id.fr_bookself_vp);
		// The switch is made without animation, then settle lets the strip's delayed refresh run.
		pager.setCurrentItem(1, false);
		settle();
		// The strip is empty again for papers, since no paper has been read yet.
		assertEquals(View.VISIBLE, none.getVisibility());
		GridView papers = (GridView) act.findViewById(R.id.fr_dingyue_gv);
		// A pull on the grid's pull-to-refresh parent loads the subscribed paper into it as child
		// 0.
		pull((View) papers.getParent());
		settle();
		papers.getChildAt(0).performClick();
		assertNotNull(shadowOf(act).getNextStartedActivity());
		backToMain();
		assertEquals(1, strip.getAdapter().getCount());
		strip.getChildAt(0).performClick();
		started = shadowOf(act).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
		// A paper in the strip opens the in-app browser on the paper's read page.
		assertEquals(STORE + "Baozhi/read/503/", started.getStringExtra("url"));

		// the magazines sub-tab: no magazine read
		pager.setCurrentItem(2, false);
		settle();
		// The magazines sub-tab lists nothing, since no magazine was read.
		assertEquals(0, strip.getAdapter().getCount());
		assertEquals(View.VISIBLE, none.getVisibility());
	}
}
