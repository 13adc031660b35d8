// Stand-in for the app's content server (test support, not app code): from stubs/server/catalog it
// serves /v1/..., /reader/..., /index.php/... pages, /files/... and /img/... on 127.0.0.1 ports 80
// and 50065, routing by path only; host names reach it via -Djdk.net.hosts.file=stubs/hosts.
package com.bratevel.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

/**
 * Answers HTTP on loopback from one in-memory ContentServer. ensureStarted binds both ports on a
 * daemon thread and loads the catalog, then handle takes every request: it parses it into a Req,
 * route picks a handler by the first path segment, and handle writes the Resp. Whole files for
 * issues and books are built up front, while single pages and pictures are built on first request
 * and cached in lazy. The host name of a request is never looked at.
 */
public final class ContentServer implements HttpHandler {
	public static final int[] PORTS = {80, 50065};
	static final String API = "http://api.example";
	static final String STORE = "http://store.readerhost.example";
	static final String SITE = "http://www.reader.example";
	private static final String PING = "/stub/ping", MARK = "stand-in content server";
	private static boolean started;

	final Catalog cat;
	final Api api;
	final Store store;
	/** Files by path, built at start: issue and book PDFs, EPUBs, article archives. */
	final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** One-page PDFs and PNGs, built on first request. */
	private final Map<String, byte[]> lazy = new ConcurrentHashMap<String, byte[]>();

	ContentServer(Catalog cat) {
		this.cat = cat;
		this.api = new Api(this);
		this.store = new Store(this);
		for (Catalog.Issue is : cat.issues.values()) {
			files.put("/files/mag/" + is.id + ".pdf", Gen.pdf(Gen.ascii(is.brand.title, "Magazine"), Gen.issuePages(is)));
			if (!is.articles.isEmpty())
				files.put("/files/tw/" + is.id + ".zip", api.archive(is));
		}
		for (Catalog.Book b : cat.books.values()) {
			files.put("/files/book/" + b.id + ".pdf", Gen.pdf(b.title, Gen.bookPages(b)));
			if ("epub".equals(b.type))
				files.put("/files/book/" + b.id + ".epub", Gen.epub(b));
		}
	}

