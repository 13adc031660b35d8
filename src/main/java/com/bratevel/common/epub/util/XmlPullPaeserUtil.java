/*
 * Reads an unpacked EPUB directory into a LocalBookBean. parseFromXml drives the chain:
 * parseContainer finds the package file named in META-INF/container.xml, that file's metadata,
 * manifest and spine are read next, then the NCX table of contents is parsed into entries. Paths
 * from the book are joined to the package folder and checked with isWithin, and rootfiles,
 * manifest items or contents entries resolving outside the book directory are dropped. When
 * contents and spine differ in length, fixMulu rebuilds one entry per spine item. Parse errors are
 * printed and what was collected so far is kept.
 */
package com.bratevel.common.epub.util;

import android.text.TextUtils;
import android.util.Log;

import com.bratevel.common.epub.bean.LocalBookBean;
import com.bratevel.common.epub.bean.LocalBookHtmlBean;
import com.bratevel.common.epub.bean.LocalBookMuluBean;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlPullPaeserUtil {
	
	/**
	 * 读取 container.xml，返回第一个 opf 文件的完整路径，失败时返回空串
	 */
	public static String parseContainer(String containerInfo){
		InputStream is = null;
		try {
			is = new FileInputStream(new File(containerInfo+ "META-INF/container.xml"));
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser paser = factory.newPullParser();
			paser.setInput(is,"UTF-8");
			int envertType = paser.getEventType();
			while (envertType != XmlPullParser.END_DOCUMENT) {
				switch (envertType) {
				case XmlPullParser.START_DOCUMENT:
					
					break;
				case XmlPullParser.START_TAG:
					if (paser.getName().equals("rootfile")) {
						// Only rootfiles with the package media type count, and the first that
						// resolves inside the book directory is returned; one pointing outside is
						// passed over and the scan continues. A rootfile missing media-type throws
						// inside the try, ending the scan with "".
						if (paser.getAttributeValue(null, "media-type").equals("application/oebps-package+xml")) {
							String opfPath = containerInfo + paser.getAttributeValue(null, "full-path");
							if (isWithin(containerInfo, opfPath))
								return opfPath;
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				envertType = paser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FileHandler.close(is);
		}
		// "" also covers a missing or unreadable container file.
		return "";
	}
	
	
	/**
	 * 解析 opf 文件，得到书的基本信息、内容文件及目录
	 */
	public static LocalBookBean parseFromXml(String containerInfo){
		
		String contentOpf_path = parseContainer(containerInfo);
		// The package file's folder, with trailing slash, is the base for every manifest href:
		// "/b/OEBPS/content.opf" gives "/b/OEBPS/". When parseContainer returned "", lastIndexOf
		// gives -1, the base is "", opening the file fails, and the bean comes back with empty
		// maps and lists.
		String parantPath = contentOpf_path.substring(0, contentOpf_path.lastIndexOf("/")+1);
		
		LocalBookBean bean = new LocalBookBean();

	    HashMap<String, LocalBookHtmlBean> htmls = new HashMap<String, LocalBookHtmlBean>();
	    HashMap<String, String> hrefs = new HashMap<String, String>();
		ArrayList<String> keys = new ArrayList<String>();

	    InputStream is = null;
	    try {
			is = new FileInputStream(new File(contentOpf_path));
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	        factory.setNamespaceAware(true);
	        XmlPullParser paser = factory.newPullParser();
	        paser.setInput(is,"UTF-8");
	        int envertType = paser.getEventType();
	        while(envertType != XmlPullParser.END_DOCUMENT){
	           switch(envertType){
	           	case XmlPullParser.START_DOCUMENT:
	           		
	           		break;
	           	case XmlPullParser.START_TAG:
	           		String tagName = paser.getName();
	           		// With namespace awareness getName gives the local name, so dc:title matches
	           		// "title"; each match overwrites, so the last title and creator win.
	           		if(tagName.equals("title")){
	           			bean.docTitle = paser.nextText();
	           		}else if(tagName.equals("creator")){
	           			bean.docAuthor = paser.nextText();
		           	}else if(tagName.equals("item")){
		           		
		           				// The check resolves the package-relative href against the book
		           				// root and skips a failing item before its media type is read. A
		           				// kept item without media-type throws and ends the manifest scan
		           				// with what was gathered so far.
		           				if (!isWithin(containerInfo, parantPath + paser.getAttributeValue(null, "href"))) {
		           					// 忽略指向书籍目录之外的条目
		           				} else if (paser.getAttributeValue(null, "media-type").equals("application/x-dtbncx+xml")) {
		           					// Only one ncx, stylesheet and JPEG path are kept; a later
		           					// item of the same media type overwrites an earlier one. Other
		           					// media types, such as PNG images, are ignored.
		           					bean.ncxtoc = parantPath + paser.getAttributeValue(null, "href");
		           				} else if(paser.getAttributeValue(null, "media-type").equals("text/css")){
		           					bean.css = parantPath + paser.getAttributeValue(null, "href");
		           				} else if(paser.getAttributeValue(null, "media-type").equals("image/jpeg")){
		           					bean.cover_image = parantPath + paser.getAttributeValue(null, "href");
		           				}else if(paser.getAttributeValue(null, "media-type").equals("application/xhtml+xml")){
		           					LocalBookHtmlBean html = new LocalBookHtmlBean();
		           					html.id = paser.getAttributeValue(null, "id");
		           					html.href = parantPath + paser.getAttributeValue(null, "href");
		           					html.mediaType = paser.getAttributeValue(null, "media-type");
		           					// htmls maps id to an entry with the full path. hrefs maps the
		           					// href's file name (what a link in a page names) to the id.
		           					htmls.put(paser.getAttributeValue(null, "id"), html);
		           					// Only the last path segment is kept, so "Text/ch1.xhtml" is
		           					// stored under "ch1.xhtml"; two items with the same file name
		           					// in different folders leave the later id.
		           					hrefs.put(new File(paser.getAttributeValue(null, "href")).getName(), paser.getAttributeValue(null, "id"));
		           				}
					}else if(tagName.equals("itemref")){
						// keys keeps the spine reading order of the stored (XHTML) items; the
						// manifest comes before the spine.
						if (htmls.containsKey(paser.getAttributeValue(null, "idref")))
							keys.add(paser.getAttributeValue(null, "idref"));
		           	}
	           		break;
	           	case XmlPullParser.END_TAG:
	           		break;
	           	default:
	           		break;
	           }
	           envertType = paser.next();
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        FileHandler.close(is);
	    }  
	    
		// Fields are set after the loop, so a parse error still leaves the partly filled maps on
		// the bean.
		bean.htmlsParantPath = parantPath;
		bean.htmls=htmls;
		bean.hrefs =hrefs;
		bean.keys = keys;
			
		ArrayList<LocalBookMuluBean> muluLs = getLocalBookMuluBean(parantPath,bean.ncxtoc);
		Iterator<LocalBookMuluBean> it = muluLs.iterator();
		while (it.hasNext()) {
			LocalBookMuluBean m = it.next();
			// Entries whose src resolves outside the book are removed; an entry with no content
			// element keeps a null src and stays.
			if (m.src != null && !isWithin(containerInfo, m.src)) {
				it.remove();
			}
		}
		// Equal lengths are taken as is, with no check that entries line up with the spine;
		// otherwise the list is rebuilt from spine order.
		if (keys.size() != muluLs.size()) {
			bean.mulu = fixMulu(htmls,keys,muluLs);
		}else{
			bean.mulu = muluLs;
		}
		
		return bean;
	  }

	/**
	 * 判断路径是否位于书籍目录之内
	 */
	private static boolean isWithin(String base, String path) {
		try {
			String root = new File(base).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The separator suffix stops a sibling sharing a prefix: root "/books/a" does not
			// contain "/books/ab/x". Canonical paths resolve ".." and links first, so
			// "/books/a/../b" fails, and the root itself does not count as within.
			String prefix = root.endsWith(File.separator) ? root : root + File.separator;
			return target.startsWith(prefix);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 
	 * @param contentLs
	 * @param keys
	 * @param muluLs
	 * @return 适应某些不同长度的校正版
	 */
	private static ArrayList<LocalBookMuluBean> fixMulu(HashMap<String, LocalBookHtmlBean> contentLs,ArrayList<String> keys,ArrayList<LocalBookMuluBean> muluLs){
		// Builds one entry per spine item in spine order: the first contents entry whose src
		// equals the item's full href as an exact string, or else a placeholder titled 未命名. For
		// spine [a, b, c] with entries only for a and c, the result is [a's entry, placeholder for
		// b, c's entry]; entries matching no spine item are dropped.
		ArrayList<LocalBookMuluBean> lbml = new ArrayList<LocalBookMuluBean>();
		for (int i = 0; i < keys.size(); i++) {
			LocalBookHtmlBean lbb = contentLs.get(keys.get(i));
			boolean flag=false;
			for (LocalBookMuluBean l : muluLs) {
				if (l.src.equals(lbb.href)) {
					lbml.add(l);
					flag = true;
					break;
				}
			}
			if (!flag) {
				LocalBookMuluBean lbmb = new LocalBookMuluBean();
				lbmb.src = lbb.href;
				lbmb.title = "未命名";
				lbml.add(lbmb);
				Log.i("test", "add null bean");
			}
		}
		return lbml;
	}
	
	/**
	 * 
	 * @param ncxtocPath
	 * @return 获取章节目录
	 */
	private static ArrayList<LocalBookMuluBean> getLocalBookMuluBean(String fileRoot,String ncxtocPath){
		ArrayList<LocalBookMuluBean> mulu = new ArrayList<LocalBookMuluBean>();
		LocalBookMuluBean lbmb = null;
		
		InputStream is = null;
		try {
			is = new FileInputStream(new File(ncxtocPath));
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser paser = factory.newPullParser();
			paser.setInput(is, "UTF-8");
			int envertType = paser.getEventType();
			while (envertType != XmlPullParser.END_DOCUMENT) {
				switch (envertType) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String tagName = paser.getName();
					// A navPoint opens an entry only when none is open, and only the first text
					// and content fill title and src. Nested points merge: for parent A with
					// children B and C, A's title and src go into the entry B's end tag closes, B
					// adds nothing of its own, C gets its own entry, and A's end tag adds nothing.
					if (tagName.equals("navPoint")) {
						if (lbmb == null)
							lbmb = new LocalBookMuluBean();
					} else if (tagName.equals("text") && lbmb != null && TextUtils.isEmpty(lbmb.title)) {
						if (lbmb != null && TextUtils.isEmpty(lbmb.title))
						lbmb.title = paser.nextText();
					} else if (tagName.equals("content") && lbmb != null && TextUtils.isEmpty(lbmb.src)) {
						if (lbmb != null && TextUtils.isEmpty(lbmb.src)) {
							// src is the attribute prefixed with the package folder, the same base
							// as manifest hrefs, so the two can be compared; any #fragment stays
							// part of src.
							lbmb.src = fileRoot + paser.getAttributeValue(null, "src");
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if (paser.getName().equals("navPoint")) {
						if (lbmb != null)
							mulu.add(lbmb);
						lbmb = null;
					}
					break;
				default:
					break;
				}
				envertType = paser.next();
			}
		} catch (Exception e) {
			// On an error the entries completed so far are still returned; a null ncx path throws
			// when the File is made and also ends here with an empty list.
			e.printStackTrace();
		} finally {
			FileHandler.close(is);
		}
		
		return mulu;
	}
	
}
