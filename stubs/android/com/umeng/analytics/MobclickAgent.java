// Stand-in for the Umeng analytics SDK's MobclickAgent (usage statistics), which no registry
// serves. Only the members the app calls; each one records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
