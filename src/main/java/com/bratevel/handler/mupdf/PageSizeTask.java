/*
 * Background job that fetches one page size for PageSizeCache by reading the owner's fields
 * directly.
 */
package com.bratevel.handler.mupdf;

import android.graphics.PointF;

import com.bratevel.view.mupdf.BaseAsyncTask;

final class PageSizeTask extends BaseAsyncTask {
    final PageSizeCache owner;
    private int pageIndex;

    public PageSizeTask(final PageSizeCache PageSizeCache, int pageIndex) {
        this.owner = PageSizeCache;
        this.pageIndex = pageIndex;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Returns null once the cache is released and the cached size if one exists; otherwise it
        // asks the core. With a null core it returns the cached entry, which is null.
        return this.owner.pageSizes == null ? null : this.owner.pageSizes.get(this.pageIndex) == null && this.owner.core != null ? this.owner.core.getPageSize(this.pageIndex) : this.owner.pageSizes.get(this.pageIndex);
    }

    @Override
    protected final void onPostExecute(Object result) {
        PointF size = (PointF) result;
        if (this.owner.pending != null && this.owner.pageSizes != null) {

            // A cancelled task stores nothing and leaves its position in pending, so later
            // requestPageSize calls for that position start no new task.
            if (!this.isCancelled()) {
                this.owner.pageSizes.put(this.pageIndex, size);
                if (this.owner.listener != null) {
                    this.owner.listener.onPageSizeLoaded(this.pageIndex, size);
                }

                this.owner.pending.remove(this.pageIndex);
            }
        }
    }
}
