/*
 * Unfollows the folders selected in FollowFragment and removes their offline content. onPreExecute
 * copies the selection and the activity on the UI thread. doInBackground goes through each
 * folder's offline items: it stops and removes each download, deletes the item's directory and
 * resets its saved reading state. It then deletes the offline records and cancels the follow.
 * onPostExecute clears the selection, shows a toast and refreshes the screen and the edit
 * controls.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.app.Activity;
import android.os.AsyncTask;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.util.ArticleIdStore;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;
import com.bratevel.util_library.ToastUtil;
import com.bratevel.view.mupdf.PDFPreferencesData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FollowDeleteTask extends AsyncTask<Void, Void, Void> {

    private final FollowFragment fragment;
    /**
     * Copy of the fFolders values taken in onPreExecute, so the background loop works on a fixed
     * list.
     */
    private final List<FolderBean> folders = new ArrayList<>();
    /**
     * Captured on the UI thread before the background work starts. It is the context for the
     * preference writes and the toast.
     */
    private Activity activity;

    FollowDeleteTask(final FollowFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        final int size = folders.size();
        for (int i = 0; i < size; i++) {
            final FolderBean item = folders.get(i);
            final List<OfflineSubBean> lists = fragment.dbManager.getOffmagzineLists(item.brandId, 1, null);
            // Collects this folder's file ids so their records can be deleted in one call after
            // the loop.
            final List<String> idList = new ArrayList<>();

            for (OfflineSubBean magzineBean : lists) {
                idList.add(magzineBean.fileId);

                fragment.iMota.stopDownload(magzineBean.fileId);
                fragment.iMota.removeDownload(magzineBean.fileId);

                final File file = new File(magzineBean.path);
                // Deletes the parent directory of the stored file path, not just the file.
                fragment.iOfflineContentPresenter.delete(file.getParent());

                // An id with the ConstantUtil.TW prefix is saved through ArticleIdStore with 0
                // once the prefix text is removed. Note that replace removes every occurrence of
                // that text. Any other id has its PDF page and progress reset to 0.
                if (magzineBean.fileId.startsWith(ConstantUtil.TW)) {
                    final String articleId = magzineBean.fileId.replace(ConstantUtil.TW, "");
                    ArticleIdStore.saveArticleId(activity, articleId, 0);
                } else {
                    PDFPreferencesData.savePageByMId(activity, magzineBean.fileId, 0);
                    PDFPreferencesData.saveCurrentProgress(activity, magzineBean.fileId, 0);
                }
            }

            fragment.dbManager.deleteMultipleOfflineSubBean(idList, item.brandId);
            // The follow is cancelled only after the folder's offline records are gone.
            fragment.dbManager.cancelFollow(item.brandId);
        }
        return null;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(final Void result) {
        super.onPostExecute(result);

        // The selection is emptied first, which matches the count of 0 set below.
        fragment.fFolders.clear();
        ToastUtil.show(activity, R.string.delete_success);
        fragment.refreshLatestReader();
        fragment.refreshData();
        fragment.getRightView2().setCount(0);
        fragment.doEdit(false);
        fragment.getRightView2().resetDefault();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity = fragment.getActivity();
        // Values are copied by index through valueAt; their keys are not kept.
        final int size = fragment.fFolders.size();
        for (int i = 0; i < size; i++) {
            folders.add(fragment.fFolders.valueAt(i));
        }
    }
}