	/**
	 * Starts the server once per JVM, on daemon threads. A port already served by another instance
	 * of this server (another JVM or class loader) is left to it; a port held by anything else throws.
	 */
	public static synchronized void ensureStarted() {
		if (started)
			return;
		final Exception[] failure = new Exception[1];
		Thread t = new Thread(new Runnable() { // the server's own threads inherit its daemon flag
			public void run() {
				try {
					start();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		}, "stand-in-server-start");
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (failure[0] != null)
			throw failure[0] instanceof RuntimeException ? (RuntimeException) failure[0] : new IllegalStateException(failure[0]);
		started = true;
	}

	private static void start() throws IOException {
		List<HttpServer> bound = new ArrayList<HttpServer>();
		try {
			for (int port : PORTS) {
				try {
					bound.add(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50));
				} catch (BindException e) {
					if (!isOurs(port))
						throw new IllegalStateException("port " + port + " is held by something other than this server", e);
				}
			}
			if (bound.isEmpty())
				return;
			ContentServer srv = new ContentServer(Catalog.load(findCatalog()));
			ThreadFactory daemons = new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "stand-in-server");
					t.setDaemon(true);
					return t;
				}
			};
			for (HttpServer h : bound) {
				h.createContext("/", srv);
				h.setExecutor(Executors.newCachedThreadPool(daemons));
				h.start();
			}
		} catch (IOException | RuntimeException e) {
			for (HttpServer h : bound)
				h.stop(0);
			throw e;
		}
	}

	private static boolean isOurs(int port) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + PING).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			return new String(readAll(c.getInputStream()), Gen.UTF8).equals(MARK);
		} catch (IOException e) {
			return false;
		}
	}

	/** -Dstubserver.catalog, else stubs/server/catalog in the working directory or above it. */
	static File findCatalog() {
		if (System.getProperty("stubserver.catalog") != null)
			return new File(System.getProperty("stubserver.catalog"));
		for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile())
			if (new File(d, "stubs/server/catalog/issues.tsv").isFile())
				return new File(d, "stubs/server/catalog");
		throw new IllegalStateException("stubs/server/catalog not found; set -Dstubserver.catalog=<dir>");
	}

	public static void main(String[] args) throws Exception {
		ensureStarted();
		System.out.println(MARK + " on 127.0.0.1 ports 80 and 50065");
		Thread.currentThread().join();
	}

	// ---- HTTP ----

	static final class Req {
		final List<String> segs = new ArrayList<String>();
		final Map<String, String> query = new LinkedHashMap<String, String>();
		final Map<String, Object> body;
		final String path, range;

		@SuppressWarnings("unchecked")
		Req(HttpExchange ex) throws IOException {
			for (String s : ex.getRequestURI().getRawPath().split("/"))
				if (!s.isEmpty())
					segs.add(decode(s));
			StringBuilder p = new StringBuilder();
			for (String s : segs)
				p.append('/').append(s);
			path = p.length() == 0 ? "/" : p.toString();
			range = ex.getRequestHeaders().getFirst("Range");
			String rq = ex.getRequestURI().getRawQuery();
			for (String kv : rq == null ? new String[0] : rq.split("&"))
				query.put(decode(kv.replaceAll("=.*", "")), kv.contains("=") ? decode(kv.replaceAll("^[^=]*=", "")) : "");
			Object b = Json.parse(new String(readAll(ex.getRequestBody()), Gen.UTF8));
			body = b instanceof Map ? (Map<String, Object>) b : new LinkedHashMap<String, Object>();
		}

		String seg(int i) {
			return i < segs.size() ? segs.get(i) : null;
		}

		/** A body field, else a query parameter, as text (whole numbers without ".0"). */
		String str(String key) {
			Object v = body.containsKey(key) ? body.get(key) : query.get(key);
			if (v instanceof Double && (Double) v == Math.rint((Double) v))
				return String.valueOf(((Double) v).longValue());
			return v == null ? null : v.toString();
		}

		long num(String key, long def) {
			try {
				return Long.parseLong(str(key).trim());
			} catch (RuntimeException e) {
				return def;
			}
		}
	}

	static final class Resp {
		final int code;
		final String type;
		final byte[] data;
		String location;

		Resp(int code, String type, byte[] data) {
			this.code = code;
			this.type = type;
			this.data = data;
		}

		static Resp json(Object o) {
			return new Resp(200, "application/json; charset=utf-8", Json.write(o).getBytes(Gen.UTF8));
		}

		static Resp html(String s) {
			return new Resp(200, "text/html; charset=utf-8", s.getBytes(Gen.UTF8));
		}

		static Resp redirect(String to) {
			Resp r = new Resp(302, "text/plain", to.getBytes(Gen.UTF8));
			r.location = to;
			return r;
		}

		/** A file answer typed by name, or null (404) for no data. */
		static Resp file(String name, byte[] data) {
			String ext = name.replaceAll(".*\\.", "");
			return data == null ? null : new Resp(200, ext.equals("pdf") ? "application/pdf" : ext.equals("png") ? "image/png"
					: ext.equals("epub") ? "application/epub+zip" : "application/zip", data);
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		Resp r;
		Req q = null;
		try {
			q = new Req(ex);
			r = route(q);
		} catch (Exception e) {
			r = new Resp(500, "text/plain", ("stand-in server error: " + e).getBytes(Gen.UTF8));
		}
		r = r != null ? r : new Resp(404, "text/plain", "not found".getBytes(Gen.UTF8));
		int code = r.code;
		byte[] data = r.data;
		ex.getResponseHeaders().set("Content-Type", r.type);
		if (r.location != null)
			ex.getResponseHeaders().set("Location", r.location);
		// Byte ranges ("bytes=a-", "bytes=a-b") of files, for resumed downloads.
		Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(q != null && q.range != null ? q.range : "");
		if (code == 200 && r.type.matches("image/.*|application/(pdf|zip|epub.*)") && m.matches()) {
			int a = Integer.parseInt(m.group(1));
			int b = m.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(m.group(2)));
			code = a <= b ? 206 : 416;
			ex.getResponseHeaders().set("Content-Range", a <= b ? "bytes " + a + "-" + b + "/" + data.length : "bytes */" + data.length);
			byte[] part = new byte[Math.max(0, b - a + 1)];
			System.arraycopy(data, Math.min(a, data.length), part, 0, part.length);
			data = part;
		}
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		if (data.length > 0)
			ex.getResponseBody().write(data);
		ex.close();
	}

	private Resp route(Req q) {
		String first = q.segs.isEmpty() ? "" : q.segs.get(0);
		if (q.path.equals(PING))
			return new Resp(200, "text/plain", MARK.getBytes(Gen.UTF8));
		if (first.equals("v1"))
			return api.v1(q);
		if (first.equals("reader"))
			return api.reader(q);
		if (first.equals("index.php"))
			return store.page(q);
		if (first.equals("img"))
			return Resp.file(q.path, png(q.path));
		if (first.equals("files"))
			return Resp.file(q.path, file(q.path));
		return store.misc(q);
	}

	// ---- files and pictures ----

	/** A served file by path; a page of an issue or book (/files/page/m1101/3.pdf) is a one-page PDF. */
	byte[] file(String path) {
		Matcher m = Pattern.compile("/files/page/([mb])(\\w+)/(\\d+)\\.pdf").matcher(path);
		if (files.containsKey(path) || lazy.containsKey(path) || !m.matches())
			return files.containsKey(path) ? files.get(path) : lazy.get(path);
		List<Gen.Page> pages = pagesOf(m.group(1), m.group(2));
		int n = Integer.parseInt(m.group(3));
		if (pages == null || n < 1 || n > pages.size())
			return null;
		lazy.put(path, Gen.pdf("page " + n, Collections.singletonList(pages.get(n - 1))));
		return lazy.get(path);
	}

	private List<Gen.Page> pagesOf(String kind, String id) {
		if (kind.equals("m"))
			return cat.issues.containsKey(id) ? Gen.issuePages(cat.issues.get(id)) : null;
		return cat.books.containsKey(id) ? Gen.bookPages(cat.books.get(id)) : null;
	}

	/**
	 * A PNG for the picture URLs the catalog hands out, else null: /img/cover/{m|b|p}{id}[_s].png
	 * (cover, small cover), /img/art/{articleId}_{n}.png (article image n), /img/page/{m|b}{id}/{n}.png.
	 */
	byte[] png(String path) {
		if (lazy.containsKey(path))
			return lazy.get(path);
		int[] spec = null;
		Matcher m;
		if ((m = Pattern.compile("/img/cover/([mbp])(\\w+?)(_s)?\\.png").matcher(path)).matches()) {
			String k = m.group(1), id = m.group(2);
			Catalog.Issue is = cat.issues.get(id);
			Integer c = k.equals("m") && is != null ? shade(is.brand.color, is.brand.issues.indexOf(is))
					: k.equals("b") && cat.books.containsKey(id) ? cat.books.get(id).color
					: k.equals("p") && cat.papers.containsKey(id) ? cat.papers.get(id).color : null;
			spec = c == null ? null : m.group(3) != null ? new int[] {60, 80, c} : new int[] {120, 160, c};
		} else if ((m = Pattern.compile("/img/art/(\\w+)_(\\d+)\\.png").matcher(path)).matches()) {
			Catalog.Article a = cat.articles.get(m.group(1));
			int n = Integer.parseInt(m.group(2));
			spec = a == null || n >= a.images ? null : new int[] {160, 100, 0x808080 | (path.hashCode() * 0x9E3779B1 & 0x7F7F7F)};
		} else if ((m = Pattern.compile("/img/page/([mb])(\\w+)/(\\d+)\\.png").matcher(path)).matches()) {
			List<Gen.Page> pages = pagesOf(m.group(1), m.group(2));
			int n = Integer.parseInt(m.group(3));
			spec = pages == null || n < 1 || n > pages.size() ? null : new int[] {60, 80, shade(pages.get(0).color, n)};
		}
		if (spec != null)
			lazy.put(path, Gen.png(spec[0], spec[1], spec[2]));
		return lazy.get(path);
	}

	private static int shade(int rgb, int k) {
		int out = 0;
		for (int sh = 16; sh >= 0; sh -= 8)
			out = out << 8 | Math.min(255, (rgb >> sh & 255) + 14 * k);
		return out;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			bo.write(buf, 0, n);
		in.close();
		return bo.toByteArray();
	}
}
