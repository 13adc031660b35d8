/*
 * Static helpers that play a slide or fade animation on a view and set its final visibility right
 * away, not when the animation ends; a time of 0 selects 500 ms.
 */
package com.bratevel.common.epub.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
	public static void slideX(View targetView,int fromX,int toX,long time,int visib) {
		TranslateAnimation transAnim = new TranslateAnimation(fromX,toX,0,0);
		transAnim.setDuration(time==0?500:time);
		targetView.startAnimation(transAnim);
		targetView.setVisibility(visib);
	}
	public static void fadeOut(View targetView,long time) {
		AlphaAnimation anim=new AlphaAnimation(1f, 0f);
		anim.setDuration(time==0?500:time);
	    // Fill-after holds the final alpha once the animation ends, so the view keeps the faded
	    // state.
	    anim.setFillAfter(true);
	    targetView.startAnimation(anim);
		targetView.setVisibility(View.GONE);
	}
	public static void fadeIn(View targetView,long time) {
		AlphaAnimation anim=new AlphaAnimation(0f, 1f);
		anim.setDuration(time==0?500:time);
	    anim.setFillAfter(true);
	    targetView.startAnimation(anim);
	    targetView.setVisibility(View.VISIBLE);
	}
}
