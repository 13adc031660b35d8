/*
 * Draws a horizontal progress bar from three bitmaps (the full track, the filled part and a round
 * thumb) and keeps progress as a whole number from 0 to 100. onSizeChanged and setProgress place
 * the rectangles from progress; touch handling places them from the finger position and reports
 * the new progress. A drag moves the thumb only if it began on the thumb, but lifting the finger
 * always sets progress from its x position. Listeners learn whether a change came from the user
 * and whether the finger is up.
 */
package com.bratevel.common.epub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bratevel.epublibrary.R;

public class MySeekBar extends View {

	private int progress = 0;// 进度
	/**
	 * Track thickness in px; integer halves give 7 above and 7 below centre, so the drawn track is
	 * 14 px.
	 */
	private int parHeiht = 15;// 背景高度
	/**
	 * Last known size; both stay 0 until the first onSizeChanged.
	 */
	private int w, h;
	public interface IProgressChange {
		void onProgressChange(int progress, boolean isUser, boolean fingerUp);
	}

	private IProgressChange iProgressChange;
	private Bitmap selectBitmap,cercleBitmap,normalBitmap;
	/**
	 * Source rectangles cover each whole bitmap, so every image is stretched to its target
	 * rectangle.
	 */
	private Rect srcNormalRt,srcSelectRt,srcCercleRt;
	private Rect normalRt,selectRt,cercleRt;
	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.epub_normal_progress_bg);
		selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.epub_select_progress_bg);
		cercleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.epub_cercle_bg);

		srcSelectRt=new Rect();
		srcSelectRt.right=selectBitmap.getWidth();
		srcSelectRt.bottom=selectBitmap.getHeight();
		srcNormalRt=new Rect();
		srcNormalRt.right=normalBitmap.getWidth();
		srcNormalRt.bottom=normalBitmap.getHeight();
		srcCercleRt=new Rect();
		srcCercleRt.right=cercleBitmap.getWidth();
		srcCercleRt.bottom=cercleBitmap.getHeight();

		selectRt=new Rect();
		normalRt=new Rect();
		cercleRt=new Rect();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.w = w;
		this.h = h;
		handlerRect(w, h);
	}

	/**
	 * Insets the track by h/2 at both ends so the h-wide thumb fits at 0 and 100. Example: w=400,
	 * h=40 and progress 50 give a filled right edge of 20+360*50/100=200 and a thumb from 180 to
	 * 220.
	 */
	private void handlerRect(int w, int h) {
		normalRt.left = h / 2;
		normalRt.top = h / 2 - parHeiht / 2;
		normalRt.right = w - h / 2;
		normalRt.bottom = h/2+parHeiht/2;

		selectRt.left = h/2;
		selectRt.top = h/2-parHeiht/2;
		selectRt.right = h/2+((w-h)*progress/100);
		selectRt.bottom = h/2+parHeiht/2;
		
		cercleRt.left = selectRt.right-h/2;
		cercleRt.right = cercleRt.left+h;
		// cercleRt.top is never set, so the thumb runs from 0 to h.
		cercleRt.bottom = h;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The thumb is drawn last so that it sits on top of both track layers.
		canvas.drawBitmap(normalBitmap, srcNormalRt, normalRt, null);
		canvas.drawBitmap(selectBitmap, srcSelectRt, selectRt, null);
		canvas.drawBitmap(cercleBitmap, srcCercleRt, cercleRt,null);
	}
	boolean pointTocircle=false,fingerUp=true;

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// There is no break here, so a touch down also runs the move branch and can move the
			// thumb at once.
			case MotionEvent.ACTION_DOWN:{
				fingerUp=false;
				pointTocircle=isPointToCircle(event.getX(),event.getY());
			}
			case MotionEvent.ACTION_MOVE: {
				boolean pointToView=isPointToView(event.getX(),event.getY());
				// Moves only while the gesture started on the thumb and the finger stays within
				// the view's height.
				if(pointTocircle && pointToView){
					handleProgress((int) event.getX());
				}
				break;
			}
			case MotionEvent.ACTION_UP:{
				fingerUp=true;
				// Runs wherever the gesture started, so a tap anywhere on the bar jumps to that
				// position.
				handleProgress((int)event.getX());
			}
		}

		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Needs a laid-out width, since progress divides by w. x is clamped to 0..w and mapped over
	 * the full width: w=400 and x=100 give 25. The listener is told before x is clamped again to
	 * h/2..w-h/2 for drawing.
	 */
	private void handleProgress(int x) {
		if(x>w)x=w;
		if(x<0)x=0;
		progress = x * 100/w;

		if(iProgressChange!=null)
			iProgressChange.onProgressChange(progress,true,fingerUp);
		if(x<h/2)x=h/2;
		if(x>w-h/2)x=w-h/2;
		selectRt.left = h / 2;
		selectRt.top = h / 2 - parHeiht / 2;
		selectRt.right = x;
		selectRt.bottom = h / 2 + parHeiht / 2;
		
		cercleRt.left = selectRt.right-h/2;
		cercleRt.right = cercleRt.left+h;
		cercleRt.bottom = h;
		invalidate();
	}
	
	/**
	 * Uses strict bounds, so a touch exactly on the thumb's edge does not count as a hit.
	 */
	private boolean isPointToCircle(float x, float y) {
		if(x<cercleRt.right && x>cercleRt.left && y<cercleRt.bottom && y>cercleRt.top){
			return true;
		}
		return false;
	}

	private boolean isPointToView(float x,float y){
		if(y<h && y>0)return true;
		return false;
	}

	/**
	 * Clamps to 0..100 and notifies with isUser false, passing the current fingerUp, which is
	 * false only during a drag.
	 */
	public void setProgress(int progress) {
		if (progress < 0)
			progress = 0;
		if (progress > 100)
			progress = 100;
		this.progress = progress;
		if(iProgressChange!=null)
			iProgressChange.onProgressChange(progress,false,fingerUp);

		handlerRect(w, h);
	}
	public void setIProgressChange(IProgressChange iProgressChange){
		this.iProgressChange=iProgressChange;
	}

}
