/*
 * Reads two private preference values: the read-mode flag, which defaults to false, and the stored
 * device uuid, which is null until one is saved.
 */
package com.bratevel.common.util;

import android.content.Context;

public final class PrefsUtil {

	public static boolean isReadMode(Context context) {
        return context.getSharedPreferences("readmodel", Context.MODE_PRIVATE).getBoolean("readmodel_value", false);
    }
	
	public static String getUuid(Context context) {
		return context.getSharedPreferences("uuid", Context.MODE_PRIVATE).getString("_uuid", null);
	}
}
