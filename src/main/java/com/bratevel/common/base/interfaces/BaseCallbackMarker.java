package com.bratevel.common.base.interfaces;

/**
 * 标记类
 *
 */
public interface BaseCallbackMarker {
	
}
