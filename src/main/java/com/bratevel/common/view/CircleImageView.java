/*
 * An ImageView that paints its own round frame: a border-coloured circle, a background fill, then
 * a white circle, with the drawable drawn last and clipped to that circle. The border and
 * background colours are picked once, at construction, from the night or day read mode preference.
 * Each constructor switches to a software layer before building the paints.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.util.PrefsUtil;
import com.bratevel.sdk.R;

/**
 * 自定义圆形imageview
 */
public class CircleImageView extends ImageView{

	// ---------------------------------------------------------------
	// Fields
	private Paint fillPaint, borderPaint;
	private Path clipPath;

	private PaintFlagsDrawFilter drawFilter;
	private int borderColor = 0;
	private int backgroundColor = 0;

	// ---------------------------------------------------------------
	// Constructors
	public CircleImageView(Context context) {
		super(context);

		updateLayerType();
		initPaints();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		updateLayerType();
		initPaints();
	}

	// ---------------------------------------------------------------
	// Methods
	/**
	 * 兼容处理
	 */
	private void updateLayerType() {
		// setLayerType exists only from API 11 on. If the version cannot be read, getSdkVersion
		// yields 0 and the call is skipped.
		if (getSdkVersion() > 10)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * @return 获取sdk版本
	 */
	private static int getSdkVersion() {
		// Stays 0 when the version string cannot be parsed as an integer.
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}

	/**
	 * 初始化颜色
	 */
	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setColor(Color.WHITE);
		fillPaint.setDither(true);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		// Copies fillPaint's settings; only the colour is changed later, to borderColor.
		borderPaint = new Paint(fillPaint);
		borderPaint.setStyle(Paint.Style.FILL);
		borderPaint.setAntiAlias(true);

		clipPath = new Path();
		setDrawingCacheEnabled(true);

		// Night read mode takes the night line and background colours; otherwise the day pair is
		// used.
		if (PrefsUtil.isReadMode(getContext())) {
			borderColor = getResources().getColor(R.color.read_nigh_line);
			backgroundColor = getResources().getColor(
					R.color.read_night_bg_black);
		} else {
			borderColor = getResources().getColor(R.color.read_day_line);
			backgroundColor = getResources().getColor(R.color.read_day_bg_black);
		}

		// default property.
		fillPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setAntiAlias(true);

		// While this filter is set, anti-aliasing and bitmap filtering are added to every paint
		// drawn on the canvas, and no flags are cleared.
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore bracket the draw filter and the circular clip so that neither carries
		// over to later drawing on this canvas.
		canvas.save();
		canvas.setDrawFilter(drawFilter);

		// The radius is half the width only, so a non-square view gets a width-sized circle
		// centred in the view. For example, a 100x120 view gives radius 50 centred at (50,60).
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2,
				borderPaint);
		// drawColor fills the whole canvas, which is not yet clipped, and so covers the circle
		// just drawn.
		canvas.drawColor(backgroundColor);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2,
				fillPaint);

		clipPath.reset();
		clipPath.addCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2,
				Path.Direction.CCW);
		// From here on, all drawing, including the drawable, is confined to the circle.
		canvas.clipPath(clipPath, Region.Op.INTERSECT);
		canvas.drawPath(clipPath, fillPaint);

		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2,
				borderPaint);

		Drawable drawable = getDrawable();
		if (drawable != null) {
			// The drawable is stretched to the full view bounds and bypasses ImageView's own
			// drawing. The circular clip then trims it.
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);
		}
		canvas.restore();

	}

}
