/*
 * Switches an activity between a full-screen reading layout and the normal layout with visible
 * system bars. Both methods first clear the same set of window flags so flags left by the other
 * call can't conflict, then add their own set. On API 14 to 18 only the low-profile flag is
 * toggled; from API 19 the system UI bits for immersive sticky full screen and hidden navigation
 * are set or cleared. On one device model a bottom padding is added while hidden and removed when
 * shown.
 */
package com.bratevel.common.epub.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class SystemBarUtil {

	/**隐藏状态栏*/
	public static void doHideSystemBar(Activity act){
		/**清除布局与全屏相关标志*/
		act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		/**隐藏状态*/
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // For this model the window may also extend past the screen limits, and the decor view
        // gets 20 px of bottom padding; doShowSystemBar resets that padding to 0.
        if (android.os.Build.MODEL.equalsIgnoreCase("Kindle Fire")) {
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            act.getWindow().getDecorView().setPadding(0, 0, 0, 20);
        }

        if (Build.VERSION.SDK_INT >= 14) {
            // Reads the current bits first so unrelated system UI flags already set are kept.
            int flag = act.getWindow().getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT < 19) {
                flag |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                act.getWindow().getDecorView().setSystemUiVisibility(flag);
            } else {
                // Immersive sticky lets a swipe show the bars briefly while the layout stays full
                // screen.
                flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                act.getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        }
	}
	
	/**显示状态栏*/
	public static void doShowSystemBar(Activity act){
		/**清除布局与全屏相关标志*/
		act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		/**强制显示状态*/
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR|WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        if (android.os.Build.MODEL.equalsIgnoreCase("Kindle Fire")) {
            act.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        if (Build.VERSION.SDK_INT >= 14) {
            int flag = act.getWindow().getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT < 19) {
                flag &= ~View.SYSTEM_UI_FLAG_LOW_PROFILE;
                act.getWindow().getDecorView().setSystemUiVisibility(flag);
            } else {
                // Clears exactly the six bits the hide path sets on API 19 and above, leaving any
                // other bits as they were.
                flag&=(~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)&(~View.SYSTEM_UI_FLAG_FULLSCREEN)&(~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)&(~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)&(~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)&(~ View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                act.getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        }
	}
}
