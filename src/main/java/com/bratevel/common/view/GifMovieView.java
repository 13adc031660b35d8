/*
 * A view that plays an animated GIF, decoded with android.graphics.Movie from a raw resource named
 * by a style attribute. onMeasure scales the movie down to fit the measure spec and stores the
 * scale and the scaled size. onLayout centres the movie and caches whether the view is visible.
 * onDraw chooses the frame from elapsed uptime and, unless paused, schedules the next frame. The
 * visible flag is updated by layout and by the visibility and screen callbacks, and it gates that
 * scheduling, so a hidden view stops requesting frames until a callback reports it visible again.
 */
package com.bratevel.common.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

import com.bratevel.sdk.R;
import com.bratevel.util_library.FileHandler;

/**
 * 显示gif图片的控件
 */
@SuppressLint("NewApi")
public class GifMovieView extends View {

	private Movie movie; // 媒体容器（即Gif图片）
	private long startTime; // 开始时间

	private float scale; // 图片比例

	private int movieWidth; // 图片宽度
	private int movieHeight; // 图片高度
	private int gifResId; // Gif 引用ID
	private int currentTime = 0; // 当前动画时间

	/**
	 * Read on every draw; in the code shown it is set only from the paused attribute.
	 */
	private volatile boolean paused = false; // 是否暂停动画

	private float offsetX; // x轴偏移量
	private float offsetY; // y轴偏移量

	private boolean visible = true; // 可视状态

	public GifMovieView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.gifMoviewViewStyle);
	}

	public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Build.VERSION.SDK_INT >= 11) {
			// 兼容
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.GifMoviewView, defStyle,
				R.style.Widget_GifMoviewView);
		// -1 means no gif attribute was given. movie then stays null, so the view draws nothing
		// and measures to its suggested minimum size.
		gifResId = array.getResourceId(R.styleable.GifMoviewView_gif, -1);
		paused = array.getBoolean(R.styleable.GifMoviewView_paused, false);
		array.recycle();

		if (gifResId != -1) {
			InputStream is = getResources().openRawResource(gifResId);
			try {
				movie = Movie.decodeStream(is);
			} finally {
				// The stream is closed whether or not decoding succeeds.
				FileHandler.close(is);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void scheduleRedraw() {

		// Only a visible view requests frames, so the onDraw loop stops while it is hidden. Each
		// visibility callback calls this again to restart it.
		if (visible) {
			if (Build.VERSION.SDK_INT >= 16) {
				// On API 16 and later, the next frame is tied to the display's animation timing.
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	/**
	 * 渲染图片（主线程）
	 * 
	 * @param canvas
	 *            画布
	 */
	private void drawFrame(Canvas canvas) {
		movie.setTime(currentTime); // 设置时间
		// The canvas scale also applies to the movie's position, so the offsets are divided by
		// scale to land on the intended screen pixels. For example, offsetX 20 at scale 0.5 is
		// drawn at 40 in scaled space, which is 20 on screen.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(scale, scale);

		movie.draw(canvas, offsetX / scale, offsetY / scale);
		canvas.restore();
	}

	/**
	 * 渲染方法
	 * 
	 * @param canvas
	 *            画布
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		if (movie == null)
			return; // 不可用，直接退出

		if (!paused) {
			long now = SystemClock.uptimeMillis();

			// 0 means the animation has not started; the first unpaused draw anchors the clock.
			if (startTime == 0) {
				startTime = now;
			}

			int duration = movie.duration(); // 动画持续时间
			// A zero duration would make the modulo below throw an ArithmeticException.
			if (duration == 0) {
				// 默认为1秒
				duration = 1000;
			}

			// Loops the animation. For example, 2500 ms elapsed with a duration of 1000 gives
			// frame time 500.
			currentTime = (int) ((now - startTime) % duration); // 取余
			drawFrame(canvas);
			scheduleRedraw();
		} else {
			// While paused, the last computed frame is redrawn and nothing is scheduled, so the
			// image stays frozen.
			drawFrame(canvas);
		}
	}

	/**
	 * 设置偏移量
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Centres the scaled movie; the offsets are positive when the view is larger than the
		// movie.
		offsetX = (getWidth() - movieWidth) / 2.0f;
		offsetY = (getHeight() - movieHeight) / 2.0f;
		visible = getVisibility() == View.VISIBLE;
	}

	/**
	 * 测量
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int mW = movie.width();
			int mH = movie.height();

			// 计算横向比例
			float scaleW = 1f;

			// UNSPECIFIED sets no limit, so that axis keeps a shrink factor of 1.
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			if (widthMode != MeasureSpec.UNSPECIFIED) {
				int maximumW = MeasureSpec.getSize(widthMeasureSpec);

				if (mW > maximumW) {
					scaleW = (float) mW / (float) maximumW;
				}
			}

			// 计算纵向比例
			float scaleH = 1f;
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			if (heightMode != MeasureSpec.UNSPECIFIED) {
				int maximumH = MeasureSpec.getSize(heightMeasureSpec);

				if (mH > maximumH) {
					scaleH = (float) mH / (float) maximumH;
				}
			}

			// The larger shrink ratio wins, so both axes fit and the aspect ratio is kept; the
			// movie is never scaled up. For example, 400x200 in a 200x200 spec gives scaleW 2,
			// scaleH 1, scale 0.5 and a 200x100 size.
			scale = 1f / Math.max(scaleW, scaleH);
			movieWidth = (int) (mW * scale);
			movieHeight = (int) (mH * scale);

			setMeasuredDimension(movieWidth, movieHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		}
	}

	/**
	 * 屏幕状态改变
	 */
	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// A screen that is not on counts as invisible and stops frame requests.
		visible = screenState == SCREEN_STATE_ON;
		scheduleRedraw();
	}

	/**
	 * 可视状态改变
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == VISIBLE;
		scheduleRedraw();
	}

	/**
	 * 窗口可视状态改变
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == VISIBLE;
		scheduleRedraw();
	}

}
