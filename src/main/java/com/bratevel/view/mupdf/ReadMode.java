/*
 * Declares two stateless constants; being an enum, they compare safely with == and suit switch
 * statements.
 */
package com.bratevel.view.mupdf;

/**
 * 阅读方向：横向翻页或竖向翻页
 */
public enum ReadMode {
	HORIZONTAL, VERTICAL
}
