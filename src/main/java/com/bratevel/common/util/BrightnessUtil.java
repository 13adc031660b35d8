/*
 * Sets the screen brightness both as a system setting and on the given activity's window, and
 * turns off automatic brightness first when the private mode check finds it on. Two static flags
 * record what setBrightness changed.
 */
package com.bratevel.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

public final class BrightnessUtil {
	
	private static boolean autoBrightnessChanged = true;
	private static boolean brightnessChanged = false;
	
	/**
	 * 设置当前亮度，自动调节时先切换为手动调节
	 */
	public static void setBrightness(Activity activity, int screenValue, float brightness) {
		// When automatic mode is on, it is switched to manual before the level is written, and the
		// flag is set to true.
		if (isAutoBrightness(activity)) {
			Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			autoBrightnessChanged = true;
		}
		//设置系统参数
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, screenValue);
		// screenValue goes into the system setting, while brightness is applied only to this
		// activity's window, where WindowManager expects 0 to 1.
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		attributes.screenBrightness = brightness;
		activity.getWindow().setAttributes(attributes);
		// Notifies content observers of the brightness URI so that listeners see the new system
		// value.
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		activity.getContentResolver().notifyChange(uri, null, true);
		brightnessChanged = true;
	}
	
	/**
	 * 判断亮度是否为自动调节
	 * <p>
	 * @param activity
	 */
	private static boolean isAutoBrightness(Activity activity) {
		boolean automicBrightness = false;
		ContentResolver contentResolver = activity.getContentResolver();
		try {
			// If the setting is missing or the lookup fails, the exception is caught and the mode
			// is reported as not automatic.
			automicBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

}
