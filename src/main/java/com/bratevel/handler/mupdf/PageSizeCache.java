/*
 * Caches page sizes by position and fetches each missing size once through a PageSizeTask, which
 * reports it to the listener. The pending map stops a position from being requested twice while
 * its task is outstanding. clearCache(true) nulls both maps, after which PageSizeTask stores
 * nothing.
 */
package com.bratevel.handler.mupdf;

import android.graphics.PointF;
import android.util.SparseArray;

import com.artifex.mupdfdemo.MuPDFCore;

public class PageSizeCache {
    private static final String TAG = PageSizeCache.class.getName();
    final MuPDFCore core;
    SparseArray<PointF> pageSizes = new SparseArray();
    SparseArray<Integer> pending = new SparseArray();
    PageSizeListener listener;

    public PageSizeCache(MuPDFCore core, PageSizeListener listener) {
        this.core = core;
        this.listener = listener;
    }

    public final void requestPageSize(int position) {
        if (pending.get(position) == null) {
            pending.put(position, position);
            new PageSizeTask(this, position).execute();
        }

    }

    public final void clearCache(boolean release) {
        pending.clear();
        pageSizes.clear();
        if (release) {
            pending = null;
            pageSizes = null;
        }

    }

    public final PointF getCachedPageSize(int position) {
        return pageSizes.get(position);
    }
}
