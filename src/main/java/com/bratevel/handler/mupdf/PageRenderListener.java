/*
 * Callbacks PreviewCache fires when the preview page size or a spread is ready.
 */
package com.bratevel.handler.mupdf;

import android.graphics.Point;

public interface PageRenderListener {
    void onPageSizeChanged(Point size);

    void onPageBitmapReady(int position, PageSpread target, Object callbackTag);
}
