/*
 * A plain view whose background is the read-mode line colour, night or day, chosen once when it is
 * inflated with attributes. The context-only constructor sets no colour.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.common.util.PrefsUtil;
import com.bratevel.sdk.R;

/**
 * 线条控件
 */
public class MyLineView extends View {

	public MyLineView(Context context) {
		super(context);
	}

	public MyLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (PrefsUtil.isReadMode(context)) {
			setBackgroundColor(getResources().getColor(R.color.read_nigh_line));
		} else {
			setBackgroundColor(getResources().getColor(R.color.read_day_line));
		}
	}

}
