// Stand-in for the app's content server (test support, not app code): generators for the files it
// serves, built from the catalog: minimal PDFs, solid-colour PNGs, zips and EPUBs.
package com.bratevel.stubserver;

import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import javax.imageio.ImageIO;
import java.io.*;
import java.util.*;
import java.util.zip.*;

final class Gen {
	static final Charset UTF8 = Charset.forName("UTF-8");
	static final Charset LATIN1 = Charset.forName("ISO-8859-1");

	private Gen() {
	}

	/** One PDF page: a colour band, then lines of text (the first one large, in the band). */
	static final class Page {
		final int color;
		final List<String> lines = new ArrayList<String>();

		Page(int color, String... texts) {
			this.color = color;
			for (String t : texts)
				add(t);
		}

		/** Adds text wrapped at 60 characters; non-ASCII text becomes the fallback, if one is given. */
		Page add(String text, String... fallback) {
			String t = fallback.length == 0 ? text : ascii(text, fallback[0]);
			for (int cut; t.length() > 60; t = t.substring(cut).trim()) {
				cut = t.lastIndexOf(' ', 60) > 0 ? t.lastIndexOf(' ', 60) : 60;
				lines.add(t.substring(0, cut));
			}
			lines.add(t);
			return this;
		}
	}

	/** s if it is printable ASCII (all the PDF font here can show), else the fallback. */
	static String ascii(String s, String fallback) {
		return s.matches("[ -~]*") ? s : fallback;
	}

	static List<Page> issuePages(Catalog.Issue is) {
		Catalog.Brand b = is.brand;
		String title = ascii(b.title, "Magazine " + b.id);
		List<Page> pages = new ArrayList<Page>();
		pages.add(new Page(b.color, title, "Issue " + is.issue + "  (id " + is.id + ")",
				"Published " + is.pubDate + " by " + b.press).add(b.des, ""));
		for (int p = 2; p <= is.pages; p++) {
			Page pg = new Page(b.color, title + "  " + is.issue, "Page " + p + " of " + is.pages);
			if (p - 2 < is.articles.size()) {
				Catalog.Article a = is.articles.get(p - 2);
				pg.add(a.title, "Article " + a.id);
				for (String para : a.paras)
					pg.add(para, "");
			}
			pages.add(pg);
		}
		return pages;
	}

	static List<Page> bookPages(Catalog.Book bk) {
		List<Page> pages = new ArrayList<Page>();
		pages.add(new Page(bk.color, bk.title, "by " + bk.author, bk.press + ", " + bk.pubDate, bk.summary));
		for (int p = 2; p <= bk.pages; p++)
			pages.add(new Page(bk.color, bk.chapters[(p - 2) % bk.chapters.length],
					bk.title + " - page " + p + " of " + bk.pages, bk.summary));
		return pages;
	}

