/*
 * Starts the app's screens with Intents whose extras carry the ids, paths and titles each screen
 * needs. The extra keys, such as "id", "isMag", "filePath" and "bundle", must match what the
 * target activities read, so renaming a key here breaks that screen. The Epub and capture screens
 * are started for a result, and the other screens are not.
 */
package com.bratevel.ninestar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratevel.common.epub.test.EpubReadActivity;
import com.bratevel.doolandbasesdk.DetailActivity;
import com.bratevel.doolandbasesdk.SearchActivity;
import com.bratevel.ninestar.reader.BrowserActivity;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;
import com.bratevel.zxing.activity.CaptureActivity;

public class OpenTargetActivityUtils {

	/**
	 * 通用跳转界面
	 * 
	 * @param act
	 * @param cls
	 * @param bundle
	 */
	public static void openTargetActivity(Activity act, Class<? extends Activity> cls, Bundle bundle) {
		Intent intent = new Intent(act, cls);
		if (bundle != null) {
			// The whole bundle goes under the single key "bundle". A null bundle adds no extra.
			intent.putExtra("bundle", bundle);
		}
		act.startActivity(intent);
	}

	/**
	 * 跳转到详情
	 * 
	 * @param ctx
	 * @param magId
	 */
	public static void openDetailActivity(Context ctx, String magId,
			boolean isMag) {
		Intent intent = new Intent();
		intent.setClass(ctx, DetailActivity.class);
		// The id goes under "id", and isMag travels beside it as a separate boolean.
		intent.putExtra("id", magId);
		intent.putExtra("isMag", isMag);
		ctx.startActivity(intent);

	}

	/**
	 * 跳转到二维码扫描
	 * 
	 * @param act
	 * @param requestCode
	 */
	public static void openCaptureActivity(Activity act, int requestCode) {
		Intent intent = new Intent(act, CaptureActivity.class);
		// Passes tag 0 to the scan screen. Its result returns to act.onActivityResult with
		// requestCode.
		intent.putExtra("tag", 0);
		act.startActivityForResult(intent, requestCode);
	}

	/**
	 * 跳转到Epub
	 * 
	 * @param act
	 * @param filePath
	 * @param requetCode
	 */
	public static void openEpubAcitivity(Activity act, String filePath,
			String id, String imgagePath, String bookUrl, String shareDescr,
			String shareTitle, int requetCode) {
		Intent intent = new Intent(act, EpubReadActivity.class);
		// Several keys differ from the parameter names: imgagePath goes under "imageUrl", bookUrl
		// under "detailUrl", shareDescr under "intro" and shareTitle under "bookName".
		intent.putExtra("filePath", filePath);
		intent.putExtra("id", id);
		intent.putExtra("imageUrl", imgagePath);
		intent.putExtra("detailUrl", bookUrl);
		intent.putExtra("intro", shareDescr);
		intent.putExtra("bookName", shareTitle);
		intent.putExtra("isBratevel", false);
		act.startActivityForResult(intent, requetCode);
	}

	/**
	 * 跳转到PDF
	 * 
	 * @param act
	 * @param path
	 */
	public static void openPDFAcitivityForResult(Activity act, String title,
			String path, String id, String thumb) {
		Intent intent = new Intent(act, NewMuPDFActivity.class);
		// thumb goes under "url" and id under "magId".
		intent.putExtra("path", path);
		intent.putExtra("url", thumb);
		intent.putExtra("title", title);
		intent.putExtra("magId", id);
		intent.putExtra("isBratevel", false);
		// Uses startActivity, so act receives no result from the viewer.
		act.startActivity(intent);
	}

	/**
	 * 跳转到搜索界面
	 * 
	 * @param act
	 * @param str
	 */
	public static void openSearchActivity(Activity act, String str) {
		Intent intent = new Intent(act, SearchActivity.class);
		Bundle bundle = new Bundle();
		// Search arguments travel inside a "bundle" extra, the same key openTargetActivity uses,
		// and isMag is always true.
		bundle.putString("searchKey", str);
		bundle.putBoolean("isMag", true);
		intent.putExtra("bundle", bundle);
		act.startActivity(intent);
	}

	public static void openBrowserActivity(Activity act, boolean isShow,
			String title, String url) {
		Intent intent = new Intent(act, BrowserActivity.class);
		// isShow is passed under the key "isShowTitle".
		intent.putExtra("isShowTitle", isShow);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		act.startActivity(intent);

	}
}
