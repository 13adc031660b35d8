// Stand-in for MuPDFCore of the MuPDF Android viewer library (a native PDF renderer, in its
// two-page display variant), which no registry serves. Only the members the app calls. It opens
// the file at the path (a missing file or one that is not a PDF throws), reads the page count and
// each page's size from the PDF itself (the /Type /Page objects, in page-tree order, with their
// own or inherited /MediaBox and /Rotate, scanned as ISO-8859-1 text, unpacking Flate-compressed
// object streams), and draws every page as a plain white bitmap. The password is not checked.
package com.artifex.mupdfdemo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class MuPDFCore {

	/** US Letter, used when a page names no MediaBox at all. */
	private static final float DEFAULT_WIDTH = 612f;
	private static final float DEFAULT_HEIGHT = 792f;

	private static final Pattern OBJ_HEADER = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b");
	private static final Pattern TYPE_PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
	private static final Pattern TYPE_PAGES = Pattern.compile("/Type\\s*/Pages(?![A-Za-z])");
	private static final Pattern TYPE_CATALOG = Pattern.compile("/Type\\s*/Catalog(?![A-Za-z])");
	private static final Pattern PAGES_REF = Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R");
	private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
	private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
	private static final Pattern PARENT_REF = Pattern.compile("/Parent\\s+(\\d+)\\s+\\d+\\s+R");
	private static final String NUMBER = "([-+]?(?:\\d+\\.?\\d*|\\.\\d+))";
	private static final Pattern BOX = Pattern.compile("\\[\\s*" + NUMBER + "\\s+" + NUMBER + "\\s+"
			+ NUMBER + "\\s+" + NUMBER + "\\s*\\]");
	private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)");
	private static final Pattern TYPE_OBJSTM = Pattern.compile("/Type\\s*/ObjStm(?![A-Za-z])");
	private static final Pattern OBJSTM_N = Pattern.compile("/N\\s+(\\d+)");
	private static final Pattern OBJSTM_FIRST = Pattern.compile("/First\\s+(\\d+)");
	private static final Pattern ROTATE = Pattern.compile("/Rotate\\s+([-+]?\\d+)");

	private final String path;
	/** Width and height of each single page, in points, in page order. */
	private final PointF[] pageSizes;
	private volatile int displayPages = 1;

	public MuPDFCore(String path) throws Exception {
		this.path = path;
		this.pageSizes = readPageSizes(path);
	}

	public MuPDFCore(String path, String password) throws Exception {
		this(path);
	}

	/**
	 * Pages shown one at a time: single pages, or with two pages per screen the spreads (the
	 * cover alone, then pages 1+2, 3+4, ..., and a last page alone when the count is even).
	 */
	public int countPages() {
		if (displayPages == 2) {
			return pageSizes.length / 2 + 1;
		}
		return pageSizes.length;
	}

	public int countSinglePages() {
		return pageSizes.length;
	}

	public int getDisplayPages() {
		return displayPages;
	}

	public void setDisplayPages(int pages) {
		displayPages = pages == 2 ? 2 : 1;
	}

	/**
	 * The size of what countPages counts: a single page, or a spread (both pages side by side).
	 */
	public PointF getPageSize(int index) {
		if (displayPages != 2) {
			return getSinglePageSize(index);
		}
		int spread = clamp(index, countPages());
		if (spread == 0) {
			return getSinglePageSize(0);
		}
		int left = spread * 2 - 1;
		int right = left + 1;
		if (right >= pageSizes.length) {
			return getSinglePageSize(left);
		}
		PointF l = pageSizes[left];
		PointF r = pageSizes[right];
		return new PointF(l.x + r.x, Math.max(l.y, r.y));
	}

	public PointF getSinglePageSize(int page) {
		PointF size = pageSizes[clamp(page, pageSizes.length)];
		return new PointF(size.x, size.y);
	}

	/** Nothing to free: the file is read whole at open and no native document is held. */
	public void onDestroy() {
	}

	public String getFileDirectory() {
		return new File(path).getAbsoluteFile().getParent();
	}

	/**
	 * Fills the bitmap with white; there is no renderer behind this stand-in.
	 */
	public boolean drawSinglePage(int page, Bitmap bitmap, int width, int height, e cookie) {
		if (bitmap == null || bitmap.isRecycled()) {
			return false;
		}
		bitmap.eraseColor(Color.WHITE);
		return true;
	}

	private static int clamp(int index, int count) {
		if (index < 0) {
			return 0;
		}
		return index >= count ? count - 1 : index;
	}

	private static PointF[] readPageSizes(String path) throws Exception {
		if (path == null) {
			throw new FileNotFoundException("no path");
		}
		File file = new File(path);
		if (!file.isFile() || !file.canRead()) {
			throw new FileNotFoundException(path);
		}
		String text = readLatin1(file);
		int header = text.indexOf("%PDF-");
		if (header < 0 || header > 1024) {
			throw new IOException("not a PDF file: " + path);
		}

		Map<Integer, String> dicts = readObjects(text);
		List<Integer> pages = pagesInTreeOrder(dicts);
		if (pages.isEmpty()) {
			// No usable page tree: take the page objects in object-number order.
			for (Map.Entry<Integer, String> entry : dicts.entrySet()) {
				if (TYPE_PAGE.matcher(entry.getValue()).find()) {
					pages.add(entry.getKey());
				}
			}
		}
		if (pages.isEmpty()) {
			throw new IOException("no pages found in " + path);
		}

		PointF[] sizes = new PointF[pages.size()];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = pageSize(dicts, pages.get(i));
		}
		return sizes;
	}

	private static String readLatin1(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int len;
			while (off < data.length && (len = in.read(data, off, data.length - off)) > 0) {
				off += len;
			}
			return new String(data, 0, off, "ISO-8859-1");
		} finally {
			in.close();
		}
	}

	/**
	 * Object number to the object's text before any stream data. A later definition of the same
	 * number (an incremental update) replaces an earlier one. Objects packed in Flate-compressed
	 * object streams (/Type /ObjStm) are unpacked and added when not defined directly.
	 */
	private static Map<Integer, String> readObjects(String text) {
		Map<Integer, String> dicts = new TreeMap<Integer, String>();
		List<String> objectStreams = new ArrayList<String>();
		Matcher header = OBJ_HEADER.matcher(text);
		int from = 0;
		while (from < text.length() && header.find(from)) {
			int start = header.end();
			int end = text.indexOf("endobj", start);
			if (end < 0) {
				end = text.length();
			}
			String body = text.substring(start, end);
			int stream = body.indexOf("stream");
			String dict = stream >= 0 ? body.substring(0, stream) : body;
			if (stream >= 0 && TYPE_OBJSTM.matcher(dict).find()) {
				objectStreams.add(body);
			}
			dicts.put(Integer.valueOf(header.group(1)), dict);
			from = end + 6;
		}
		for (String body : objectStreams) {
			unpackObjectStream(body, dicts);
		}
		return dicts;
	}

	private static void unpackObjectStream(String body, Map<Integer, String> dicts) {
		int stream = body.indexOf("stream");
		String dict = body.substring(0, stream);
		Matcher count = OBJSTM_N.matcher(dict);
		Matcher first = OBJSTM_FIRST.matcher(dict);
		if (!count.find() || !first.find() || !dict.contains("/FlateDecode")) {
			return;
		}
		int dataStart = stream + 6;
		if (dataStart < body.length() && body.charAt(dataStart) == '\r') {
			dataStart++;
		}
		if (dataStart < body.length() && body.charAt(dataStart) == '\n') {
			dataStart++;
		}
		int dataEnd = body.lastIndexOf("endstream");
		if (dataEnd < dataStart) {
			return;
		}
		String data;
		try {
			byte[] packed = body.substring(dataStart, dataEnd).getBytes("ISO-8859-1");
			Inflater inflater = new Inflater();
			inflater.setInput(packed);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			while (!inflater.finished()) {
				int len = inflater.inflate(buffer);
				if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buffer, 0, len);
			}
			inflater.end();
			data = new String(out.toByteArray(), "ISO-8859-1");
		} catch (Exception e) {
			return;
		}
		int n = Integer.parseInt(count.group(1));
		int firstOffset = Integer.parseInt(first.group(1));
		if (firstOffset > data.length()) {
			return;
		}
		String[] numbers = data.substring(0, firstOffset).trim().split("\\s+");
		for (int i = 0; i < n && 2 * i + 1 < numbers.length; i++) {
			try {
				Integer number = Integer.valueOf(numbers[2 * i]);
				int start = firstOffset + Integer.parseInt(numbers[2 * i + 1]);
				int end = 2 * i + 3 < numbers.length ? firstOffset + Integer.parseInt(numbers[2 * i + 3]) : data.length();
				if (start <= end && end <= data.length() && !dicts.containsKey(number)) {
					dicts.put(number, data.substring(start, end));
				}
			} catch (NumberFormatException e) {
				return;
			}
		}
	}

	/**
	 * The page objects reached from the catalog's /Pages through the /Kids arrays, in order.
	 */
	private static List<Integer> pagesInTreeOrder(Map<Integer, String> dicts) {
		List<Integer> pages = new ArrayList<Integer>();
		for (String dict : dicts.values()) {
			if (TYPE_CATALOG.matcher(dict).find()) {
				Matcher root = PAGES_REF.matcher(dict);
				if (root.find()) {
					collectPages(dicts, Integer.valueOf(root.group(1)), pages, new HashSet<Integer>());
				}
				if (!pages.isEmpty()) {
					break;
				}
			}
		}
		return pages;
	}

	private static void collectPages(Map<Integer, String> dicts, Integer node, List<Integer> pages, Set<Integer> seen) {
		if (!seen.add(node)) {
			return;
		}
		String dict = dicts.get(node);
		if (dict == null) {
			return;
		}
		if (TYPE_PAGES.matcher(dict).find()) {
			Matcher kids = KIDS.matcher(dict);
			if (kids.find()) {
				Matcher ref = REF.matcher(kids.group(1));
				while (ref.find()) {
					collectPages(dicts, Integer.valueOf(ref.group(1)), pages, seen);
				}
			}
		} else if (TYPE_PAGE.matcher(dict).find()) {
			pages.add(node);
		}
	}

	/**
	 * The page's MediaBox, its own or the nearest one up the /Parent chain, turned by /Rotate.
	 */
	private static PointF pageSize(Map<Integer, String> dicts, Integer page) {
		float[] box = null;
		Integer rotate = null;
		Set<Integer> seen = new HashSet<Integer>();
		Integer node = page;
		while (node != null && seen.add(node) && (box == null || rotate == null)) {
			String dict = dicts.get(node);
			if (dict == null) {
				break;
			}
			if (box == null) {
				box = mediaBox(dicts, dict);
			}
			if (rotate == null) {
				Matcher r = ROTATE.matcher(dict);
				if (r.find()) {
					rotate = Integer.valueOf(r.group(1));
				}
			}
			Matcher parent = PARENT_REF.matcher(dict);
			node = parent.find() ? Integer.valueOf(parent.group(1)) : null;
		}
		float width = box == null ? DEFAULT_WIDTH : Math.abs(box[2] - box[0]);
		float height = box == null ? DEFAULT_HEIGHT : Math.abs(box[3] - box[1]);
		int turn = rotate == null ? 0 : ((rotate.intValue() % 360) + 360) % 360;
		if (turn == 90 || turn == 270) {
			return new PointF(height, width);
		}
		return new PointF(width, height);
	}

	private static float[] mediaBox(Map<Integer, String> dicts, String dict) {
		Matcher m = MEDIA_BOX.matcher(dict);
		if (!m.find()) {
			return null;
		}
		String value = m.group(1);
		if (!value.startsWith("[")) {
			// An indirect box: "12 0 R" names an object holding the array.
			Matcher ref = REF.matcher(value);
			value = ref.find() ? dicts.get(Integer.valueOf(ref.group(1))) : null;
			if (value == null) {
				return null;
			}
		}
		Matcher b = BOX.matcher(value);
		if (!b.find()) {
			return null;
		}
		return new float[] { Float.parseFloat(b.group(1)), Float.parseFloat(b.group(2)),
				Float.parseFloat(b.group(3)), Float.parseFloat(b.group(4)) };
	}
}
