/*
 * Actions a view offers: scan, back, single delete and multiple delete.
 */
package com.bratevel.common.base.interfaces;

public interface IAddView {

	void scan();
	
	public void back();
	
	void delete();
	
	//多删
	void multipleDelete();
}
