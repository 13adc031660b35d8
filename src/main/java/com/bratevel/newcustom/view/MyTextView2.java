/*
 * Gives the text a rounded border in one color. The inside is filled with that color when selected
 * and transparent otherwise.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角边框文字：未选中时只有边框，选中时用同一颜色填充
 */
public class MyTextView2 extends TextView {

	public MyTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void applyStyle(int color, boolean selected) {
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(3 * density);
		// The stroke is at least 1 px; at density 2.5 it truncates to 2 px.
		bg.setStroke(Math.max(1, (int) density), color);
		bg.setColor(selected ? color : Color.TRANSPARENT);
		setBackgroundDrawable(bg);
	}
}
