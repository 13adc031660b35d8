/*
 * Receives each page size that PageSizeTask loads, along with its page position.
 */
package com.bratevel.handler.mupdf;

import android.graphics.PointF;

public interface PageSizeListener {
    void onPageSizeLoaded(int position, PointF size);
}
