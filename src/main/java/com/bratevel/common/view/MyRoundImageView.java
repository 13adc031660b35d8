/*
 * Draws the image clipped to a rounded rectangle covering the whole view, with a 6 dp corner
 * radius. The path is rebuilt on every draw, so it follows size changes.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 圆角图片控件
 */
public class MyRoundImageView extends ImageView {
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();
	// 圆角半径（像素）
	private final float radius;

	public MyRoundImageView(Context context) {
		super(context);
		radius = 6 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// The save and restore pair limits the clip to this view's own drawing.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
