/*
 * Pairs a rectangle with a BitmapHolder so a rendered patch and its placement travel together.
 * getBitmap reads through the holder, and release recycles the holder's bitmap before dropping
 * both references, so the bitmap must not be drawn afterwards.
 */
package com.bratevel.handler.mupdf;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class PatchInfo {
    private Rect bounds;
    private BitmapHolder holder;

    public PatchInfo() {
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    public final void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public final void setHolder(BitmapHolder holder) {
        this.holder = holder;
    }

    public final Bitmap getBitmap() {
        return this.holder == null ? null : this.holder.getBitmap();
    }

    public final void release() {
        if (this.holder != null) {
            holder.recycle();
        }

        this.holder = null;
        this.bounds = null;
    }
}
