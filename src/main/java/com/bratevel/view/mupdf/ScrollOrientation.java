/*
 * Declares two stateless constants; being an enum, they compare safely with == and suit switch
 * statements.
 */
package com.bratevel.view.mupdf;

/**
 * TwoWayView 的滚动方向
 */
public enum ScrollOrientation {
	HORIZONTAL, VERTICAL
}
