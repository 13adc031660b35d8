package com.bratevel.util_library;

import android.content.Context;

import com.bratevel.ninestar.utils.FileSizeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the app's files: UTF-8 text (server answers cached as JSON, download
 * records, search history), serialized objects and maps, assets, and folders.
 */
public class FileHandler {

	/**
	 * How long a cached server answer counts as fresh. getNeedLoad reports a file older than
	 * this, so the caller fetches it again.
	 */
	private static final long CACHE_VALID_MILLIS = 5 * 60 * 1000L;

	public FileHandler() {
	}

	/**
	 * The asset at path (e.g. "bratevel/dlyahoo.css") as UTF-8 text, or null when it cannot be
	 * read.
	 */
	public static String getAssetString(Context context, String path) {
		InputStream in = null;
		try {
			in = context.getAssets().open(path);
			return new String(readAll(in), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * True when the cache file at path is missing, empty or older than CACHE_VALID_MILLIS.
	 */
	public boolean getNeedLoad(String path) {
		File file = new File(path);
		if (!file.isFile() || file.length() == 0) {
			return true;
		}
		long age = System.currentTimeMillis() - file.lastModified();
		return age < 0 || age > CACHE_VALID_MILLIS;
	}

	/**
	 * The file's content as UTF-8 text, or null when it is missing or cannot be read.
	 */
	public String getContentByFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			return new String(readAll(in), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * Replaces the file's content with the text as UTF-8, making its folders first. A null text
	 * writes nothing.
	 */
	public void writeResultToFile(String path, String text) {
		if (text == null) {
			return;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(prepare(path));
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * Writes a Serializable object to the file (object stream), making its folders first. A null
	 * path (a reader closed before its book opened) writes nothing.
	 */
	public void saveObject(Object object, String path) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(prepare(path)));
			out.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * The object saveObject wrote to the file, or null when it is missing or cannot be read.
	 */
	public Object getObject(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * The map saveMap wrote to the file; an empty map when there is none, so callers can add to
	 * it and save it back.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getMap(String path) {
		Object object = getObject(path);
		if (object instanceof Map) {
			return new HashMap<String, Object>((Map<String, Object>) object);
		}
		return new HashMap<String, Object>();
	}

	public void saveMap(Map<String, Object> map, String path) {
		saveObject(new HashMap<String, Object>(map), path);
	}

	/**
	 * Deletes the file, or the folder with everything in it.
	 */
	public void delete(String path) {
		if (path != null) {
			deleteFile(new File(path));
		}
	}

	/**
	 * The total size of the files under the folder (or of the file), as display text such as
	 * "1.2 M"; "0.0 K" when there is nothing.
	 */
	public String getFileSize(String path) {
		long size = path == null ? 0 : sizeOf(new File(path));
		return FileSizeUtil.FormetFileSize(size);
	}

	private static void deleteFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	private static File prepare(String path) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return file;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	/** Closes closeable if it is not null; a failure to close is only printed. */
	public static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
