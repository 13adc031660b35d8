/*
 * Stores the user's choice to allow downloads off WiFi in the private "wifi" preferences, reports
 * whether a WiFi network is connected, and shows a one-button notice when downloading off WiFi is
 * blocked.
 */
package com.bratevel.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratevel.util_library.PublicDialogUtil;

public class WifiUtil {
	static Dialog dialog;

	private static final String WIFI = "wifi";
	private static final String DOWN_NET = "down_net";

	/**
	 * 
	 * @param ctx
	 * @return true 允许在非WiFi环境下下载 false 不允许
	 */
	public static boolean isAllowDownNet(Context ctx) {
		// Defaults to false, so downloads off WiFi stay disallowed until the user saves true.
		boolean allowDown = ctx.getSharedPreferences(WIFI, Context.MODE_PRIVATE).getBoolean(DOWN_NET, false);
		return allowDown;
	}

	public static void saveAllowDownNet(Context ctx, boolean allowDown) {
		// commit writes to disk before returning; its boolean success result is not used here.
		ctx.getSharedPreferences(WIFI, Context.MODE_PRIVATE).edit().putBoolean(DOWN_NET, allowDown).commit();
	}

	/***
	 * 非WiFi环境下提示用户
	 * @param ctx
	 */
	public static void showDownNetDialog(Activity ctx) {
		dialog = PublicDialogUtil.showDialogOneBtn(ctx, "现在是在非WiFi环境下，若继续下载请在个人中心中设置允许在非Wifi环境下下载", "确定", new DialogClickListener());
	}
	
	/**
	 * 检测wifi是否连接上
	 */
	public static boolean isWifiActive(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Needs the exact type name "WIFI" and a connected state, and one such network
					// is enough.
					if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
