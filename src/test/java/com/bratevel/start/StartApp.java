/*
 * A test run as a launcher: it takes the activity class from the activity property, or else from
 * the manifest's launch intent. It calls BratevelSdk.init first, but only for classes in the
 * doolandbasesdk package. It then advances the main looper and real time together so that both
 * posted work and background threads can progress. It prints the visible view tree and renders the
 * decor view into a PNG file.
 */
package com.bratevel.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.base.BratevelSdk;
import com.bratevel.stubserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server, launches the manifest's launcher
 * activity (or -Dactivity=CLASS) under Robolectric, lets it settle, prints the visible view tree and
 * writes a screenshot to target/ (or the -DbuildDir folder).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContentServer.ensureStarted();
		// An empty default means no class was given.
		String name = System.getProperty("activity", "");
		Intent intent;
		if (name.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			name = intent.getComponent().getClassName();
		} else {
			intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
		}
		// The SDK must be set up before the activity is built, because its setup runs inside
		// buildActivity.
		if (name.startsWith("com.bratevel.doolandbasesdk."))
			BratevelSdk.init(RuntimeEnvironment.getApplication(), "ninestarreader"); // as a host app does first
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Thirty rounds, each moving the looper clock on by 100 ms and sleeping 100 ms of real
		// time, give about three seconds for network replies to arrive and be handled.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name);
		print(root, "");
		// setup() has laid the window out, so the decor view's size is known and the bitmap
		// matches it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File dir = new File(System.getProperty("buildDir", "target")); // -DbuildDir, as the build's own folder
		dir.mkdirs();
		// The file is named after the class's simple name, so a later run for the same class
		// replaces it.
		File out = new File(dir, type.getSimpleName() + ".png");
		FileOutputStream stream = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("== screenshot: " + out.getAbsolutePath());
	}

	/**
	 * Prints one line per view, indented two spaces per depth, with its class, its id's entry name
	 * and any TextView text; a view that is not VISIBLE is skipped together with its whole
	 * subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only positive ids are looked up, because a view without an id has a negative one.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent + "  ");
		}
	}
}
