/*
 * Draws two concentric arcs whose length follows progress, on a canvas rotated by spinOffset.
 * During a pull, setProgress sets both values directly. startAnimation runs a background thread
 * that every 55 ms advances the spin and bounces progress between 0 and 100, posting a redraw each
 * time. stopAnimation clears the loop flag and interrupts that thread.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.sdk.R;

public class RingView extends View implements Runnable {
    private Paint ringPaint, innerPaint;
    private RectF outerRect = new RectF(), innerRect = new RectF();

    /**
     * progress, from 0 to maxProgress, sets arc length; spinOffset, as a fraction of maxProgress,
     * sets rotation.
     */
    private int progress = 0, spinOffset = 0;
    private int maxProgress = 100;

    private int rectInset = 4;

    private Matrix rotateMatrix = new Matrix();
    private boolean animating = false;
    private Thread animThread = null;
    private boolean increasing = false;

    float fraction = 0.0f;

    public RingView(Context context) {
        super(context);
        initPaints();
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initPaints();
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(1.5f);
        ringPaint.setStyle(Paint.Style.STROKE);
        innerPaint = new Paint(ringPaint);
        ringPaint.setColor(getResources().getColor(R.color.pull_common_red_color));
        innerPaint.setColor(getResources().getColor(R.color.pull_common_red_color));
        setDrawingCacheEnabled(true);
        // Drawing uses a software layer on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    /**
     * Maps progress to 0 to 180 degrees, e.g. 50 gives 90.
     */
    private float getSweepAngle() {
        float sweepAngle = (progress / ((float) maxProgress)) * 180.0f;
        return sweepAngle;
    }

    /**
     * Stops any running thread first, so only one thread updates the counters. The counters are
     * reset before the new thread starts.
     */
    public final void startAnimation() {
        // Start by stopping the animthread, if running.
        Thread oldThread = animThread;
        stopAnimation();
        if (oldThread != null) {
            try {
                oldThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // With progress 0 and increasing false, the first step clamps -5 to 0 and flips to
        // increasing.
        spinOffset = 0;
        progress = 0;
        increasing = false;
        animating = true;
        animThread = new Thread(this);
        animThread.start();
    }

    public final void setProgress(float per) {
        // Fraction 0 to 1 of maxProgress, also used as rotation: 0.3 gives progress 30 and a 108
        // degree turn.
        this.progress = (int) (maxProgress * per);
        spinOffset = progress;
        postInvalidate();
    }

    public final void resetRing() {
        // Acts only while the animation runs; it leaves spinOffset 0, progress at maxProgress and
        // no rotation.
        if (animating) {
            stopAnimation();
            progress = spinOffset = 0;
            progress = maxProgress;
            rotateMatrix.reset();
        }
    }

    public final void stopAnimation() {
        // Clearing the flag ends the loop; the interrupt cuts short a pending sleep.
        animating = false;
        if (animThread != null) animThread.interrupt();
        animThread = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // spinOffset 25 of 100 gives a 90 degree turn around the view's centre.
        float rotateFraction = ((float) spinOffset) / ((float) maxProgress);
        int rotation = (int) (360f * (rotateFraction));
        rotateMatrix.setRotate(rotation, this.getWidth() / 2,
                this.getHeight() / 2);
        canvas.setMatrix(rotateMatrix);
        // At progress 0 the inner arc runs from -135 over 180 degrees and the outer from 45 over
        // 181, two halves on opposite sides; at progress 50 the inner span is 0 and the outer 1.
        float sweepInnerFrom = -135.0f + getSweepAngle();
        float sweepInnerTo = 180f - (getSweepAngle() * 2);
        canvas.drawArc(innerRect, sweepInnerFrom, sweepInnerTo, false,
                innerPaint);

        float sweepOuterFrom = 45.0f + getSweepAngle();
        float sweepOuterTo = 181.0f - (getSweepAngle() * 2);
        canvas.drawArc(outerRect, sweepOuterFrom, sweepOuterTo, false,
                ringPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inner arc is inset 6 px more than the outer; for a 60 px square the outer box spans
        // 4 to 56 and the inner 10 to 50.
        outerRect.set(rectInset, rectInset, w - rectInset, h - rectInset);
        innerRect.set(rectInset + 6, rectInset + 6, w - rectInset - 6, h
                - rectInset - 6);
    }

    @Override
    public void run() {
        try {
            while (animating) {
                // Each tick moves progress and spin by 5, progress bouncing between 0 and 100 and
                // spin wrapping at 100, so a full turn takes 20 ticks.
                if (increasing) progress += 5;
                else progress -= 5;
                spinOffset += 5;
                progress = Math.min(maxProgress, Math.max(0, progress));

                if (spinOffset >= 100) {
                    spinOffset = 0;
                }

                postInvalidate();
                if (progress >= 100) increasing = false;
                else if (progress <= 0) increasing = true;
                Thread.sleep(55);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
