/*
 * View that paints a filled red oval that exactly fills its bounds, which is a circle when the
 * view is square.
 */
package com.bratevel.ninestar.comment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PointView extends View {
	private RectF rect;
	private Paint mPaint;
	private int color  = Color.RED;

	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rect = new RectF();
		
		mPaint  = new Paint();
		mPaint.setColor(color);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		rect.left = 0;
		rect.top = 0;
		rect.right = w;
		rect.bottom = h;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A full 360-degree sweep with useCenter, drawn with the paint's default FILL style,
		// paints the whole oval inside rect. onSizeChanged keeps rect equal to the view's size.
		canvas.drawArc(rect, 0, 360, true, mPaint);
	}
}
