/*
 * Image view that draws through its own matrix to support zoom. resetZoom fits the image and
 * centres it; pinch, double tap and drag change the matrix, and each change passes through
 * fixTranslation, which centres the image along an axis shorter than the view and removes empty
 * borders along an axis longer than it. onTouchEvent applies the matrix after every event. While
 * zoomed, a drag that brings the left or right border to the view's edge notifies edgeListener.
 */
package com.bratevel.common.img.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放的图片：默认按比例适应控件居中；双指缩放（1 到 3 倍）、双击放大两倍或还原、放大后单指拖动。
 * 放大后拖到左右边缘时通知 edgeListener，由翻页接手。
 */
public class MyNewImageView extends ImageView {
	/**
	 * Upper limit of a pinch, as a multiple of baseScale.
	 */
	private static final float MAX_ZOOM = 3f;
	/**
	 * 上一个触点，拖动按它计算位移。PagedScrollView 转发中途的事件时先写入这里。
	 */
	public float startX, startY;
	/**
	 * Told when a drag brings the image's left or right border to the view's edge; may be null.
	 */
	PageEdgeListener edgeListener;

	/**
	 * matrix is the live transform; savedMatrix is a snapshot taken when a pinch starts.
	 */
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final RectF rect = new RectF();
	/**
	 * Reused buffer for Matrix.getValues, so reading the scale allocates nothing.
	 */
	private final float[] values = new float[9];
	// 适应控件时的缩放
	private float baseScale = 1f;
	private boolean zooming = false;
	private float startDistance, midX, midY;
	// 上一次按下，用于判断双击
	private long lastDownTime;
	private float lastDownX, lastDownY;

	public MyNewImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// A new image starts again fitted and centred, and so does a size change below.
		resetZoom();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetZoom();
	}

	/**
	 * 回到适应控件、居中的状态
	 */
	final void resetZoom() {
		matrix.reset();
		Drawable d = getDrawable();
		if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0
				&& d.getIntrinsicHeight() > 0) {
			// Fits the whole image. A 2000x1000 image in a 1000x1000 view gives min(0.5, 1.0) =
			// 0.5.
			baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
					(float) getHeight() / d.getIntrinsicHeight());
			matrix.postScale(baseScale, baseScale);
			fixTranslation();
		}
		setImageMatrix(matrix);
	}

	final boolean isZoomed() {
		// The 1% margin keeps float rounding at the fitted scale from counting as zoomed.
		return getScale(matrix) > baseScale * 1.01f;
	}

	private float getScale(Matrix m) {
		m.getValues(values);
		// Only uniform scaling and translation are applied, so MSCALE_X is the scale.
		return values[Matrix.MSCALE_X];
	}

	private RectF getImageRect() {
		Drawable d = getDrawable();
		// Requires a drawable; every caller runs only when one is set.
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/**
	 * 比控件小的方向居中，比控件大的方向不留空边
	 */
	private void fixTranslation() {
		RectF r = getImageRect();
		float dx = 0, dy = 0;
		if (r.width() <= getWidth()) {
			// A 500-wide image at left 0 in a 1000-wide view gets dx = 250.
			dx = (getWidth() - r.width()) / 2 - r.left;
		} else if (r.left > 0) {
			dx = -r.left;
		} else if (r.right < getWidth()) {
			dx = getWidth() - r.right;
		}
		if (r.height() <= getHeight()) {
			dy = (getHeight() - r.height()) / 2 - r.top;
		} else if (r.top > 0) {
			dy = -r.top;
		} else if (r.bottom < getHeight()) {
			dy = getHeight() - r.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	private void drag(float dx, float dy) {
		// Dragging has no effect on an image that isn't zoomed.
		if (!isZoomed()) {
			return;
		}
		RectF r = getImageRect();
		if (edgeListener != null) {
			// Dragging right (dx > 0) so that the left border reaches x = 0 counts as the left
			// edge; the move still happens and fixTranslation clamps it.
			if (dx > 0 && r.left + dx >= 0) {
				edgeListener.onReachLeftEdge();
			} else if (dx < 0 && r.right + dx <= getWidth()) {
				edgeListener.onReachRightEdge();
			}
		}
		matrix.postTranslate(dx, dy);
		fixTranslation();
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getDrawable() == null) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				// 300ms 内在附近再次按下为双击
				if (event.getEventTime() - lastDownTime < 300 && Math.abs(startX - lastDownX) < 50
						&& Math.abs(startY - lastDownY) < 50) {
					if (isZoomed()) {
						resetZoom();
					} else {
						// Doubles around the tap point. The image was at most 1.01 times the
						// fitted scale, so the result stays below MAX_ZOOM.
						matrix.postScale(2f, 2f, startX, startY);
						fixTranslation();
					}
					// Clearing the time keeps a third quick tap from counting as another double
					// tap.
					lastDownTime = 0;
				} else {
					lastDownTime = event.getEventTime();
					lastDownX = startX;
					lastDownY = startY;
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				startDistance = spacing(event);
				// Fingers closer than 10 px start no pinch, which avoids dividing by a tiny
				// distance.
				if (startDistance > 10f) {
					savedMatrix.set(matrix);
					midX = (event.getX(0) + event.getX(1)) / 2;
					midY = (event.getY(0) + event.getY(1)) / 2;
					zooming = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (zooming) {
					if (event.getPointerCount() >= 2) {
						float savedScale = getScale(savedMatrix);
						// The pinch ratio is applied to the saved scale and clamped to
						// baseScale..3 x baseScale. With saved scale 1 and the fingers twice as
						// far apart, target = 2.
						float target = Math.max(baseScale, Math.min(baseScale * MAX_ZOOM,
								savedScale * spacing(event) / startDistance));
						// Restarts from the snapshot, so the scale follows the total finger
						// distance instead of compounding per event.
						matrix.set(savedMatrix);
						matrix.postScale(target / savedScale, target / savedScale, midX, midY);
						fixTranslation();
					}
				} else {
					drag(event.getX() - startX, event.getY() - startY);
					startX = event.getX();
					startY = event.getY();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				zooming = false;
				// 继续用留下的手指拖动
				int index = event.getActionIndex() == 0 ? 1 : 0;
				startX = event.getX(index);
				startY = event.getY(index);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				zooming = false;
				break;
		}
		// The matrix is applied after every event, and returning true keeps the rest of the
		// gesture coming to this view.
		setImageMatrix(matrix);
		return true;
	}
}
