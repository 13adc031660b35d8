/*
 * An ImageView with a download overlay: a translucent shade over the whole view, a pie sector for
 * the percentage done, a circle outline and a hint label for the state, with the image itself
 * drawn on top by ImageView. setProgress and setState store a value and request a redraw.
 * onSizeChanged recomputes the two rectangles that onDraw depends on, and DownloadState constants
 * choose the colour and the label.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.sdk.R;

/**
 * 下载imageview
 */
public class DownloadImageView extends ImageView {
	/**
	 * Resolved from resources during field initialisation, once per instance.
	 */
	private int greenColor = getResources().getColor(R.color.green);
	private int grayColor = getResources().getColor(R.color.gray);
	/**
	 * Fixed in pixels, so the circle is 100 px across whatever the view's size.
	 */
	private int radius = 50;// 圆形半径
	private RectF circleRect;
	private RectF viewRect;
	private Paint paint;
	private int progress = 0;// 进度100分之多少
	private int state = DownloadState.DOWNLOADING;// 状态

	public DownloadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circleRect = new RectF();
		viewRect = new RectF();
		paint = new Paint();
		paint.setTextSize(18.0F);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Values outside 0..100 are ignored, keeping the previous progress.
	 */
	public final void setProgress(int p) {
		if (p > 100 || p < 0) {
			return;
		}
		progress = p;
		invalidate();
	}

	public final void setState(int state) {
		this.state = state;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 背景阴影
		paint.setColor(Color.parseColor("#55040503"));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(viewRect, paint);
		// 已下载进度颜色
		if (state == DownloadState.DOWNLOADING
				|| state == DownloadState.WAITING) {
			paint.setColor(greenColor);
		} else if (state == DownloadState.PAUSED) {
			paint.setColor(grayColor);
		}
		paint.setAntiAlias(true);
		// The sweep starts at 270 degrees (the top) and runs clockwise, using integer math. For
		// example, progress 37 gives 360*37/100 = 133 degrees.
		canvas.drawArc(circleRect, 270f, 360 * progress / 100, true, paint);

		// 画圆形框
		paint.setStrokeWidth(2.0F);
		paint.setStyle(Paint.Style.STROKE);
		// Full outline, drawn in the same colour as the sector.
		canvas.drawArc(circleRect, 0, 360, true, paint);
		paint.setColor(Color.parseColor("#ffffff"));

		// 画字体符号
		Paint.FontMetrics fm = paint.getFontMetrics();
		float textHeight = fm.bottom - fm.top;
		if (state==DownloadState.DOWNLOADING) {
			// The baseline is set so the text box is centred vertically: centre y + (bottom -
			// top)/2 - bottom.
			canvas.drawText("点击暂停", viewRect.right / 2, viewRect.bottom / 2
					+ textHeight / 2 - fm.bottom, paint);
		} else if(state==DownloadState.PAUSED) {
			canvas.drawText("点击下载", viewRect.right / 2, viewRect.bottom / 2
					+ textHeight / 2 - fm.bottom, paint);
		}else if(state==DownloadState.WAITING) {
			canvas.drawText("等待下载", viewRect.right / 2, viewRect.bottom / 2
					+ textHeight / 2 - fm.bottom, paint);
		}
		// ImageView draws its image last, above the overlay.
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewRect.set(0, 0, w, h);
		// Centres the circle in the view. For example, a 200x160 view gives the rectangle
		// (50,30,150,130).
		circleRect.set(w / 2 - radius, h / 2 - radius, w / 2 + radius, h / 2
				+ radius);
		invalidate();
	}
}
