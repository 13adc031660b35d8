/*
 * Drives NewReaderActivity online and offline against the content server. openOnline builds one
 * OutputBean per id and lets BratevelSdk.readArticleOnline start the reader from a plain host; the
 * reader is then built from the recorded intent. openOffline does the same through
 * OpenTargetActivityUtils.openJXOffLineSweepReaderActivity, after downloadArchive has written an
 * issue's archive and its offline row. ReaderPoll gives each page's view, WebView and loaded HTML,
 * and the tests wait with TestSupport.until because articles and pictures arrive asynchronously.
 * Settings are checked in the "font" and "readmodel" preferences, and the reading place in
 * "mId_article" and the row's read progress.
 */
package com.bratevel.doolandbasesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.bratevel.TestSupport;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.dooland.AndroidCode;
import com.bratevel.common.base.BratevelSdk;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.bean.out.OutputBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.sdk.R;
import com.bratevel.stubserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewReaderActivityTest {

	@Before
	public void server() {
		ContentServer.ensureStarted();
		BratevelSdk.init(RuntimeEnvironment.getApplication(), "ninestarreader"); // as the host app does
	}

	/**
	 * Only id is set on each bean, and the server supplies title and body; index 0 is the page
	 * opened first.
	 */
	private static NewReaderActivity openOnline(String... ids) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<OutputBean> beans = new ArrayList<OutputBean>();
		for (String id : ids) {
			OutputBean b = new OutputBean();
			b.id = id;
			beans.add(b);
		}
		BratevelSdk.readArticleOnline(host, beans, 0);
		Intent started = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(NewReaderActivity.class, started).setup().get();
	}

	/** Pages load their article from the server; a swipe loads the next; a failed one offers a reload. */
	@Test
	public void readsArticlesOnline() throws Exception {
		// 9999 is an id the server has no article for.
		final NewReaderActivity a = openOnline("5001", "5002", "9999");
		TestSupport.until("article 5001", () -> ReaderPoll.html(a, 0) != null);
		String html = ReaderPoll.html(a, 0);
		// The HTML carries the body text and the 18px size in use before the menus test raises it.
		assertTrue(html, html.contains("Stalls lined the river bank") && html.contains("font-size: 18px"));
		assertEquals("The Night Market Returns", text(a, 0, R.id.reader_content_textview_title));
		// the body's pictures come as placeholders, then are fetched and put in by their element id
		assertTrue(html.contains("<img id=\"5001_2\" src=\"file:///android_asset/bratevel/article_html_content_loading.png\""));
		ReaderPoll.picturesShown(a, 0, "http://api.example/img/art/5001_1.png", "http://api.example/img/art/5001_2.png");

		a.viewPager.setCurrentItem(1); // swipe
		TestSupport.until("article 5002", () -> ReaderPoll.html(a, 1) != null);
		assertTrue(ReaderPoll.html(a, 1).contains("A shelf of donated books"));
		assertEquals("A Library in a Bus Stop", text(a, 1, R.id.reader_content_textview_title));

		a.viewPager.setCurrentItem(2); // an article the server doesn't have
		final View error = ReaderPoll.page(a, 2).findViewById(R.id.reader_content_textview_error);
		// A failed load shows the error view, toasts the server's message and leaves the page with
		// no HTML.
		TestSupport.until("the reload control", () -> error.getVisibility() == View.VISIBLE);
		assertEquals("no article 9999", TestSupport.toast());
		assertNull(ReaderPoll.html(a, 2));
		// The click hides the error and shows the loading bar at once, before any answer arrives.
		error.performClick(); // reload: asks the server again
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, ReaderPoll.page(a, 2).findViewById(R.id.reader_loading_bar).getVisibility());
		// The toast is reset so the second check sees the toast from the new answer, not the first
		// one.
		ShadowToast.reset();
		TestSupport.until("the second answer", () -> error.getVisibility() == View.VISIBLE);
		assertEquals("no article 9999", TestSupport.toast());
	}

	/** Contents jumps to an article; text size reaches every page and is kept; night mode; brightness; back. */
	@Test
	public void menus() throws Exception {
		final NewReaderActivity a = openOnline("5001", "5002", "5003");
		TestSupport.until("article 5001", () -> ReaderPoll.html(a, 0) != null);

		ReaderPoll.page(a, 0).findViewById(R.id.menu_linear_jx_mulu_iv).performClick(); // contents
		// The contents popup lists one row per opened id, three here.
		ListView list = (ListView) popup().findViewById(R.id.jx_mulu_bookshelf_lv);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("The Night Market Returns", ((TextView) row.findViewById(R.id.list_info_item_tv_title)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.list_info_item_tv_source)).getText().toString()); // not "null"
		// Tapping row 2 moves the pager to page 2 and gives that title the read colour.
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals(2, a.viewPager.getCurrentItem());
		int read = a.getResources().getColor(R.color.grey_light_color); // the chosen article's title shows it read
		assertEquals(read, title(list, 2).getCurrentTextColor());
		assertNotEquals(read, title(list, 0).getCurrentTextColor());
		TestSupport.until("article 5003", () -> ReaderPoll.html(a, 2) != null);
		assertTrue(ReaderPoll.html(a, 2).contains("more benches in the old park"));

		ReaderPoll.page(a, 2).findViewById(R.id.menu_linear_five_rl).performClick(); // settings
		View panel = popup();
		// One press of the big-font button raises the size from 18px to 20px.
		panel.findViewById(R.id.pw_font_big_tv).performClick();
		for (int p = 1; p <= 2; p++) // both live pages take the new size at once
			assertEquals("javascript:document.body.style.fontSize='20px';", shadowOf(ReaderPoll.web(a, p)).getLastLoadedUrl());
		// The size is stored under font_size in the "font" preferences, where later readers find
		// it.
		assertEquals(20, a.getSharedPreferences("font", 0).getInt("font_size", 0));

		panel.findViewById(R.id.pw_night_imageview).performClick();
		// Night mode is stored as readmodel_value, and the current page gets the new colour
		// through a loaded URL.
		assertTrue(a.getSharedPreferences("readmodel", 0).getBoolean("readmodel_value", false));
		assertTrue(shadowOf(ReaderPoll.web(a, 2)).getLastLoadedUrl().contains("color:#CCCCCC"));

		SeekBar bar = (SeekBar) panel.findViewById(R.id.pw_liangdu_seekbar);
		// The listener is called directly; progress 50 gives window brightness 0.5, and the system
		// setting of 127 equals 255 times 0.5 with the fraction dropped.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		assertEquals(0.5f, a.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(127, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

		a.viewPager.setCurrentItem(1); // an article built after the changes has the new size and colour
		TestSupport.until("article 5002", () -> ReaderPoll.html(a, 1) != null);
		assertTrue(ReaderPoll.html(a, 1).contains("color: #CCCCCC; font-size: 20px;"));
		// Back finishes the reader and returns the index of the page shown, 1 here.
		ReaderPoll.page(a, 1).findViewById(R.id.menu_linear_one_rl).performClick(); // back
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("index", -1));

		final NewReaderActivity again = openOnline("5002"); // the size and the colour are kept
		TestSupport.until("article 5002", () -> ReaderPoll.html(again, 0) != null);
		assertTrue(ReaderPoll.html(again, 0), ReaderPoll.html(again, 0).contains("color: #CCCCCC; font-size: 20px;"));
	}

	/**
	 * Builds a fresh row view for the position so its title colour can be read.
	 */
	private static TextView title(ListView list, int position) {
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.list_info_item_tv_title);
	}

	/** The content of the popup shown last. */
	static View popup() {
		// The main looper is idled first so the popup opened by the click exists before the latest
		// popup window is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Puts issue magId's article archive on disk as a finished download does: the file and the issue's row. */
	static void downloadArchive(String magId) {
		// The row from downloadMagazine carries the archive URL; the archive is fetched to the TW
		// path and the row is stored as finished (state 2), under the same kind of key as "tw1105"
		// in getReadProgress.
		OfflineSubBean row = ContentManager.getInstance(RuntimeEnvironment.getApplication()).downloadMagazine(magId, true).bean;
		assertNotNull(ConstantUtil.downLoadImagefromUrl(row.url, ConstantUtil.getTwFileNamePath(magId)));
		row.fileId = ConstantUtil.TW + magId;
		row.state = 2;
		DBHanlderDao.getInstance(RuntimeEnvironment.getApplication()).saveOfflineMagSubBean(row);
	}

	static NewReaderActivity openOffline(String magId) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		OpenTargetActivityUtils.openJXOffLineSweepReaderActivity(host, magId); // as the folder and the shelf do
		return Robolectric.buildActivity(NewReaderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	/** An issue's archive is unpacked on first opening, read from disk with its pictures; the place is kept. */
	@Test
	public void readsAnIssueOffline() throws Exception {
		downloadArchive("1105");
		// The archive's bytes are kept so the end of the test can show that opening the issue
		// leaves the downloaded file unchanged.
		byte[] archive = Files.readAllBytes(new File(ConstantUtil.getTwFileNamePath("1105")).toPath());
		final NewReaderActivity a = openOffline("1105");
		TestSupport.until("article 5001 from disk", () -> ReaderPoll.html(a, 0) != null);
		// The issue holds three articles.
		assertEquals(3, a.itemCount);
		// Unpacking puts index.json under getArtcleFileZipDir and pictures under resource/, named
		// by the MD5 of their URL; the HTML points at that local path, not the web URL.
		String unzip = ConstantUtil.getArtcleFileZipDir("1105");
		assertTrue(new File(unzip + "index.json").isFile());
		String html = ReaderPoll.html(a, 0);
		assertTrue(html, html.contains("Stalls lined the river bank"));
		String picture = unzip + "resource/" + ConstantUtil.getMD5("http://api.example/img/art/5001_1.png");
		assertTrue(new File(picture).isFile());
		assertTrue(html, html.contains("src=\"" + picture + "\""));
		assertEquals("The Night Market Returns", text(a, 0, R.id.reader_content_textview_title));
		a.viewPager.setCurrentItem(1);
		TestSupport.until("article 5002", () -> ReaderPoll.html(a, 1) != null);
		assertTrue(ReaderPoll.html(a, 1).contains("A shelf of donated books"));
		// Finishing on the second of three articles stores 66.7: 2 of 3 as a percentage.
		a.finish();
		assertEquals(66.7f, DBHanlderDao.getInstance(a).getReadProgress("tw1105"), 0.001f);
		assertArrayEquals(archive, Files.readAllBytes(new File(ConstantUtil.getTwFileNamePath("1105")).toPath()));

		final NewReaderActivity again = openOffline("1105"); // reopens at the article last read
		// viewPager is null until the index has been read; the reopened reader then starts at page
		// 1.
		TestSupport.until("the index", () -> again.viewPager != null);
		assertEquals(1, again.viewPager.getCurrentItem());
		TestSupport.until("article 5002 again", () -> ReaderPoll.html(again, 1) != null);
		assertEquals("A Library in a Bus Stop", text(again, 1, R.id.reader_content_textview_title));
	}

	/** The archive's rules: a plain (unciphered) archive still opens through the retry; pictures on disk open
	 * the viewer; progress never goes back; a missing archive closes the reader. */
	@Test
	public void offlineArchiveRules() throws Exception {
		downloadArchive("1205");
		String tw = ConstantUtil.getTwFileNamePath("1205");
		AndroidCode.getInstance().op(tw, AndroidCode.getInstance().gs()); // as a plain zip
		final NewReaderActivity a = openOffline("1205");
		TestSupport.until("article 5004", () -> ReaderPoll.html(a, 0) != null);
		assertTrue(ReaderPoll.html(a, 0).contains("The ridge trail climbs"));

		// Pictures on disk sit under getArtcleFileMedia, named by the MD5 of their URL; tapping
		// the file URL of the second one opens the viewer at 2/2, with that path as its media file
		// at index 1.
		String picture = ConstantUtil.getArtcleFileMedia("1205", ConstantUtil.getMD5("http://api.example/img/art/5004_1.png"));
		NewImageReadActivityTest.tapPicture(ReaderPoll.web(a, 0), "file://" + picture);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent open = shadowOf(a).getNextStartedActivity();
		NewImageReadActivity viewer = Robolectric.buildActivity(NewImageReadActivity.class, open).setup().get();
		assertEquals("2/2", ((TextView) viewer.findViewById(R.id.read_img_page_tv)).getText().toString());
		assertEquals(picture, viewer.getMediaFile(1));

		// Finishing on the last of three pages stores 100.
		a.viewPager.setCurrentItem(2);
		a.finish();
		assertEquals(100f, DBHanlderDao.getInstance(a).getReadProgress("tw1205"), 0.001f);
		final NewReaderActivity again = openOffline("1205");
		TestSupport.until("the index", () -> again.viewPager != null);
		// Finishing on page 0 the second time leaves progress at 100 but stores place 0 under the
		// issue id in mId_article.
		again.viewPager.setCurrentItem(0);
		again.finish();
		assertEquals(100f, DBHanlderDao.getInstance(a).getReadProgress("tw1205"), 0.001f);
		assertEquals(0, a.getSharedPreferences("mId_article", 0).getInt("1205", -1));

		final NewReaderActivity none = openOffline("1305"); // never downloaded
		// The reader closes itself after setup, so the test waits for it to be finishing.
		TestSupport.until("the reader to close", () -> none.isFinishing());
	}

	/**
	 * Reads a text view's text on the given reader page.
	 */
	static String text(NewReaderActivity a, int page, int id) {
		return ((TextView) ReaderPoll.page(a, page).findViewById(id)).getText().toString();
	}
}
