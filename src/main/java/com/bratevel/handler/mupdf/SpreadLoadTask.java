/*
 * Background job that builds one PageSpread for PreviewCache. If the owner has no pageSize yet, it
 * first sets one from the first page's aspect ratio. It then loads each page through getBitmap
 * with disk reads and rendering enabled. On the main thread it removes its position from the
 * owner's task map and hands any non-null spread and the caller's tag to the listener.
 */
package com.bratevel.handler.mupdf;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;

final class SpreadLoadTask extends AsyncTask {
    final PreviewCache owner;
    private int pageIndex;
    private Object callbackTag;

    public SpreadLoadTask(final PreviewCache owner, int pageIndex, Object callbackTag) {
        this.owner = owner;
        this.pageIndex = pageIndex;
        this.callbackTag = callbackTag;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if (this.isCancelled()) return null;

        PageSpread pageSpread = null;

        if (owner.pageSize == null) {
            owner.pageSize = new Point();
            int targetHeight = owner.targetHeight;

            if (this.owner.core != null) {
                // The width follows page 0's proportions: a 600 by 800 page gives a height/width
                // ratio of 1.333, so a 1000-pixel target yields a width of 750.
                PointF sizeF = this.owner.core.getSinglePageSize(0);
                float heightWidth = sizeF.y / sizeF.x;
                this.owner.pageSize.x = (int) ((float) targetHeight / heightWidth);
                this.owner.pageSize.y = targetHeight;
                if (this.owner.listener != null)
                    this.owner.listener.onPageSizeChanged(this.owner.pageSize);
            }
        }

        // Cancellation is checked both before and after the size setup, so a task cancelled in
        // between skips the page loads.
        if (this.isCancelled()) return null;

        pageSpread = new PageSpread();
        Bitmap left;
        Bitmap right;
        // Unlike getPageSpread, a single-page result is kept even when its bitmap is null, so the
        // listener can receive a spread with no bitmap.
        if (owner.core.getDisplayPages() == 1 || pageIndex == 0) {
            // 单页
            left = owner.getBitmap(pageIndex, true, true);
            pageSpread.setLeftBitmap(left);

        } else if (owner.core.getDisplayPages() == 2 && owner.core.countSinglePages() % 2 == 0 && owner.core.countSinglePages() / 2 == pageIndex) {
            // 双页模式下偶数页文件的最后一页单独显示
            right = owner.getBitmap(pageIndex * 2 - 1, true, true);
            pageSpread.setLeftBitmap(right);

        } else {
            pageSpread.setTwoPage(owner.core.getDisplayPages() == 2);

            int left_index = 0;
            if (pageIndex != 0) left_index = pageIndex * 2 - 1;
            left = owner.getBitmap(left_index, true, true);
            right = owner.getBitmap(left_index + 1, true, true);

            if (left == null || right == null) {
                pageSpread = null;
            } else {
                pageSpread.setLeftBitmap(left);
                pageSpread.setRightBitmap(right);
            }
        }
        return pageSpread;
    }

    @Override
    protected final void onPostExecute(Object o) {
        PageSpread pageSpread = (PageSpread) o;
        // After clearCache(true) the maps are null and the result is dropped without touching
        // tasks.
        if (owner.tasks == null) return;
        if (owner.bitmapCache == null) return;
        if (isCancelled()) return;

        owner.tasks.remove(pageIndex);

        if (owner.listener == null) return;
        if (pageSpread == null) return;

        owner.listener.onPageBitmapReady(pageIndex, pageSpread, callbackTag);
    }
}
