/*
 * Receives pages rendered by the activity's thumbHandler cache and passes each non-null result,
 * with its spread, to bookmarkAdapter.setBitmap. Null results and page size changes are ignored.
 */
package com.bratevel.reader.mupdf.activity;

import android.graphics.Point;

import com.bratevel.handler.mupdf.PageRenderListener;
import com.bratevel.handler.mupdf.PageSpread;

final class BookmarkRenderCallback implements PageRenderListener {
    final NewMuPDFActivity owner;

    BookmarkRenderCallback(NewMuPDFActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageBitmapReady(int pageNumber, PageSpread pageSpread, Object object) {
        if (object != null) {
            owner.bookmarkAdapter.setBitmap(pageSpread, object);
        }
    }

    @Override
    public final void onPageSizeChanged(Point size) {
    }

}
