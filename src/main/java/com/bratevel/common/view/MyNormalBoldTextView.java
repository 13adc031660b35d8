/*
 * A TextView that applies the SDK's bold typeface in each of its three constructors, so the font
 * is set whether the view is created in code or inflated from XML.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bratevel.common.base.BratevelSdk;

/**
 * 常规粗体字体控件
 */
public class MyNormalBoldTextView extends TextView {

	public MyNormalBoldTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// The typeface is fetched once, at construction, and set on this view.
		Typeface font = BratevelSdk.getBoldTypeface();
		getContext();
		setTypeface(font);
	}

	public MyNormalBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface font = BratevelSdk.getBoldTypeface();
		getContext();
		setTypeface(font);
	}

	public MyNormalBoldTextView(Context context) {
		super(context);
		Typeface font = BratevelSdk.getBoldTypeface();
		getContext();
		setTypeface(font);
	}

}
