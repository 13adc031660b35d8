/*
 * Plain holder for an id, a URL and a path.
 */
package com.bratevel.common.bean.out;

public final class OutputBean {
	/** Id **/
	public String id;
	/** URL **/
	public String url;
	/** 路径 **/
	public String path;

}
