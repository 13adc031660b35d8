/*
 * A TextView that applies the SDK's regular typeface in each of its three constructors, so the
 * font is set whether the view is created in code or inflated from XML.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bratevel.common.base.BratevelSdk;

/**
 * 普通字体控件
 */
public class MyNormalTextView extends TextView {

	public MyNormalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The typeface is fetched once, at construction, and set on this view.
		Typeface font = BratevelSdk.getTypeface();
		getContext();
		setTypeface(font);
	}

	public MyNormalTextView(Context context) {
		super(context);
		Typeface font = BratevelSdk.getTypeface();
		getContext();
		setTypeface(font);
	}

	public MyNormalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Typeface font = BratevelSdk.getTypeface();
		getContext();
		setTypeface(font);
	}

}
