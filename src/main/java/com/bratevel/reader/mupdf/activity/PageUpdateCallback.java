/*
 * Listener for bitmapHandler, the cache used by the main page view. A finished render is drawn
 * with showPatch only when its page number equals currentPage, so renders for pages already left
 * are dropped.
 */
package com.bratevel.reader.mupdf.activity;

import android.graphics.Point;

import com.bratevel.handler.mupdf.PageRenderListener;
import com.bratevel.handler.mupdf.PageSpread;

final class PageUpdateCallback implements PageRenderListener {
    final NewMuPDFActivity owner;

    PageUpdateCallback(NewMuPDFActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageBitmapReady(int pageNumber, PageSpread pageSpread, Object object) {
        if (pageNumber == owner.currentPage) {
            owner.pageView.showPatch(pageNumber, pageSpread);
        }
    }

    @Override
    public final void onPageSizeChanged(Point size) {
    }
}
