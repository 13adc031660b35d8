/*
 * Writes a small unpacked EPUB into a temporary folder, made of a container file, a package file
 * and a table of contents, and parses it with parseFromXml. The book helper sets root and writes
 * all three files; write puts text under root, and nav builds one contents entry. The tests check
 * how the parser reads metadata, spine order, manifest paths and contents titles. They also check
 * how it handles a contents list shorter than the spine, and a spine item that is not a page.
 */
package com.bratevel.common.epub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bratevel.common.epub.bean.LocalBookBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlPullPaeserUtilTest {

	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards, so books from different
	 * tests never mix.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by book and ending in a slash; every path given to write and every expected path is
	 * relative to it.
	 */
	private String root;

	/**
	 * Paths are relative to root, and parent folders are created, so nested files such as
	 * OEBPS/toc.ncx can be written in one call.
	 */
	private void write(String path, String text) throws Exception {
		File f = new File(root + path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * The manifest has an item whose href leads outside the book and one in a subfolder; the spine
	 * lists only c1 and c2, so c3 is in the manifest but not in reading order.
	 */
	private void book(String navPoints) throws Exception {
		root = tmp.getRoot().getPath() + "/unzip/";
		write("META-INF/container.xml", "<?xml version=\"1.0\"?><container><rootfiles>"
				+ "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
				+ "</rootfiles></container>");
		write("OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
				+ "<metadata><dc:title>山海</dc:title><dc:creator>作者甲</dc:creator></metadata><manifest>"
				+ "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
				+ "<item id=\"c1\" href=\"c1.html\" media-type=\"application/xhtml+xml\"/>"
				+ "<item id=\"c2\" href=\"c2.html\" media-type=\"application/xhtml+xml\"/>"
				+ "<item id=\"out\" href=\"../../x.html\" media-type=\"application/xhtml+xml\"/>"
				+ "<item id=\"c3\" href=\"Text/c3.html\" media-type=\"application/xhtml+xml\"/>"
				+ "</manifest><spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
		// The contents list is left to each test, so a test can give fewer entries than the spine
		// has.
		write("OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx><navMap>" + navPoints + "</navMap></ncx>");
	}

	private static String nav(String title, String src) {
		return "<navPoint><navLabel><text>" + title + "</text></navLabel><content src=\"" + src + "\"/></navPoint>";
	}

	@Test
	public void readsPackageSpineAndContents() throws Exception {
		book(nav("第一章", "c1.html") + nav("第二章", "c2.html"));
		LocalBookBean bean = XmlPullPaeserUtil.parseFromXml(root);
		assertEquals("山海", bean.docTitle);
		assertEquals("作者甲", bean.docAuthor);
		// Paths from the package file are resolved against the package file's own folder and
		// returned as full paths.
		assertEquals(root + "OEBPS/toc.ncx", bean.ncxtoc);
		assertEquals(2, bean.keys.size());
		assertEquals("c2", bean.keys.get(1));
		assertEquals(root + "OEBPS/c2.html", bean.htmls.get("c2").href);
		assertFalse("an item outside the book is ignored", bean.htmls.containsKey("out"));
		// The manifest href is Text/c3.html, yet the key is only the file name c3.html.
		assertEquals("links name the file, so hrefs is keyed by the href's file name", "c3", bean.hrefs.get("c3.html"));
		assertEquals("第二章", bean.mulu.get(1).title);
		assertEquals(root + "OEBPS/c1.html", bean.mulu.get(0).src);
	}

	@Test
	public void contentsShorterThanSpineAreRebuiltInSpineOrder() throws Exception {
		// The single contents entry is for c2, while the spine has c1 and c2. The list is rebuilt
		// from the spine: c1 gets the placeholder title "未命名" and c2 keeps its own.
		book(nav("第二章", "c2.html"));
		LocalBookBean bean = XmlPullPaeserUtil.parseFromXml(root);
		assertEquals(2, bean.mulu.size());
		assertEquals("未命名", bean.mulu.get(0).title);
		assertEquals("第二章", bean.mulu.get(1).title);
	}

	@Test
	public void spineItemThatIsNoPageIsLeftOut() throws Exception {
		book(nav("第二章", "c2.html"));
		// This package file replaces the one book wrote; its spine starts with an image, which
		// must not become a page or a contents entry.
		write("OEBPS/content.opf", "<?xml version=\"1.0\"?><package><manifest>"
				+ "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
				+ "<item id=\"cover\" href=\"cover.jpg\" media-type=\"image/jpeg\"/>"
				+ "<item id=\"c2\" href=\"c2.html\" media-type=\"application/xhtml+xml\"/>"
				+ "</manifest><spine><itemref idref=\"cover\"/><itemref idref=\"c2\"/></spine></package>");
		LocalBookBean bean = XmlPullPaeserUtil.parseFromXml(root);
		assertEquals(Arrays.asList("c2"), bean.keys);
		assertEquals("第二章", bean.mulu.get(0).title);
	}
}
