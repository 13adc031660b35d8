/*
 * Wraps a full-screen popup window holding a sheet view and a dim view. On show it slides the
 * sheet up and, optionally, fades the dim in; on hide it reverses both before the window is
 * dismissed. show() displays the window with its content invisible and posts to ShowHandler, which
 * after 300 ms makes the content visible and calls startShowAnimation. Dismiss requests from the
 * window, taps on the dim view and hide() all lead to the hide animations, and
 * HideAnimationListener then closes the window. The listener classes read the package-private
 * fields directly.
 */
package com.bratevel.common.pw;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class AnimatedPopup {
	
	View anchorView;//锚定父视图
	View sheetView;//页单面板
	View dimView;//灰色的背景
	//显示或者消失时候是否执行动画
	boolean animate = true;
	
	/**
	 * Its overridden dismiss() only calls back into hide(); HideAnimationListener calls
	 * dismissPopup() to close it.
	 */
	DismissablePopupWindow popup;
	
	private ShowHandler showHandler = new ShowHandler(this);
	//===构造
	public AnimatedPopup(View anchor, View dim, View sheet, boolean shouldAnimate) {
		this.animate = shouldAnimate;
		anchorView = anchor;

		dimView = dim;
		sheetView = sheet;
		
		dimView.setOnClickListener(new HideClickListener(this));
		sheetView.setOnClickListener(new EmptyClickListener(this));
		if (popup == null) {
			// ----这是一个PopupWindow的实例,附着于根视图.
			popup = new DismissablePopupWindow(anchor);
			popup.setOutsideTouchable(true);
			// 空背景
			Drawable emptyBackground = new BitmapDrawable(anchor.getResources());
			popup.setBackgroundDrawable(emptyBackground);
			popup.dismissCallback = new DismissCallbackImpl(this);
		}
		
		if(!animate){
			// With no fade to set the dim level, the dim background stays at a fixed alpha of 65
			// out of 255.
			dimView.getBackground().setAlpha(65); 
		}
	}
	
	// 弹出动画
	void startShowAnimation(View sheet, View dim) {
		// Slides the sheet from the content's measured height below its place up to 0, for example
		// from 800 px to 0 over 300 ms; fill-after keeps it at the end position.
		Animation anim = createSlideAnimation(anchorView.getMeasuredHeight(), 0);
		sheet.startAnimation(anim);
		anim.setAnimationListener(new ShowAnimationListener(this, sheet, dim));
		
		// 阴影渐变显示效果
		if(animate){
			Animation dimAnim = createFadeAnimation(0, (float) 0.61);
			dim.startAnimation(dimAnim);
		}
	}
	
	//--内部方法开始
	
	private static Animation createFadeAnimation(float start, float end) {
		Animation anim = new AlphaAnimation(start,end);
		anim.setDuration(400);
		anim.setFillAfter(true);
		return anim;
	}
	
	// 创建移动的动画特效
	private static Animation createSlideAnimation(int start, int end) {
		Animation anim = new TranslateAnimation(0F, 0F, (float) start, (float) end);
		anim.setDuration(300);
		anim.setFillAfter(true);
		return anim;
	}
	
	public final void show() {
		if (popup.isShowing())  {
			return;
		}
		
		anchorView.setVisibility(View.INVISIBLE);
		// 居中显示即可
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		// The content stays invisible until ShowHandler runs 300 ms later and starts the slide.
		showHandler.sendEmptyMessageDelayed(0, 300);
	}
	
	public final void hide() {
		// Only a visible sheet is hidden, so hide() does nothing after HideAnimationListener has
		// made the sheet invisible.
		if(sheetView.getVisibility()==View.VISIBLE){
			final View sheet = sheetView;
			final View dim = dimView;
			Animation anim = createSlideAnimation(0, anchorView.getMeasuredHeight());
			sheet.startAnimation(anim);
			if(animate){
				// 有渐变时在渐变动画结束后再关闭
				anim = createFadeAnimation((float) 0.59, 0);
				dim.startAnimation(anim);
			}
			// The listener goes on whichever animation was created last: the fade when animating,
			// otherwise the slide.
			anim.setAnimationListener(new HideAnimationListener(this));
		}
	}
}
