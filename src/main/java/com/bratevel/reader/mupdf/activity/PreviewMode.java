package com.bratevel.reader.mupdf.activity;

/**
 * The control at the bottom of the PDF reader.
 */
final class PreviewMode {
	/** 页码滑动条 */
	static final int SLIDER = 1;
	/** 预览图条 */
	static final int THUMBNAILS = 2;
}
