/*
 * Exercises the PDF reader through PdfReaderSupport. openBook opens book 304 the way my books
 * does, from a plain PDF at its download path, while issue() prepares a magazine file for the SDK
 * path. The tests cover opening, showing and hiding the menu, page turns by swipe and slider,
 * bookmarks with notes, reading direction, sharing, the kept reading position and the percentage
 * shown in my books, ciphering of SDK files on close, and two-page spreads in landscape. The
 * slider's child 1 is its seek bar and child 2 its page label.
 */
package com.bratevel.reader.mupdf.activity;

import static com.bratevel.TestSupport.*;
import static com.bratevel.reader.mupdf.activity.PdfReaderSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratevel.common.base.BratevelSdk;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.db.BookmarkDao;
import com.bratevel.pdf_library.R;
import com.bratevel.view.mupdf.PDFPreferencesData;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NewMuPDFActivityTest {

	private String book;

	@Before
	public void setUp() throws Exception {
		PdfReaderSupport.setUp();
		// The SDK path needs a device id to decipher its files; job1_sdkPathWithoutDeviceId clears
		// it again.
		setDeviceId("0a1b2c3d4e5f");
		// My books keeps a downloaded book at its download path and opens it with the book id.
		book = write(com.bratevel.ninestar.utils.ConstantUtil.getDownFileName("304"), served("/files/book/304.pdf"));
	}

	private NewMuPDFActivity openBook() throws Exception {
		return openReader(host -> com.bratevel.ninestar.utils.OpenTargetActivityUtils
				.openPDFAcitivityForResult(host, "Cooking for Two", book, "304", "http://api.example/img/cover/b304.png"));
	}

	/** A magazine issue downloaded by the SDK, as its shelf and detail hand it to BratevelSdk.read. */
	private static OfflineSubBean issue() throws Exception {
		OfflineSubBean bean = new OfflineSubBean();
		bean.fileId = "mag1101";
		bean.title = "City Weekly 2013-05";
		bean.path = write(com.bratevel.common.util.ConstantUtil.getMagFileNamePath("1101"), served("/files/mag/1101.pdf"));
		return bean;
	}

	/**
	 * Compares the first five bytes with the PDF header. ISO-8859-1 maps each byte to one char, so
	 * the comparison is byte for byte; a shorter file leaves zeros and returns false.
	 */
	private static boolean isPlainPdf(String path) throws Exception {
		byte[] head = new byte[5];
		java.io.FileInputStream in = new java.io.FileInputStream(path);
		in.read(head);
		in.close();
		return "%PDF-".equals(new String(head, "ISO-8859-1"));
	}

	/**
	 * The label reads "page/total" with a 1-based page, e.g. "1/6" on the first page.
	 */
	private static String slider(NewMuPDFActivity a) {
		return ((TextView) a.slideView.getChildAt(2)).getText().toString();
	}

	private static SeekBar seekBar(NewMuPDFActivity a) {
		return (SeekBar) a.slideView.getChildAt(1);
	}

	/**
	 * The resource id the button's drawable was created from, used to tell the grey and red
	 * bookmark icons apart.
	 */
	private static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Runs the main looper so work posted by the click is done before the assertions.
	 */
	private static void click(NewMuPDFActivity a, int id) {
		a.findViewById(id).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void job1_opensBook_tapTogglesMenu_swipeAndSliderTurnPages() throws Exception {
		NewMuPDFActivity a = openBook();
		assertEquals("Cooking for Two", a.titleView.getText().toString());
		assertEquals(0, a.pageView.getCurrentPage());
		assertEquals("1/6", slider(a));
		// The page was drawn and kept next to the file.
		assertTrue(new File(new File(book).getParent(), "previewcache").list().length > 0);

		assertEquals(View.GONE, a.menuLayout.getVisibility());
		tap(a.pageView);
		assertEquals(View.VISIBLE, a.menuLayout.getVisibility());
		tap(a.pageView);
		assertEquals(View.GONE, a.menuLayout.getVisibility());

		// A negative x swipe moves forward a page.
		swipe(a.pageView, -250, 0);
		assertEquals(1, a.currentPage);
		assertEquals("2/6", slider(a));
		swipe(a.pageView, 250, 0);
		swipe(a.pageView, 250, 0); // before the first page: stays there
		assertEquals(0, a.currentPage);

		SeekBar bar = seekBar(a);
		a.slideView.onStartTrackingTouch(bar);
		// Progress 4 is page index 4, which the label shows 1-based as "5/6".
		bar.setProgress(4);
		a.slideView.onStopTrackingTouch(bar);
		until(() -> a.loadingBar.getVisibility() == View.GONE);
		assertEquals(4, a.pageView.getCurrentPage());
		assertEquals("5/6", slider(a));
	}

	@Test
	public void job1_sdkPathWithoutDeviceId_toastsAndCloses() throws Exception {
		// With no stored id and no MAC address, there is no device id to decipher with, so the
		// reader toasts and finishes.
		app().getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().clear().commit();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(null);
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		final OfflineSubBean bean = issue();
		final NewMuPDFActivity a = open(NewMuPDFActivity.class, host -> BratevelSdk.read(host, bean)).get();
		until(() -> a.isFinishing());
		assertEquals("读取不到机器码，无法解密数据！", toast());
	}

	@Test
	public void job2_bookmarks_markListOpenNoteAndUnmark() throws Exception {
		NewMuPDFActivity a = openBook();
		tap(a.pageView);
		assertEquals(R.drawable.icon_bookmark_gray, icon(a.bookmarkButton));
		click(a, R.id.pdf_new_main_bookmark_iv);
		assertEquals(R.drawable.icon_bookmark_red, icon(a.bookmarkButton));
		// Two forward swipes reach page index 2, which the list below shows as its third page.
		swipe(a.pageView, -250, 0);
		swipe(a.pageView, -250, 0);
		tap(a.pageView);
		assertEquals(R.drawable.icon_bookmark_gray, icon(a.bookmarkButton));
		click(a, R.id.pdf_new_main_bookmark_iv);

		click(a, R.id.pdf_new_main_bookmark_list_iv);
		assertEquals(View.VISIBLE, a.bookmarkLayout.getVisibility());
		ListView list = a.bookmarkListView;
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		// The list is ordered by page: index 0, then index 2.
		assertEquals("第1页", ((TextView) list.getChildAt(0).findViewById(R.id.bookmark_item_num)).getText().toString());
		assertEquals("第3页", ((TextView) list.getChildAt(1).findViewById(R.id.bookmark_item_num)).getText().toString());

		// The note of the page-3 bookmark.
		list.getChildAt(1).findViewById(R.id.bookmark_item_des).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.bookmark_edit)).setText("汤的做法");
		dialog.findViewById(R.id.bookmark_save_tv).performClick();
		assertFalse(dialog.isShowing());
		// Bookmarks are keyed by book and page index; saving the note updates the page-2 row.
		assertEquals("汤的做法", BookmarkDao.getInstance(a).getBookmark("304", 2).des);
		assertEquals(2, BookmarkDao.getInstance(a).getBookmarks("304").size()); // replaced, not added
		// Opened again it shows the note; an edit closed without saving is dropped.
		shadowOf(list).populateItems();
		list.getChildAt(1).findViewById(R.id.bookmark_item_des).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("汤的做法", ((EditText) dialog.findViewById(R.id.bookmark_edit)).getText().toString());
		((EditText) dialog.findViewById(R.id.bookmark_edit)).setText("不要");
		// Closing without saving drops the edit.
		dialog.findViewById(R.id.bookmark_close_tv).performClick();
		assertEquals("汤的做法", BookmarkDao.getInstance(a).getBookmark("304", 2).des);
		shadowOf(list).populateItems();
		assertEquals("汤的做法", ((TextView) list.getChildAt(1).findViewById(R.id.bookmark_item_des)).getText().toString());

		// A tap on the first one opens its page, where the mark is shown and taken off.
		list.getChildAt(0).performClick();
		// Jumping to a page hides the menu, so it is tapped open again below.
		until(() -> a.pageView.getCurrentPage() == 0 && a.loadingBar.getVisibility() == View.GONE);
		assertEquals(View.GONE, a.menuLayout.getVisibility());
		tap(a.pageView);
		assertEquals(R.drawable.icon_bookmark_red, icon(a.bookmarkButton));
		click(a, R.id.pdf_new_main_bookmark_iv);
		assertEquals(R.drawable.icon_bookmark_gray, icon(a.bookmarkButton));
		assertEquals(1, BookmarkDao.getInstance(a).getBookmarks("304").size());
		// The bookmark left is the one on page index 2.
		assertEquals(2, BookmarkDao.getInstance(a).getBookmarks("304").get(0).pageNum);
	}

	@Test
	public void job3_verticalAndHorizontalReading() throws Exception {
		NewMuPDFActivity a = openBook();
		tap(a.pageView);
		click(a, R.id.pdf_new_main_read_horizon_iv);
		assertEquals("竖向阅读", toast());
		assertEquals(R.drawable.icon_horizon_view, icon(a.horizonButton));
		swipe(a.pageView, -250, 0); // sideways does nothing now
		assertEquals(0, a.currentPage);
		swipe(a.pageView, 0, -250);
		assertEquals(1, a.currentPage);
		tap(a.pageView);
		click(a, R.id.pdf_new_main_read_horizon_iv);
		assertEquals("横向阅读", toast());
		swipe(a.pageView, -250, 0);
		assertEquals(2, a.currentPage);
	}

	@Test
	public void job4_shareShowsTheShareDialog() throws Exception {
		NewMuPDFActivity a = openBook();
		tap(a.pageView);
		click(a, R.id.pdf_new_main_share_iv);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(4, ((GridView) dialog.findViewById(R.id.dialog_share_choose_gridview)).getAdapter().getCount());
	}

	/** The book's cell in my books (the bookshelf tab of the main screen), null until it is listed. */
	private static View myBooksCell(android.app.Activity main) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		main.getWindow().getDecorView().findViewsWithText(found, "Cooking for Two", View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (v.getId() == com.bratevel.ninestar.reader.R.id.grid_local_info_item_title_tv && v.isShown())
				for (View p = v; p.getParent() instanceof View; p = (View) p.getParent())
					if (p.hasOnClickListeners())
						return p;
		return null;
	}

	@Test
	public void job5_leaveAndComeBack_myBooksListsTheReadPercent() throws Exception {
		// Clears the static "dao" field, so getInstance below creates a new instance.
		java.lang.reflect.Field dao = com.bratevel.ninestar.db.DBHanlderDao.class.getDeclaredField("dao");
		dao.setAccessible(true);
		dao.set(null, null);
		// The row a finished download leaves in my books.
		com.bratevel.ninestar.beans.OfflineBean row = new com.bratevel.ninestar.beans.OfflineBean();
		row.fileId = "304";
		row.title = "Cooking for Two";
		row.path = book;
		// State 2 is the state a finished download reaches in the bookshelf tests.
		row.state = 2;
		row.type = 0;
		com.bratevel.ninestar.db.DBHanlderDao.getInstance(app()).saveOffineBean(row);
		org.robolectric.android.controller.ActivityController<com.bratevel.ninestar.reader.MainActivity> main =
				org.robolectric.Robolectric.buildActivity(com.bratevel.ninestar.reader.MainActivity.class).setup();
		until(() -> myBooksCell(main.get()) != null);
		myBooksCell(main.get()).performClick();
		// Opens the reader with the intent the cell's click started.
		NewMuPDFActivity a = openReader(host -> {}, shadowOf(main.get()).getNextStartedActivity());
		// Two swipes reach page index 2 of 6. The percentage is pages read over total, (2 + 1) / 6
		// = 50%; the last page, index 5, gives 6 / 6 = 100%.
		swipe(a.pageView, -250, 0);
		swipe(a.pageView, -250, 0);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		// Pausing and resuming the main screen makes my books read the saved progress again.
		main.pause().resume();
		until(() -> {
			View cell = myBooksCell(main.get());
			return cell != null && "已读50%".equals(((TextView) cell.findViewById(
					com.bratevel.ninestar.reader.R.id.grid_local_info_item_readprogress_tv)).getText().toString());
		});
		// Opened again from the list, it shows the page it was left at.
		myBooksCell(main.get()).performClick();
		NewMuPDFActivity b = openReader(host -> {}, shadowOf(main.get()).getNextStartedActivity());
		// Reopened at page index 2, shown as "3/6".
		assertEquals(2, b.pageView.getCurrentPage());
		assertEquals("3/6", slider(b));
	}

	@Test
	public void keptPage_lastPageIsAllRead_reopensThere() throws Exception {
		NewMuPDFActivity a = openBook();
		assertEquals(0, a.pageView.getCurrentPage()); // never read: the first page
		SeekBar bar = seekBar(a);
		a.slideView.onStartTrackingTouch(bar);
		bar.setProgress(5);
		a.slideView.onStopTrackingTouch(bar);
		a.findViewById(R.id.pdf_new_main_back_iv).performClick();
		assertEquals(100, PDFPreferencesData.getCurrentProgress(app(), "304").intValue());
		// Files from my books stay plain after closing, unlike the SDK's.
		assertTrue(isPlainPdf(book)); // my books' files are not ciphered
		assertEquals(5, openBook().pageView.getCurrentPage());
	}

	@Test
	public void sdkPath_fileCipheredOnClose_openedAgainAfterward() throws Exception {
		final OfflineSubBean bean = issue();
		NewMuPDFActivity a = openReader(host -> BratevelSdk.read(host, bean));
		// The issue has four pages.
		assertEquals(4, a.core.countPages());
		a.findViewById(R.id.pdf_new_main_back_iv).performClick();
		assertTrue(a.isFinishing());
		// Closing ciphers the SDK file and sets its decode flag.
		assertFalse(isPlainPdf(bean.path));
		assertTrue(PDFPreferencesData.getDecodeById(app(), "mag1101"));

		NewMuPDFActivity b = openReader(host -> BratevelSdk.read(host, bean));
		assertEquals(4, b.core.countPages());
		// Reopening deciphers the file and clears the flag.
		assertTrue(isPlainPdf(bean.path));
		assertFalse(PDFPreferencesData.getDecodeById(app(), "mag1101"));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscape_spreadsOfTwoPages_sliderCountsPages_keptSpreadReopens() throws Exception {
		final NewMuPDFActivity a = openBook();
		// Six pages group into four spreads: the cover alone, 2-3, 4-5, and the last page alone;
		// countPages reports spreads.
		assertEquals(4, a.core.countPages()); // the cover alone, 2-3, 4-5, the last page alone
		assertFalse(a.bitmapHandler.getPageSpread(0, true).isTwoPage());
		swipe(a.pageView, -250, 0);
		// Spreads are built asynchronously, so the test waits for each before reading it.
		until(() -> a.bitmapHandler.getPageSpread(1, true) != null);
		assertTrue(a.bitmapHandler.getPageSpread(1, true).isTwoPage());
		assertEquals("2/6", slider(a));
		swipe(a.pageView, -250, 0);
		swipe(a.pageView, -250, 0);
		until(() -> a.bitmapHandler.getPageSpread(3, true) != null);
		assertFalse(a.bitmapHandler.getPageSpread(3, true).isTwoPage());
		// Every page drawn once, none past the end.
		assertEquals(6, new File(new File(book).getParent(), "previewcache").list().length);

		SeekBar bar = seekBar(a);
		a.slideView.onStartTrackingTouch(bar);
		// Progress 3 is the fourth page, which falls in spread 2 (pages 4-5), so currentPage
		// becomes 2 and the label reads "4/6".
		bar.setProgress(3); // the 4th page is in the spread 4-5
		a.slideView.onStopTrackingTouch(bar);
		assertEquals(2, a.currentPage);
		assertEquals("4/6", slider(a));
		a.findViewById(R.id.pdf_new_main_back_iv).performClick();
		// The kept position is the spread, so the book reopens at spread 2.
		assertEquals(2, openBook().pageView.getCurrentPage());
	}
}
