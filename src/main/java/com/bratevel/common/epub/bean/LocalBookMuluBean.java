/*
 * One table-of-contents entry, holding a title, source path, index and end flag.
 */
package com.bratevel.common.epub.bean;

public class LocalBookMuluBean {
	public String title;
	public String src;
	public int index;
	public boolean isEndView;
	/**
	 * Prints only the title and src.
	 */
	@Override
	public String toString() {
		return "LocalBookMuluBean [title=" + title + ", src=" + src + "]";
	}
}
