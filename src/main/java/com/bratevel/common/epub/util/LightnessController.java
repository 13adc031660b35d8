/*
 * Reads and writes the system screen brightness and its automatic mode, and applies the same level
 * to the activity window so the change shows at once. setBrightness and setActLightness form a
 * pair: the first turns automatic mode off if it was on, writes a level and marks that a change
 * happened; the second, run later, turns automatic mode back on if it had been on, writes the
 * given level and resets both static flags. Window brightness is a fraction, so levels are divided
 * by 255.
 */
package com.bratevel.common.epub.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

public class LightnessController{
	
	/**
	 * 判断是否开启了自动亮度调节
	 */
	public static boolean isAutoBrightness(Activity act){
		boolean automicBrightness = false;
		ContentResolver contentResolver = act.getContentResolver();
		try {
			// getInt without a default throws when the mode is unset; that case, like any failure,
			// is reported as not automatic.
			automicBrightness = Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return automicBrightness;
	}
	
	/**
	 * 获取屏幕的亮度
	 */
	public static int getLightness(Activity act){
		// Returns -1 when the system has no stored brightness value.
		return Settings.System.getInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,-1);
	}
	
	/**
	 * 设置屏幕的亮度
	 */
	public static void setLightness(Activity act , int value){
		try {
			// Any exception from writing the setting or the window skips the remaining steps and
			// shows a toast instead.
			Settings.System.putInt(act.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, value);
			WindowManager.LayoutParams lp = act.getWindow().getAttributes();
			// A level of 0 or below is raised to 1 before scaling: 128 gives 128/255 ≈ 0.50, and 0
			// gives 1/255 ≈ 0.004.
			float f = value <=0 ? 1 : value;
			lp.screenBrightness = f / 255.0f ;
			act.getWindow().setAttributes(lp);
			Uri uri = Settings.System.getUriFor(Settings
					.System.SCREEN_BRIGHTNESS);
			act.getContentResolver().notifyChange(uri, null, true);
		} catch (Exception e) {
			Toast.makeText(act, "无法改变亮度", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 停止自动亮度调节
	 */
	public static void stopAutoBrightness(Activity activity){
		Settings.System.putInt(activity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}
	
	/**
	 * 开启亮度自动调节
	 */
	public static void startAutoBrightness(Activity activity){
		Settings.System.putInt(activity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}
	
	/**
	 * These flags are shared by every activity. isAutoBrightness starts false and is cleared only
	 * in setActLightness.
	 */
	private static boolean isAutoBrightness = false;
	private static boolean isChangeBrightness = false;
	
	/**
	 * The window value f is passed separately from the stored level progress and is used as given,
	 * with no scaling. isAutoBrightness(act) is the method reading the system mode; the assignment
	 * below sets the static field of the same name.
	 */
	public static void setBrightness(Activity act , int progress , float f){
		if (isAutoBrightness(act)) {
			stopAutoBrightness(act);
			isAutoBrightness = true;
		}
		
		Settings.System.putInt(act.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, progress);  
		WindowManager.LayoutParams wl = act.getWindow().getAttributes();  
		wl.screenBrightness =  f;
		act.getWindow().setAttributes(wl);  
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);  
		act.getContentResolver().notifyChange(uri, null, true);  
		
		isChangeBrightness = true;
	}
	
	/**
	 * Does nothing unless setBrightness ran since the last restore. Exceptions are only printed,
	 * so a failure partway leaves the flags set and the restore pending for the next call.
	 */
	public static void setActLightness(Activity act , int value){
	    try {
	    	if (isChangeBrightness) {
				if (isAutoBrightness) {
					startAutoBrightness(act);
				}
				Settings.System.putInt(act.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, value);
				WindowManager.LayoutParams lp = act.getWindow().getAttributes();
				float f = value <=0 ? 1 : value;
		        lp.screenBrightness = f / 255.0f ;
			    act.getWindow().setAttributes(lp);
			    Uri uri = Settings.System.getUriFor(Settings
					.System.SCREEN_BRIGHTNESS);  
			    act.getContentResolver().notifyChange(uri, null, true);  
				isAutoBrightness = false;
			    isChangeBrightness = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
