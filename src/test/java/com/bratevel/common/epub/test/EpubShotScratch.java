package com.bratevel.common.epub.test;

import static com.bratevel.common.epub.test.EpubSupport.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bratevel.epublibrary.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpubShotScratch {
	static void shot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		FileOutputStream out = new FileOutputStream("/tmp/epub-" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void shots() throws Exception {
		EpubReadActivity a = open(intent(download("301"), "301")).get();
		count(a, 1000, 700, 900, 600, 640);
		report(web(a, 0), 1000);
		idle(600);
		shot(a, "page");
		a.findViewById(R.id.epub_mulu_tv).getRootView();
		// middle tap shows the menu
		((com.bratevel.common.epub.view.MyWebViewGroup) group(a)).singleTapUp();
		idle(600);
		shot(a, "menu");
		a.findViewById(R.id.epub_setting_tv).performClick();
		idle(600);
		shot(a, "setting");
		a.findViewById(R.id.epub_setting_tv).performClick();
		a.findViewById(R.id.epub_mulu_tv).performClick();
		idle(600);
		shot(a, "mulu");
	}
}
