/*
 * Measures a header container at the grid's measured width minus its left and right padding. It
 * keeps the incoming measure mode, so a header spans all columns rather than one cell.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 头部的外层容器：宽度取整个网格的内容宽度，而不是一列的宽度
 */
final class HeaderFrameLayout extends FrameLayout {
	final HeaderGridView gridView;

	HeaderFrameLayout(HeaderGridView gridView, Context context) {
		super(context);
		this.gridView = gridView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int targetWidth = gridView.getMeasuredWidth() - gridView.getPaddingLeft()
				- gridView.getPaddingRight();
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth,
				MeasureSpec.getMode(widthMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
