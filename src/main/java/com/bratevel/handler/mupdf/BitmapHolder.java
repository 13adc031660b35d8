/*
 * Holds at most one Bitmap under the object's lock. Replacing or recycling frees the old bitmap's
 * pixels, while forget drops the reference without recycling, leaving the bitmap to whoever else
 * holds it.
 */
package com.bratevel.handler.mupdf;

import android.graphics.Bitmap;

public final class BitmapHolder {
    private Bitmap bitmap = null;

    public BitmapHolder() {
    }

    public final synchronized void recycle() {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        this.bitmap = null;
    }

    public final synchronized void setBitmap(Bitmap bitmap) {
        this.recycle();
        this.bitmap = bitmap;
    }

    public final synchronized void forget() {
        this.bitmap = null;
    }

    public final synchronized Bitmap getBitmap() {
        return this.bitmap;
    }
}
