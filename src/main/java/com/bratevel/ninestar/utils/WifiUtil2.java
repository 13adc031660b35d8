/*
 * Checks connectivity, stores whether downloads may run off Wi-Fi, and shows a notice about
 * downloading without Wi-Fi. isWifiActive and isNetworkAvailable scan every network that
 * ConnectivityManager reports. The allow flag lives in the preferences file "wifi" under the key
 * "down_net".
 */
package com.bratevel.ninestar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratevel.util_library.PublicDialogUtil;

public class WifiUtil2 {

    public static boolean isWifiActive(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Matches the type name "WIFI" exactly and requires that network to be
                    // connected. The first such entry returns true at once.
                    if (info[i].getTypeName().equals("WIFI")
                            && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Holds only the most recent dialog, because each showDownNetDialog call replaces it.
     */
    private static Dialog dialog;

    public static void showDownNetDialog(Activity activity) {
        // The message says this is a non-Wi-Fi network and that downloading on it must be allowed
        // in the personal center first.
        dialog = PublicDialogUtil
                .showDialogOneBtn2(
                        activity,
                        "现在是在非WiFi环境下，若继续下载请在个人中心中设置允许在非Wifi环境下下载",
                        "确定");
    }

    private static final String WIFI = "wifi";

    private static final String DOWN_NET = "down_net";

    public static void saveAllowDownNet(Context context, boolean isAllow) {
        SharedPreferences preferences = context.getSharedPreferences(WIFI,
                context.MODE_PRIVATE);
        preferences.edit().putBoolean(DOWN_NET, isAllow).commit();
    }

    public static boolean isAllowDownNet(Context icontext) {
        Context context = icontext;
        SharedPreferences preferences = context.getSharedPreferences(WIFI,
                context.MODE_PRIVATE);
        // Defaults to false, so non-Wi-Fi downloads stay off until saveAllowDownNet(context, true)
        // runs.
        return preferences.getBoolean(DOWN_NET, false);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager
                    .getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // Returns true as soon as any network of any type is CONNECTED. A null or
                    // empty list gives false.
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
