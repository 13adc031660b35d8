/*
 * Covers the QR scanner. The main screen's left title button starts CaptureActivity for a result.
 * A camera frame drawn from a generated QR code is decoded, which finishes the capture screen with
 * its result code; handing that result back to the main activity opens the book page.
 * qrFormsPickTheirTarget skips the camera and delivers result strings directly, checking which
 * code forms open BrowserActivity or DetailActivity and that unknown forms and a cancelled scan
 * start nothing.
 */
package com.bratevel.ninestar.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bratevel.TestSupport;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.bratevel.doolandbasesdk.DetailActivity;
import com.bratevel.stubserver.ContentServer;
import com.bratevel.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
	/**
	 * The prefix of the QR forms that carry a magazine or book id as a query parameter.
	 */
	private static final String QR = "http://public.reader-host.example/v1/Qr/";
	private MainActivity main;

	@Before
	public void open() throws Exception {
		ContentServer.ensureStarted();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.idle();
	}

	/** The title's left button opens the scanner; a QR code in a camera frame comes back and opens the book page. */
	@Test
	public void scannedCodeOpensItsPage() throws Exception {
		main.findViewById(R.id.at_main_title_left_iv).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		SurfaceView preview = (SurfaceView) capture.findViewById(com.bratevel.rqcode_library.R.id.mo_scanner_preview_view);
		// Called by hand so the capture screen opens its camera, which is then read from its
		// private field.
		capture.surfaceCreated(preview.getHolder());
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// a blank frame decodes to nothing: the scanner waits for the next one
		shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		assertTrue(!capture.isFinishing());
		// As the assertions below show, this code opens the bookstore's detail page for book 301.
		shadowOf(camera).invokePreviewCallback(frame("http://api.readerapp.example/get_read_url?i=1/301", size));
		assertTrue(capture.isFinishing());
		assertEquals(CaptureActivity.RESULT_CODE, shadowOf(capture).getResultCode());

		shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://store.readerhost.example/index.php/Shuji/book_detail/301/", opened.getStringExtra("url"));
	}

	/** Each known QR form opens its target; unknown forms and a cancelled scan open nothing. */
	@Test
	public void qrFormsPickTheirTarget() {
		assertBrowser("x/get_read_url?i=2/501", "http://store.readerhost.example/index.php/Baozhi/paper_detail/501/");
		assertDetail("x/get_read_url?i=3/1101/more", "1101", true);
		assertDetail(QR + "magazine?id=12", "12", true);
		assertDetail(QR + "book?id=302", "302", false);
		for (String unknown : new String[] { "hello", "x/get_read_url?i=4/1", "x/get_read_url?i=1", QR + "paper?id=5",
				"http://public.reader-host.example/v2/Qr/magazine?id=12" }) {
			// Unknown strings are delivered with the same result code as the known forms, so only
			// their text decides that nothing opens.
			deliver(300, unknown);
			assertNull(unknown, shadowOf(main).getNextStartedActivity());
		}
		// A cancelled scan delivers no data at all.
		deliver(Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	private void assertBrowser(String code, String url) {
		deliver(300, code);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(url, opened.getStringExtra("url"));
	}

	private void assertDetail(String code, String id, boolean isMag) {
		deliver(300, code);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(id, opened.getStringExtra("id"));
		// The default is the opposite of the expected value, so a missing extra fails the check.
		assertEquals(isMag, opened.getBooleanExtra("isMag", !isMag));
	}

	/**
	 * Starts the scan request and consumes its queued intent, so the next getNextStartedActivity
	 * sees only what the result handler starts. A null code delivers the result with no data.
	 */
	private void deliver(int resultCode, String code) {
		Intent request = new Intent(main, CaptureActivity.class);
		main.startActivityForResult(request, 10000);
		shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(request, resultCode, code == null ? null : new Intent().putExtra("result", code));
	}

	/** An NV21 preview frame whose luminance plane shows the text as a QR code. */
	private static byte[] frame(String text, Camera.Size size) throws Exception {
		// The QR code is encoded at the full preview size, so each matrix cell maps to one pixel.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		byte[] data = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				data[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
		return data;
	}
}
