/*
 * Draws a download progress bar: a light gray background, the filled fraction in the app's red
 * color, and the percentage centered in white at 80% of the view's height.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.sdk.R;

/**
 * 下载进度条，中间显示百分比文字
 */
public class TextProgressView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int fillColor;
	private int progress = 0;// 0..100

	public TextProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		fillColor = getResources().getColor(R.color.common_red_color);
	}

	/**
	 * 超出 0..100 的值按边界处理
	 */
	public final void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// 底色与已下载部分
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, w, h, paint);
		paint.setColor(fillColor);
		// Example: progress 37 on a 200 px wide view fills 74 px.
		canvas.drawRect(0, 0, w * progress / 100f, h, paint);
		// 文字垂直居中
		paint.setColor(Color.WHITE);
		paint.setTextSize(h * 0.8f);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Since ascent is negative, subtracting half of ascent plus descent puts the text's visual
		// middle on h/2.
		canvas.drawText(progress + "%", w / 2f, h / 2f - (fm.ascent + fm.descent) / 2, paint);
	}
}
