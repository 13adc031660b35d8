package com.bratevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.stubserver.ContentServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The tests' shared steps: polling the main looper, the latest toast, device and network, server files, singletons, texts. */
public final class TestSupport {
	public static final String API = "http://api.example";

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs what the main looper has posted. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the paused main looper's clock by ms, running what falls due. */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static void until(Callable<Boolean> condition) throws Exception {
		until("a condition", condition);
	}

	/** Runs the main looper (its clock moving 50 ms a round, for posted delays) until the condition holds, for at most 15 s. */
	public static void until(String what, Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			idle(50);
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** The text of the latest toast (the app's toasts show it in their own view, toast_tv), or null. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null || ShadowToast.getTextOfLatestToast() != null)
			return ShadowToast.getTextOfLatestToast();
		return ((TextView) t.getView().findViewById(com.bratevel.ninestar.reader.R.id.toast_tv)).getText().toString();
	}

	/** The device id the SDK and the app read (see common/util/DeviceUtil). */
	public static void setDeviceId(String id) {
		app().getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("_uuid", id).commit();
	}

	/** The device's networks: Wi-Fi connected, or only mobile connected. */
	public static void network(boolean wifi) {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.clearAllNetworks();
		NetworkInfo active = null;
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			boolean on = wifi == (type == ConnectivityManager.TYPE_WIFI);
			NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			cm.setNetworkInfo(type, info);
			if (on)
				active = info;
		}
		cm.setActiveNetworkInfo(active);
	}

	/** The bytes the stand-in server serves at url (e.g. http://api.example/files/mag/1101.pdf). */
	public static byte[] get(String url) throws Exception {
		ContentServer.ensureStarted();
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	/** The bytes the server serves at a path (e.g. /files/book/305.pdf). */
	public static byte[] served(String path) throws Exception {
		return get(API + path);
	}

	public static String write(String path, byte[] data) throws Exception {
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		out.write(data);
		out.close();
		return path;
	}

	/** Drops the singletons (static fields of their own type) that keep the last test's application. */
	public static void reset(Class<?>... types) throws Exception {
		for (Class<?> c : types)
			for (Field f : c.getDeclaredFields())
				if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
	}

	/** The texts of the visible TextViews under view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
