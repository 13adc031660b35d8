/*
 * Image view that draws a download indicator over itself: a tinted backdrop, a wedge that grows
 * clockwise from the top with progress, a circle outline, and a centered caption chosen by the
 * download state. setProgress, setDownloadState and setColor each store a value and call
 * invalidate, and onDraw repaints everything from that stored state.
 */
package com.bratevel.ninestar.comment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.pdf_library.R;

public class DownloadImageView extends ImageView {

    public enum DownState {
        DOWN_ING, DOWN_PAUSE, DOWN_WAIT
    }

    private int       radius         = 50;
    private int       color_ing      = getResources().getColor(R.color.green);
    private int       color_pause    = getResources().getColor(R.color.gray);
    private int       progress       = 0;
    private DownState downState      = DownState.DOWN_ING;
    private RectF     rect           = new RectF();
    private RectF     rectOut        = new RectF();
    private Paint     paint          = new Paint();

    public DownloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setTextSize(18);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rectOut.set(0, 0, w, h);
        // A fixed circle of radius 50 pixels centered in the view; for a 300x200 view it spans x
        // 100..200 and y 50..150.
        rect.set(w / 2 - radius, h / 2 - radius, w / 2 + radius, h / 2 + radius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shared paint is set back to FILL here because the previous draw left it as STROKE.
        paint.setColor(Color.parseColor("#55040503"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectOut, paint);

        if (downState == DownState.DOWN_ING || downState == DownState.DOWN_WAIT) {
            paint.setColor(color_ing);
        } else if (downState == DownState.DOWN_PAUSE) {
            paint.setColor(color_pause);
        }
        paint.setAntiAlias(true);
        // Start angle 270 is the top of the circle, and the sweep uses integer math: progress 33
        // gives 11880 / 100 = 118 degrees.
        canvas.drawArc(rect, 270, progress * 360 / 100, true, paint);

        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(rect, 0, 360, true, paint);

        paint.setColor(Color.parseColor("#ffffff"));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // bottom minus top is the text height; the y below adds half of it to the view's center
        // and subtracts bottom, so the caption sits vertically centered.
        float baseline = metrics.bottom - metrics.top;
        if (downState == DownState.DOWN_ING) {
            canvas.drawText("点击暂停", rectOut.right / 2f, rectOut.bottom / 2f + baseline / 2f - metrics.bottom, paint);
        } else if (downState == DownState.DOWN_PAUSE) {
            canvas.drawText("点击下载", rectOut.right / 2f, rectOut.bottom / 2f + baseline / 2f - metrics.bottom, paint);
        } else if (downState == DownState.DOWN_WAIT) {
            canvas.drawText("等待下载", rectOut.right / 2f, rectOut.bottom / 2f + baseline / 2f - metrics.bottom, paint);
        }
        // Called last, so the image drawable is painted over the overlay.
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        // Only the color shared by DOWN_ING and DOWN_WAIT changes; the pause color stays fixed.
        this.color_ing = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are ignored, so the sweep never passes a full circle.
        if (progress > 100 || progress < 0)
            return;
        this.progress = progress;
        invalidate();
    }
    
    public void setDownloadState(DownState downState) {
        this.downState = downState;
        invalidate();
    }
}
