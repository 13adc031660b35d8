package com.bratevel.common.img.view;

/**
 * 放大的图片拖到边缘时的回调，之后的滑动交给翻页
 */
public interface PageEdgeListener {
	/**
	 * 图片左边缘已露出，继续向右拖
	 */
	void onReachLeftEdge();

	/**
	 * 图片右边缘已露出，继续向左拖
	 */
	void onReachRightEdge();
}
