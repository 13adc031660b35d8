/*
 * Static front for image work that hands every call to AFinalUtil, apart from getFilePath, which
 * asks ConstantUtil for a file path. One shared static switch, isAllowDown, set through
 * changeIsAllow, decides whether the display overloads and downLoadImagefromUrl do any work. The
 * other methods, such as getBitmap, blur, merge and cache clearing, pass straight through whatever
 * the switch says. Adapters call display while binding list rows, so turning the switch off stops
 * network images for every list at once.
 */
package com.bratevel.com.common.loadbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.com.afinal.init.AFinalUtil;
import com.bratevel.common.util.ConstantUtil;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * 功能说明： 图片加载管理类
 * 
 */
public class BitmapLoadUtil {

	// 是否允许下载网络图片
	public static boolean isAllowDown = true;

	public static boolean isAllowDown(final Context mContext) {
		return true;
	}

	/**
	 * 初始化图片加载缓存
	 */
	public static void needInit(Context mContext, String version,
			int iconResId) {
		AFinalUtil.needInit(mContext, version, iconResId);
	}

	/**
	 * 获取bitmap
	 * 
	 * @param context
	 * @return bitmap
	 */
	public static Bitmap getBitmap(Context context, String path) {
		return getBitmap(context, path, null);
	}

	public static Bitmap getBitmap(Context context, String path,
			String errorPath) {
		return AFinalUtil.getBitmap(context, path, errorPath);
	}

	/**
	 * 设置当前页面加载网络图的开关
	 * 
	 * @param isAllow
	 */
	public static void changeIsAllow(boolean isAllow) {
		// The flag is static, so this changes behaviour for every caller in the process, not just
		// the page that sets it.
		isAllowDown = isAllow;
	}

	/**
	 * 加载图片
	 * 
	 * @param image
	 * @param filePath
	 */
	public static void display(ImageView image, String filePath) {
		// When loading is switched off, the ImageView is cleared, so a reused list row does not
		// keep another item's picture.
		if (isAllowDown) {
			AFinalUtil.display(image, filePath);
		} else {
			image.setImageDrawable(null);
		}
	}

	/** 带默认图片资源的图片加载 */
	public static void display(ImageView image, String filePath, int resource) {
		if (isAllowDown) {
			// There is no else branch here: when loading is off, the view keeps whatever drawable
			// it already had.
			AFinalUtil.display(image, filePath, resource, false);
		}
	}

	/** 带标志的加载图片 */
	public static void display(ImageView image, String filePath, boolean isAllow) {
		// The display goes through the two-argument overload, so it follows the global isAllowDown
		// switch.
		display(image, filePath);
	}

	/** 滑动时控制图片加载的监听 */
	public static PauseOnScrollListener getPauseOnScrollListener(View view) {
		return AFinalUtil.getPauseOnScrollListener(view);
	}

	/**
	 * Being static synchronized, clears from different threads run one after another on the class
	 * lock.
	 */
	public static synchronized void clearMemoryCache(){
		AFinalUtil.clearMemoryCache();
	}

	public static String downLoadImagefromUrl(String urlString, String filename) {
		if (isAllowDown) {
			return AFinalUtil.downLoadImagefromUrl(urlString, filename);
		}
		// Callers must handle null, which comes back whenever downloads are switched off.
		return null;
	}

	public static String getBitmapLocalPath(Context context, String path) {
		return AFinalUtil.getBitmapLocalPath(context, path);
	}

	/**
	 * 使用本地高斯模糊
	 * 
	 * @param tv
	 * @param url
	 */
	public static void setBackgroundToBlur(View tv, String url) {
		AFinalUtil.setBackgroundToBlur(tv, url);
	}

	public static String getFilePath(String url) {
		return ConstantUtil.getImageFilePath(url);
	}

	public static Bitmap getBitmapByFilePath(String url) {
		return AFinalUtil.getDecodeFileToBitmap(url);
	}

	/**
	 * 合并两个bitmap 加角标
	 * 
	 * @param bitmap
	 * @param subscript
	 */
	public static Bitmap getBitmap(Bitmap bitmap, Bitmap subscript) {
		return AFinalUtil.getBitmapMerge(bitmap, subscript);
	}
}
