/*
 * Loads the offline index for one item on a background thread, unpacking its downloaded tw archive
 * when no index is found yet. It reports start and result to an optional LoadCallback on the main
 * thread. OfflineLoader creates and starts it, and the callback may be null.
 */
package com.bratevel.common.reader.offline;

import android.os.AsyncTask;
import android.util.Log;

import com.bratevel.common.bean.ItemListBean;
import com.bratevel.common.handler.EncryptedZipHandler;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.util.ConstantUtil;

final class OfflineLoadTask extends AsyncTask<Void, Void, ItemListBean> {

    final OfflineLoader loader;
    final LoadCallback callback;
    final ContentManager bookManager;
    final String itemId;

    OfflineLoadTask(OfflineLoader loader, LoadCallback callback, ContentManager bookManager, String itemId) {
        this.loader = loader;
        this.callback = callback;
        this.bookManager = bookManager;
        this.itemId = itemId;
    }

    @Override
    protected final ItemListBean doInBackground(Void... nothings) {
        // The index lookup comes first, and a hit skips the archive work entirely, so later opens
        // of the same item avoid unpacking again.
        ItemListBean bean = ContentManager.getArticleIndex(itemId);
        if (bean == null) {
            //首次打开，没有目录信息，需要解密文件压缩包
            String tw = ConstantUtil.getTwFileNamePath(itemId);
            OfflineLoader.report(tw);
            String zip = ConstantUtil.getArtcleFileZipDir(itemId);
            Log.e("msg", "flag..." + EncryptedZipHandler.unzipFile(tw, zip, itemId));
            bean = ContentManager.getArticleIndex(itemId);
            // The unpack is retried once, with the index read again after each attempt; if both
            // attempts find nothing, the null result still goes to onSuccess.
            if (bean == null) {
                //第二次尝试获取目录信息
                OfflineLoader.report(tw);
                Log.e("msg", "flag..." + EncryptedZipHandler.unzipFile(tw, zip, itemId));
                bean = ContentManager.getArticleIndex(itemId);
            }
            OfflineLoader.report(tw);
        }
        return bean;
    }

    @Override
    protected final void onPostExecute(ItemListBean result) {
        super.onPostExecute(result);
        if (isCancelled()) {
            if (callback != null) {
                callback.onCancel();
            }
        } else {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }
}
