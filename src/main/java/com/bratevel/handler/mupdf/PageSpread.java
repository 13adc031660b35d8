/*
 * Holds the one or two bitmaps shown as a single spread, plus the rectangles they are drawn into.
 * layout splits a target rectangle into left and right halves and recomputes them only when the
 * rectangle changes. reset clears the bitmaps and halves but keeps the last layout source, so a
 * later layout with the same rectangle leaves both halves null.
 */
package com.bratevel.handler.mupdf;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class PageSpread {
    private Bitmap leftBitmap;
    private RectF leftBounds;
    private Bitmap rightBitmap;
    private RectF rightBounds;
    private boolean needsLayout;
    private RectF layoutSource;
    private boolean twoPage;

    public PageSpread() {
        this.needsLayout = (needsLayout = true) && true;
        this.layoutSource = new RectF();
        this.twoPage = false;
        this.needsLayout = true;
    }

    public final RectF getLeftBounds() {
        return this.leftBounds;
    }

    public final void setLeftBitmap(Bitmap bitmap) {
        this.leftBitmap = bitmap;
    }

    /**
     * Splits at the centre. The right half starts one unit earlier, so the halves overlap, e.g.
     * 0..1000 gives 0..500 and 499..1000.
     */
    public final void layout(RectF bounds) {
        this.needsLayout = false;
        // Comparing against the copy in layoutSource lets repeated calls with the same rectangle
        // keep the existing RectF objects instead of allocating new ones.
        if (!this.layoutSource.equals(bounds)) {
            RectF[] tempA = new RectF[]{new RectF(), new RectF()};
            tempA[0].set(bounds.left, bounds.top, bounds.centerX(), bounds.bottom);
            tempA[1].set(bounds.centerX() - 1, bounds.top, bounds.right, bounds.bottom);
            this.leftBounds = tempA[0];
            this.rightBounds = tempA[1];
            this.layoutSource.set(bounds);
        }
    }

    /**
     * The flag is only recorded; nothing here checks it against whether a right bitmap is set.
     */
    public final void setTwoPage(boolean twoPage) {
        this.twoPage = twoPage;
    }

    public final void setRightBitmap(Bitmap bitmap) {
        this.rightBitmap = bitmap;
    }

    public final boolean isTwoPage() {
        return this.twoPage;
    }

    public final RectF getRightBounds() {
        return this.rightBounds;
    }

    public final Bitmap getLeftBitmap() {
        return this.leftBitmap;
    }

    public final Bitmap getRightBitmap() {
        return this.rightBitmap;
    }

    public final void reset() {
        this.needsLayout = true;
        this.leftBitmap = null;
        this.rightBitmap = null;
        this.rightBounds = null;
        this.leftBounds = null;
    }
}
