/*
 * Describes one HTML resource of a book by its id, href and media type.
 */
package com.bratevel.common.epub.bean;

public class LocalBookHtmlBean {
	public String id;
	public String href;
	public String mediaType;
	@Override
	public String toString() {
		return "LocalBookHtmlBean [id=" + id + ", href=" + href
				+ ", mediaType=" + mediaType + "]";
	}
}
