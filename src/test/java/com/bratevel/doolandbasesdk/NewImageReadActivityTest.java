/*
 * Follows an online article into NewImageReadActivity. BratevelSdk.readArticleOnline is called
 * from a plain host Activity, the recorded intent builds NewReaderActivity, and ReaderPoll waits
 * until the page's pictures are fetched. tapPicture calls onImageClick on the object registered as
 * "imagelistener" through reflection, so the reader's handling of a picture source is checked
 * without running the page's JavaScript. The viewer is driven by synthetic swipes on its
 * imageView. Saving goes through the Gallery provider registered under MediaStore.AUTHORITY, whose
 * openFile hands back a file in the cache dir that the test checks for content.
 */
package com.bratevel.doolandbasesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.bratevel.TestSupport;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratevel.common.base.BratevelSdk;
import com.bratevel.common.bean.out.OutputBean;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;
import com.bratevel.stubserver.ContentServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewImageReadActivityTest {

	@Before
	public void server() {
		ContentServer.ensureStarted();
		BratevelSdk.init(RuntimeEnvironment.getApplication(), "ninestarreader"); // as the host app does
	}

	/** Plays the page's script: the tap handler hands the tapped picture's src to "imagelistener". */
	static void tapPicture(WebView web, String src) throws Exception {
		// The bridge is looked up by the name the reader registered with the WebView.
		Object bridge = shadowOf(web).getJavascriptInterface("imagelistener");
		Method m = bridge.getClass().getMethod("onImageClick", String.class);
		// setAccessible lets the reflective call through even when the bridge's class is not
		// public.
		m.setAccessible(true);
		m.invoke(bridge, src);
	}

	/** A tap on an article's picture opens the viewer on it, "n/N", pages turn, the shown one is saved. */
	@Test
	public void showsAndSavesTheArticlesPictures() throws Exception {
		// Robolectric records the intent the SDK starts instead of launching it, so the reader is
		// built from that intent.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		OutputBean b = new OutputBean();
		b.id = "5001";
		BratevelSdk.readArticleOnline(host, Collections.singletonList(b), 0);
		final NewReaderActivity reader = Robolectric.buildActivity(NewReaderActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		final WebView web = ReaderPoll.web(reader, 0);
		// Waits until both body pictures of article 5001 are in the page.
		ReaderPoll.picturesShown(reader, 0, "http://api.example/img/art/5001_1.png", "http://api.example/img/art/5001_2.png");

		tapPicture(web, "file:///android_asset/bratevel/article_html_content_loading.png"); // not a picture yet
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A placeholder source opens no viewer.
		assertNull(shadowOf(reader).getNextStartedActivity());

		String shown = "file://" + ConstantUtil.getImageFilePath("http://api.example/img/art/5001_1.png");
		tapPicture(web, shown);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent open = shadowOf(reader).getNextStartedActivity();
		assertEquals(NewImageReadActivity.class.getName(), open.getComponent().getClassName());

		final NewImageReadActivity viewer = Robolectric.buildActivity(NewImageReadActivity.class, open).setup().get();
		final TextView page = (TextView) viewer.findViewById(R.id.read_img_page_tv);
		// The count holds three pictures, one more than the two body pictures, and the tapped one
		// is second.
		assertEquals("2/3", page.getText().toString());
		// A swipe from x 300 to 20 moves forward and one from 20 to 300 moves back; past either
		// end the page text stays the same.
		swipe(viewer, 300, 20); // to the next picture
		assertEquals("3/3", page.getText().toString());
		swipe(viewer, 300, 20); // there is none after the last
		assertEquals("3/3", page.getText().toString());
		swipe(viewer, 20, 300);
		swipe(viewer, 20, 300);
		assertEquals("1/3", page.getText().toString());
		swipe(viewer, 300, 20);
		// Back on picture 2, the test waits until its load task at index 1 is cleared before
		// saving.
		TestSupport.until("picture 2 loaded", () -> viewer.getLoadTask(1) == null);

		// Registering Gallery under the MediaStore authority sends the save to it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		viewer.findViewById(R.id.read_img_down_iv).performClick();
		// openFile created the file, and the viewer wrote the picture bytes into it.
		assertTrue(Gallery.saved.length() > 0);
		// the gallery's answer (its URI) needs java.io opened to Robolectric on JDK 17; without it, "null"
		assertTrue(TestSupport.toast(), TestSupport.toast().startsWith("保存成功,路径："));
	}

	/** The header picture opens the viewer at the first picture; once closed, it can't be reopened without pictures. */
	@Test
	public void headerPictureAndNothingToShow() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		OutputBean b = new OutputBean();
		b.id = "5002";
		BratevelSdk.readArticleOnline(host, Collections.singletonList(b), 0);
		final NewReaderActivity reader = Robolectric.buildActivity(NewReaderActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		TestSupport.until("article 5002", () -> ReaderPoll.html(reader, 0) != null);
		// The header image view of page 0 opens the viewer at the first of article 5002's two
		// pictures.
		ReaderPoll.page(reader, 0).findViewById(R.id.reader_content_imagview).performClick();
		Intent open = shadowOf(reader).getNextStartedActivity();
		NewImageReadActivity viewer = Robolectric.buildActivity(NewImageReadActivity.class, open).setup().get();
		assertEquals("1/2", ((TextView) viewer.findViewById(R.id.read_img_page_tv)).getText().toString());
		viewer.finish();
		// The same intent is reused; the new viewer is already finishing after setup.
		assertTrue(Robolectric.buildActivity(NewImageReadActivity.class, open).setup().get().isFinishing());
	}

	/** The gallery's stand-in: keeps the one picture saved to it in a file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set on each openFile call; static so the test can read it through the class.
		 */
		static File saved;

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Any insert returns the given URI with id 1 appended.
			return ContentUris.withAppendedId(uri, 1);
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			saved = new File(getContext().getCacheDir(), "gallery.jpg");
			// Opened with create and read-write so whoever writes to the returned descriptor can
			// fill the file.
			return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			// update reports one row changed; query and delete below report nothing.
			return 1;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}
	}

	/** A quick horizontal fling over the pager from x0 to x1. */
	static void swipe(NewImageReadActivity a, float x0, float x1) {
		long t = SystemClock.uptimeMillis();
		// DOWN at x0, then four MOVE steps a quarter of the way apart, 10 ms each, then UP at x1
		// at 50 ms; for 300 to 20 the moves pass 230, 160, 90 and 20.
		a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 200, 0));
		for (int i = 1; i <= 4; i++)
			a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, 200, 0));
		a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, 200, 0));
	}
}
