/*
 * One header's view, its full-row container, its item data and whether it is clickable.
 */
package com.bratevel.common.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * HeaderGridView 的一个头部：头部view、占满整行的外层容器、对应数据和是否可点
 */
final class HeaderHolder {
	View view;
	ViewGroup viewContainer;
	Object data;
	boolean isSelectable;
}
