/*
 * Reads the followed folders from the local database in the background. When the read finishes,
 * the list goes into FollowFragment's adapter, the refresh indicator stops, and the same list is
 * passed to getNewestMagByBrandId.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.FolderBean;

import java.util.List;

final class FollowFolderLoadTask extends AsyncTask<Void, Void, List<FolderBean>> {

    private final FollowFragment fragment;

    FollowFolderLoadTask(final FollowFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final List<FolderBean> doInBackground(final Void... params) {
        return fragment.dbManager.getFolderBeans();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // A cancelled task gets this call instead of onPostExecute, so the refresh indicator still
        // stops.
        fragment.view.onRefreshComplete();
    }

    @Override
    protected final void onPostExecute(final List<FolderBean> folders) {
        super.onPostExecute(folders);
        fragment.adapter.setData(folders);
        fragment.view.onRefreshComplete();
        // Called after setData, so the grid already shows the list that is handed on here.
        fragment.getNewestMagByBrandId(folders);
    }
}
