/*
 * Indicator strip for a tab bar: a full-width normal bar plus a segment that marks the selected
 * one of taps equal slots. Sizes and colors come from styled attributes. Both rectangles are
 * rebuilt on each size change and each selection change, before the view redraws.
 */
package com.bratevel.ninestar.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.ninestar.reader.R;

public class TabLineView extends View {

    private int currentSelectIndex = 0;
    private int taps = 4;

    private Rect normalRect;
    private Rect selectRect;
    private int selectColor = Color.WHITE;
    private int normalColor = Color.TRANSPARENT;
    private Paint mPaint;
    private int padding;


    public TabLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tapLine);
        // Attributes are read by position in R.styleable.tapLine: 0 is the tab count, 1 the normal
        // color, 2 the selected color, 3 the selected height and 4 the normal height. The height
        // defaults are raw pixels.
        taps = typedArray.getInt(0, taps);
        int selectHeight = typedArray.getDimensionPixelSize(3, 4);
        int normalHeight = typedArray.getDimensionPixelSize(4, 2);
        // With the default heights 4 and 2, padding is 1, which insets the normal bar by 1 pixel
        // at top and bottom.
        padding = (selectHeight - normalHeight) / 2;
        selectColor = typedArray.getColor(2, selectColor);
        normalColor = typedArray.getColor(1, normalColor);
        mPaint = new Paint();
        normalRect = new Rect();
        selectRect = new Rect();
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetRect(w, h);
        invalidate();
    }

    private void resetRect(int w, int h) {
        normalRect.left = 0;
        normalRect.right = w;
        if (padding > 0) {

            normalRect.top = padding;
            normalRect.bottom = h - padding;
        } else {
            normalRect.top = 0;
            normalRect.bottom = h;
        }
        // Each slot is w / taps wide and is trimmed by 30 pixels on each side; with w 400, taps 4
        // and index 1, left is 130 and right is 170.
        selectRect.left = w / taps * currentSelectIndex + 30;
        selectRect.right = w / taps * (currentSelectIndex + 1) - 30;
        if (padding > 0) {
            selectRect.top = 0;
            selectRect.bottom = h;
        } else {

            selectRect.top = padding;
            selectRect.bottom = h - padding;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(normalColor);
        canvas.drawRect(normalRect, mPaint);
        mPaint.setColor(selectColor);
        canvas.drawRect(selectRect, mPaint);
    }

    public void setCurrentSelectIndex(int currentSelectIndex) {
        if (currentSelectIndex < 0) {
            currentSelectIndex = 0;
        }
        // The index is clamped to 0..taps-1; with 4 taps, 7 becomes 3 and -2 becomes 0.
        this.currentSelectIndex = currentSelectIndex > taps - 1 ? taps - 1 : currentSelectIndex;
        if (padding > 0) {

            // The view's height comes from whichever rect spans it fully: selectRect when padding
            // is positive, normalRect otherwise. Before the first size change both rects are zero,
            // and onSizeChanged later rebuilds them with the stored index.
            resetRect(normalRect.right, selectRect.bottom);
        } else {
            resetRect(normalRect.right, normalRect.bottom);
        }
        invalidate();
    }
}
