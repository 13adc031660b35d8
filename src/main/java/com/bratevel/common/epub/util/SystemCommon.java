/*
 * Reads the default display's metrics for an activity and derives pixel and density-independent
 * sizes from them. Every method fetches fresh metrics through getDisplayMetrics, so values follow
 * rotation; the methods need an instance even though no state is kept.
 */
package com.bratevel.common.epub.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 系统公共类
 */
public class SystemCommon {

    /**
     * 获取屏幕像素宽度值
     */
    public int getPixWidth(Activity act) {

        return getDisplayMetrics(act).widthPixels;
    }

    /**
     * 获取屏幕像素高度值px
     */
    public int getPixHeight(Activity act) {

        return getDisplayMetrics(act).heightPixels;
    }

    /**
     * 获取屏幕显示类
     */
    public DisplayMetrics getDisplayMetrics(Activity act) {

        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取屏幕像素密度
     */
    public float getDensity(Activity act) {

        return getDisplayMetrics(act).density;
    }

    /**
     * 获取宽度的dp值，通过px除以像素密度
     */
    public int getWebtScreenWidth(Activity act) {
        DisplayMetrics dm = getDisplayMetrics(act);
        float density = dm.density;
        int widthPixels = dm.widthPixels;
        // Dividing pixels by density gives dp, rounded to the nearest int: 1080 px at density
        // 2.625 is 411.43, returned as 411.
        float d = widthPixels / density;
        return Math.round(d);
    }
    /**
     * 获取高度的dp值，通过px除以像素密度
     */
    public float getWebScreenHeight(Activity act) {

        DisplayMetrics dm = getDisplayMetrics(act);
        float density = dm.density;
        int heightPixels = dm.heightPixels;
        // Unlike the width, the height stays unrounded: 1920 px at density 2.625 gives 731.43.
        float f = heightPixels / density;
        return f;
    }
}
