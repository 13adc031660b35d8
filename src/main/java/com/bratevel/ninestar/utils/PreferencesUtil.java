/*
 * Stores and reads the device id under the key "_uuid" in a private preferences file named "uuid".
 * getUUID returns null until saveUUID has run.
 */
package com.bratevel.ninestar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
	public static String getUUID(Context context) {
		SharedPreferences readerPreferences = context
				.getSharedPreferences("uuid", Activity.MODE_PRIVATE);
		return readerPreferences.getString("_uuid", null);
	}

	public static void saveUUID(Context context, String uuuid) {
		SharedPreferences readerPreferences = context
				.getSharedPreferences("uuid", Activity.MODE_PRIVATE);
		// commit writes synchronously, so a getUUID call right after this one sees the new value.
		readerPreferences.edit().putString("_uuid", uuuid).commit();
	}
}
