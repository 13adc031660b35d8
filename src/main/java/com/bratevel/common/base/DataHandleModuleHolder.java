/*
 * Holds one BaseViewMarker in a static field, replaced by each setDataHandleModule call.
 */
package com.bratevel.common.base;

import com.bratevel.common.base.interfaces.BaseViewMarker;

public final class DataHandleModuleHolder {

	private static BaseViewMarker dataHandleModule;

    public static void setDataHandleModule(BaseViewMarker module) {
		dataHandleModule = module;
	}
}
