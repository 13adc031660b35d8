/*
 * Posted by RenderCallback when the preview size changes; applies the new size to
 * horizontalAdapter when the handler runs it.
 */
package com.bratevel.reader.mupdf.activity;

import android.graphics.Point;

final class PointScrollTask implements Runnable {
    final RenderCallback callback;
    final Point point;

    PointScrollTask(RenderCallback _callback, Point _size) {
        callback = _callback;
        point = _size;
    }

    @Override
    public final void run() {
        this.callback.owner.horizontalAdapter.setPageSize(this.point);
    }
}
