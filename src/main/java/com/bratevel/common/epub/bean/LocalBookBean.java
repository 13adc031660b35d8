/*
 * Holds a parsed epub book: its title, author, table of contents and stylesheet paths, cover,
 * chapter list (mulu), the folder that holds the HTML files, and the HTML entries, which are
 * reached through key lists and maps.
 */
package com.bratevel.common.epub.bean;

import java.util.List;
import java.util.Map;

public class LocalBookBean {
	public String docTitle;
	public String docAuthor;
	public String ncxtoc;
	public String css;
	public String cover_image;
	public String cover;
	public List<LocalBookMuluBean> mulu;
	public String htmlsParantPath;
	public List<String> keys;
	public Map<String, LocalBookHtmlBean> htmls;
	
	public Map<String, String> hrefs;
	
	/**
	 * The hrefs map is not printed here.
	 */
	@Override
	public String toString() {
		return "LocalBookBean [docTitle=" + docTitle + ", docAuthor="
				+ docAuthor + ", ncxtoc=" + ncxtoc + ", css=" + css
				+ ", cover_image=" + cover_image + ", cover=" + cover
				+ ", mulu=" + mulu + ", htmlsParantPath=" + htmlsParantPath
				+ ", keys=" + keys + ", htmls=" + htmls + "]";
	}
}
