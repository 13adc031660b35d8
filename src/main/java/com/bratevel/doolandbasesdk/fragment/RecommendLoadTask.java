/*
 * Runs RecommendFragment's list loads in the background. Type 0 fetches a category list using the
 * fragment's isMag, and type 1 fetches the next page by id through getUserMagazines. onPostExecute
 * ends the refresh, replaces or appends the adapter data, and reports the next-page id.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.FolderListBean;

final class RecommendLoadTask extends AsyncTask<Void, Void, FolderListBean> {

    private final RecommendFragment fragment;
    /**
     * 0 replaces the grid data and 1 appends; any other value loads nothing.
     */
    private final int loadType;
    private final String categoryId;
    private final String sortType;

    RecommendLoadTask(final RecommendFragment fragment, final int loadType, final String categoryId, final String sortType) {
        super();
        this.fragment = fragment;
        this.loadType = loadType;
        this.categoryId = categoryId;
        this.sortType = sortType;
    }

    @Override
    protected final FolderListBean doInBackground(final Void... params) {
        FolderListBean categoryList = null;

        switch (loadType) {
            case 0:
                categoryList = fragment.lManager.getCategoryList(categoryId, sortType, fragment.isMag);
                break;
            case 1:
                categoryList = fragment.lManager.getUserMagazines(categoryId);
                break;
            default:
                break;
        }

        return categoryList;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // A task cancelled by a newer load stops the refresh indicator here, since it gets this
        // call instead of onPostExecute.
        fragment.view.onRefreshComplete();
    }

    @Override
    protected final void onPostExecute(final FolderListBean categoryList) {
        super.onPostExecute(categoryList);

        if (!isCancelled()) {
            fragment.view.onRefreshComplete();

            // Data changes only for a non-null result with total 1.
            if (categoryList != null && categoryList.total == 1) {
                switch (loadType) {
                    case 0:
                        fragment.mAdapter.setData(categoryList.folders);
                        break;
                    case 1:
                        fragment.mAdapter.appendData(categoryList.folders);
                        break;
                    default:
                        break;
                }
            }

            // The response title is the next-page id. For example, a null result or an empty title
            // makes isEmpty true, so the footer is turned off.
            final String nextId = categoryList == null ? null : categoryList.title;
            fragment.view.onLoadMoreComplete(nextId);
            fragment.mAdapter.setFooterViewEnable(!TextUtils.isEmpty(nextId));
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
