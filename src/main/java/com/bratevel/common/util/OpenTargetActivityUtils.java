/*
 * Starts the SDK's screens with the extras each one expects, so the keys written here must match
 * what the target activities read. Methods that cast ctx to Activity need an Activity context and
 * throw ClassCastException otherwise; the rest call startActivity on the plain Context.
 */
package com.bratevel.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratevel.doolandbasesdk.BookshelfActivity;
import com.bratevel.doolandbasesdk.CategoryListActivity;
import com.bratevel.doolandbasesdk.DetailActivity;
import com.bratevel.doolandbasesdk.FolderActivity;
import com.bratevel.doolandbasesdk.NewImageReadActivity;
import com.bratevel.doolandbasesdk.NewReaderActivity;
import com.bratevel.doolandbasesdk.OverdueActivity;
import com.bratevel.reader.mupdf.activity.NewMuPDFActivity;
import com.bratevel.reader.mupdf.activity.OnlineReaderActivity;
import com.bratevel.sdk.R;

public class OpenTargetActivityUtils {

    /**
     * 打开指定界面，bundle不为空时一并传入
     */
    public static void startActivity(Context ctx, Bundle bundle, Class<? extends Activity> targetActivity) {
        // The bundle is nested as a single extra under the key "bundle", so the target must read
        // it with getBundleExtra("bundle"), not from the top-level extras; a null bundle adds
        // nothing.
        Intent intent = new Intent(ctx, targetActivity);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        ctx.startActivity(intent);
    }

    /**
     * 打开逐页阅读
     */
    public static void openNewSweepReaderActivity(Context ctx, int index) {
        Class<? extends Activity> targetClass = NewReaderActivity.class;
        Intent intent = new Intent(ctx, targetClass);
        // The two NewReaderActivity entries differ by extras: index with flag 0 here, and magId
        // with flag 3 in the offline opener below.
        intent.putExtra("index", index);
        intent.putExtra("flag", 0);
        ((Activity)ctx).startActivityForResult(intent,101);
    }

    /**
     * 打开离线阅读
     */
    public static void openJXOffLineSweepReaderActivity(Context ctx, String id) {
        Intent intent = new Intent(ctx, NewReaderActivity.class);
        intent.putExtra("magId", id);
        intent.putExtra("flag", 3);
        ((Activity) ctx).startActivity(intent);
    }

    /**
     * 打开pdf阅读
     */
    public static void openReaderPdfActivity(Context ctx, String magId, String title, String title1, String id) {
        Intent intent = new Intent(ctx, NewMuPDFActivity.class);
        intent.putExtra("magId", magId);
        intent.putExtra("title", title);
        // Keys are used as written: title1 travels under "path", id under "url", and isBratevel is
        // always true from this entry.
        intent.putExtra("path", title1);
        intent.putExtra("url", id);
        intent.putExtra("isBratevel", true);
        ctx.startActivity(intent);
        ((Activity)ctx).overridePendingTransition(R.anim.right_in_anim, R.anim.fade_no);
    }

    /**
     * 打开过期列表
     */
    public static void openOverDueActivity(Context ctx, String title, String id) {
        Intent intent = new Intent(ctx, OverdueActivity.class);
        intent.putExtra("title", title);
        // The id travels under the key brandId, the same key openFolderActivity uses.
        intent.putExtra("brandId", id);
        ctx.startActivity(intent);
    }

    /**
     * 打开读书架 根据isMag的不同来区分分类
     */
    public static void openBookselfActivity(Activity ctx, boolean isMag) {
        Intent intent = new Intent(ctx, BookshelfActivity.class);
        intent.putExtra("isMag", isMag);
        ctx.startActivity(intent);
    }

    /**
     * 打开分类列表
     */
    public static void openCategroyListActivity(Context ctx, String categroyId, String categoryName, boolean isMag) {
        Intent intent = new Intent();
        intent.setClass(ctx, CategoryListActivity.class);
        // The target must read this key with the same spelling, categroyId.
        intent.putExtra("categroyId", categroyId);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("isMag", isMag);
        ctx.startActivity(intent);
    }

    /**
     * 打开在线阅读
     */
    public static void openOnlineReaderActicity(Context ctx, String type, boolean isMag) {
        Intent intent = new Intent(ctx, OnlineReaderActivity.class);
        // The type argument is sent under the key id.
        intent.putExtra("id", type);
        intent.putExtra("isMag", isMag);
        ctx.startActivity(intent);
        ((Activity)ctx).overridePendingTransition(R.anim.right_in_anim, R.anim.fade_no);
    }

    /**
     * 详情
     */
    public static void openDetailActivity(Context ctx, String id, boolean isMag) {
        Intent intent = new Intent();
        intent.setClass(ctx, DetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isMag", isMag);
        ctx.startActivity(intent);
    }

    public static void openFolderActivity(Context ctx, String title, String id) {
        Intent intent = new Intent(ctx, FolderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("brandId", id);
        ctx.startActivity(intent);
    }

    public static void openImageReadActivity(Context ctx, boolean loadAFinal) {
        Intent intent = new Intent(ctx, NewImageReadActivity.class);
        intent.putExtra("isLoadAFinal", loadAFinal);
        ctx.startActivity(intent);
    }
}
