/*
 * Loads CategoryListFragment's folders off the UI thread and applies them when the load finishes.
 * The fragment passes a load type, a category or next-page id, a sort type and an auto-flush flag.
 * doInBackground picks the content call by type. onPostExecute ends the refresh, updates the data
 * and reports the next-page id, and it may then start an auto flush.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.FolderListBean;

/**
 * Loads folders for CategoryListFragment. Type 0 replaces and type 1 appends; iBeans is the
 * adapter's own list, so the two stay in step.
 */
final class CategoryLoadTask extends AsyncTask<Void, Void, FolderListBean> {
    private final CategoryListFragment fragment;
    /**
     * 0 loads the category list and 1 loads by next-page id. Any other value fetches nothing and
     * returns null.
     */
    private final int loadType;
    private final String categoryId;
    private final String sortType;
    /**
     * When this is false on a type 0 load, onPostExecute sets isAutoFlush and calls autoFlush
     * after the data is shown.
     */
    private final boolean allowAutoFlush;

    CategoryLoadTask(final CategoryListFragment fragment, final int loadType, final String categoryId, final String sortType, final boolean allowAutoFlush) {
        super();
        this.fragment = fragment;
        this.loadType = loadType;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.allowAutoFlush = allowAutoFlush;
    }

    @Override
    protected final FolderListBean doInBackground(final Void... params) {
        FolderListBean folderBeans = null;
        switch (loadType) {
            case 0:
                // Magazine lists, as the adapter is built with isMag true.
                folderBeans = fragment.lManager.getCategoryList(categoryId, sortType, true);
                break;
            case 1:
                folderBeans = fragment.lManager.getUserMagazines(categoryId);
                break;
            default:
                break;
        }
        return folderBeans;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        fragment.view.onRefreshComplete();
    }

    @Override
    protected final void onPostExecute(final FolderListBean folderBeans) {
        super.onPostExecute(folderBeans);

        if (!isCancelled()) {
            fragment.view.onRefreshComplete();

            // Only a non-null result with total 1 changes data; anything else leaves the list
            // unchanged but still ends the load below.
            if (folderBeans != null && folderBeans.total == 1) {
                switch (loadType) {
                    case 0:
                        fragment.iBeans = folderBeans.folders;
                        fragment.mAdapter.setData(folderBeans.folders);
                        break;
                    case 1:
                        // The adapter holds iBeans itself (setData keeps the list), so appending
                        // to it grows iBeans too.
                        fragment.mAdapter.appendData(folderBeans.folders);
                        break;
                    default:
                        break;
                }
            }

            // The response title is used as the next-page id for the refresh view; a null result
            // passes null.
            final String nextId = folderBeans == null ? null : folderBeans.title;
            fragment.view.onLoadMoreComplete(nextId);

            // This needs type 0 with the flag false. CategoryRefreshListener pairs 0 with true and
            // 1 with false, so neither of its gestures reaches this branch.
            if (!allowAutoFlush && loadType == 0) {
                // The flag is set before autoFlush runs, so that call already sees it set.
                fragment.isAutoFlush = true;
                fragment.autoFlush();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
