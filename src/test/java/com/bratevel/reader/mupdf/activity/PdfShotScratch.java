package com.bratevel.reader.mupdf.activity;

import static com.bratevel.reader.mupdf.activity.PdfReaderSupport.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bratevel.pdf_library.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfShotScratch {
	static void shot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		FileOutputStream s = new FileOutputStream(new File("/tmp/pdfshot-" + name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
		s.close();
	}

	@Test
	public void shots() throws Exception {
		PdfReaderSupport.setUp();
		setDeviceId(app(), "0a1b2c3d4e5f");
		final String book = download("/files/book/304.pdf", com.bratevel.ninestar.utils.ConstantUtil.getDownFileName("304"));
		NewMuPDFActivity a = openReader(host -> com.bratevel.ninestar.utils.OpenTargetActivityUtils
				.openPDFAcitivityForResult(host, "Cooking for Two", book, "304", null));
		shot(a, "page");
		tap(a.pageView);
		a.findViewById(R.id.pdf_new_main_bookmark_iv).performClick();
		a.findViewById(R.id.pdf_new_main_bookmark_list_iv).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		shot(a, "menu");
		android.content.Intent i = new android.content.Intent(app(), OnlineReaderActivity.class).putExtra("id", "1101").putExtra("isMag", true);
		final OnlineReaderActivity o = org.robolectric.Robolectric.buildActivity(OnlineReaderActivity.class, i).setup().get();
		waitFor(() -> o.pageView.getDrawable() != null);
		Thread.sleep(500);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		shot(o, "online");
	}
}