	/** A PDF 1.4: catalog, page tree, Helvetica, info, a page and a content stream per page, exact xref. */
	static byte[] pdf(String title, List<Page> pages) {
		List<String> objs = new ArrayList<String>();
		StringBuilder kids = new StringBuilder();
		for (int i = 0; i < pages.size(); i++)
			kids.append(i == 0 ? "" : " ").append(5 + 2 * i).append(" 0 R");
		objs.add("<< /Type /Catalog /Pages 2 0 R >>");
		objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
		objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
		objs.add("<< /Title (" + pdfText(title) + ") /Producer (stand-in content server) >>");
		for (Page pg : pages) {
			StringBuilder cs = new StringBuilder(String.format(Locale.ROOT, "%.3f %.3f %.3f rg 0 760 420 82 re f\n",
					(pg.color >> 16 & 255) / 255.0, (pg.color >> 8 & 255) / 255.0, (pg.color & 255) / 255.0));
			for (int k = 0; k < pg.lines.size(); k++)
				cs.append(String.format(Locale.ROOT, "BT 0 g /F1 %d Tf 30 %d Td (%s) Tj ET\n", k == 0 ? 20 : 11,
						k == 0 ? 790 : 736 - 16 * k, pdfText(pg.lines.get(k))));
			objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 842] /Resources << /Font << /F1 3 0 R >> >> "
					+ "/Contents " + (objs.size() + 2) + " 0 R >>");
			objs.add("<< /Length " + cs.length() + " >>\nstream\n" + cs + "endstream");
		}
		StringBuilder out = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objs.size(); i++) {
			xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
			out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
		}
		int at = out.length();
		out.append(xref).append("trailer\n<< /Size ").append(objs.size() + 1)
				.append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
		return out.toString().getBytes(LATIN1);
	}

	private static String pdfText(String s) {
		return s.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1");
	}

	/** A solid-colour PNG. */
	static byte[] png(int w, int h, int rgb) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** A zip of the entries in order; "mimetype" is stored uncompressed, as EPUB wants. */
	static byte[] zip(Map<String, byte[]> entries) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ZipOutputStream zo = new ZipOutputStream(bo);
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				ZipEntry ze = new ZipEntry(e.getKey());
				if (e.getKey().equals("mimetype")) {
					CRC32 crc = new CRC32();
					crc.update(e.getValue());
					ze.setMethod(ZipEntry.STORED);
					ze.setSize(e.getValue().length);
					ze.setCrc(crc.getValue());
				}
				zo.putNextEntry(ze);
				zo.write(e.getValue());
			}
			zo.close();
			return bo.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * An EPUB 2 as the app's reader parses it: mimetype, META-INF/container.xml, OEBPS/content.opf
	 * (metadata, manifest with media types, spine), a flat NCX, a CSS, a PNG and one XHTML per chapter.
	 */
	static byte[] epub(Catalog.Book b) {
		Map<String, byte[]> z = new LinkedHashMap<String, byte[]>();
		Map<String, byte[]> chapters = new LinkedHashMap<String, byte[]>();
		String x = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n", uid = "urn:stand-in:book:" + b.id;
		StringBuilder man = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
		for (int i = 1; i <= b.chapters.length; i++) {
			String ch = esc(b.chapters[i - 1]), f = "ch" + i + ".xhtml";
			man.append("<item id=\"ch" + i + "\" href=\"" + f + "\" media-type=\"application/xhtml+xml\"/>\n");
			spine.append("<itemref idref=\"ch" + i + "\"/>\n");
			nav.append("<navPoint id=\"np" + i + "\" playOrder=\"" + i + "\"><navLabel><text>" + ch
					+ "</text></navLabel><content src=\"" + f + "\"/></navPoint>\n");
			StringBuilder body = new StringBuilder(i == 1 ? "<p><img src=\"cover.png\" alt=\"cover\"/></p>\n" : "");
			for (int k = 1; k <= 6; k++)
				body.append("<p>" + ch + ", part " + k + ". " + esc(b.summary) + " This is chapter " + i + " of "
						+ b.chapters.length + " in " + esc(b.title) + ".</p>\n");
			chapters.put("OEBPS/" + f, (x + "<!DOCTYPE html>\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head><title>"
					+ ch + "</title><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head>\n<body><h1>" + ch
					+ "</h1>\n" + body + "</body>\n</html>\n").getBytes(UTF8));
		}
		z.put("mimetype", "application/epub+zip".getBytes(LATIN1));
		z.put("META-INF/container.xml", (x + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
				+ "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
				+ "</rootfiles></container>\n").getBytes(UTF8));
		z.put("OEBPS/content.opf", (x + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">\n"
				+ "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:opf=\"http://www.idpf.org/2007/opf\">\n<dc:title>"
				+ esc(b.title) + "</dc:title>\n<dc:creator opf:role=\"aut\">" + esc(b.author) + "</dc:creator>\n"
				+ "<dc:language>en</dc:language>\n<dc:identifier id=\"bookid\">" + uid + "</dc:identifier>\n</metadata>\n<manifest>\n"
				+ "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>\n"
				+ "<item id=\"css\" href=\"style.css\" media-type=\"text/css\"/>\n"
				+ "<item id=\"cover\" href=\"cover.png\" media-type=\"image/png\"/>\n"
				+ man + "</manifest>\n<spine toc=\"ncx\">\n" + spine + "</spine>\n</package>\n").getBytes(UTF8));
		z.put("OEBPS/toc.ncx", (x + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">\n"
				+ "<head><meta name=\"dtb:uid\" content=\"" + uid + "\"/><meta name=\"dtb:depth\" content=\"1\"/></head>\n"
				+ "<docTitle><text>" + esc(b.title) + "</text></docTitle>\n<navMap>\n" + nav + "</navMap>\n</ncx>\n").getBytes(UTF8));
		z.put("OEBPS/style.css", "body{margin:0 5%;} h1{font-size:1.4em;} img{max-width:100%;}\n".getBytes(UTF8));
		z.put("OEBPS/cover.png", png(120, 160, b.color));
		z.putAll(chapters);
		return zip(z);
	}

	static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(data))
				sb.append(String.format("%02x", x & 255));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
