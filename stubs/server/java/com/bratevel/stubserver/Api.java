// Stand-in for the app's content server (test support, not app code): the JSON calls, computed from
// the catalog and the request. /v1/... answers in the SDK envelope {status, data, error[, nextUrl]},
// /reader/... (port 50065) in {error, err_msg, data}.
package com.bratevel.stubserver;

import com.bratevel.stubserver.Catalog.Article;
import com.bratevel.stubserver.Catalog.Book;
import com.bratevel.stubserver.Catalog.Issue;
import com.bratevel.stubserver.ContentServer.Req;
import com.bratevel.stubserver.ContentServer.Resp;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.*;

/**
 * Serves the /v1 and /reader JSON calls from the shared catalog and file table of its
 * ContentServer. Each answer is computed fresh on every request, except for the read counts,
 * feedback list, dependency cursors and subscriptions, which it changes in the catalog.
 */
final class Api {
	/**
	 * Rows per page for every paged list. With 10 rows, page 2 is rows 4 to 7 and has a nextUrl
	 * ending in page/3. Page 3 is rows 8 and 9 and has no nextUrl.
	 */
	static final int PAGE = 4;
	private static final String A = ContentServer.API;
	private final ContentServer srv;
	private final Catalog cat;

	Api(ContentServer srv) {
		this.srv = srv;
		this.cat = srv.cat;
	}

	/** /v1/{Controller}/{action}[/{key}/{value}...][/page/{n}]; nextUrl adds the page pair. */
	Resp v1(Req q) {
		// Path segments from index 3 on are read as key/value pairs. An odd trailing segment is
		// dropped, and a repeated key keeps its last value.
		Map<String, String> a = new LinkedHashMap<String, String>();
		for (int i = 3; i + 1 < q.segs.size(); i += 2)
			a.put(q.segs.get(i), q.segs.get(i + 1));
		// An id in the path wins over one in the query string.
		String call = q.seg(1) + "/" + q.seg(2), id = a.containsKey("id") ? a.get("id") : q.query.get("id");
		boolean mag = "Magazine".equals(q.seg(1));
		// Only 1 to 999999 without a leading zero counts as a page, so parseInt cannot overflow.
		// Anything else, such as page/0 or page/abc, falls back to page 1.
		int page = a.containsKey("page") && a.get("page").matches("[1-9]\\d{0,5}") ? Integer.parseInt(a.get("page")) : 1;
		// For Magazine calls the id is looked up in the issues, and for every other controller in
		// the books. Only the Book and Magazine branches below use this lookup.
		Issue is = mag ? cat.issues.get(id) : cat.books.get(id);
		if (call.matches("(Magazine|Book)/lists"))
			return lists(mag, id, a.get("type"), page);
		if (call.equals("Magazine/overdue"))
			return overdue(id, q.str("startdate"), q.str("enddate"), page);
		if (call.matches("(Magazine|Book)/search"))
			return search(a.get("key"));
		if (call.equals("Article/lists"))
			return articleList(id, page);
		if (call.equals("Article/read"))
			return cat.articles.containsKey(id) ? ok(detail(cat.articles.get(id))) : fail("no article " + id);
		if (call.matches("(Magazine|Book)/issue") || call.matches("Qr/(magazine|book)")) {
			is = call.equals("Qr/book") ? cat.books.get(id) : call.equals("Qr/magazine") ? cat.issues.get(id) : is;
			return is == null ? fail("no such item " + id) : ok(info(is));
		}
		if (call.equals("Book/related"))
			return is == null ? fail("no book " + id) : related((Book) is, page);
		if (call.matches("(Magazine|Book)/online"))
			return online(is, mag, id);
		if (call.matches("(Magazine|Book)/download"))
			return is == null ? fail("no such item " + id) : ok(download(is));
		if (call.equals("Magazine/downloadall")) {
			Map<String, Object> d = new LinkedHashMap<String, Object>();
			// Unknown ids in the comma list are skipped, and the call fails only when none is
			// known.
			for (String m : split(q.str("mag")))
				if (cat.issues.containsKey(m))
					d.put(m, download(cat.issues.get(m)));
			return d.isEmpty() ? fail("no magazine in mag=" + q.str("mag")) : ok(d);
		}
		if (call.equals("Magazine/getmagbybrand")) {
			List<Object> l = new ArrayList<Object>();
			// Each known brand gives one row, for its newest issue. Unknown brands are skipped, so
			// an empty list is still a success.
			for (String b : split(q.str("brand")))
				if (cat.brands.containsKey(b))
					l.add(folder(cat.newest(cat.brands.get(b))));
			return ok(l);
		}
		if (call.equals("Magazine/brandinfo")) {
			Catalog.Brand b = cat.brands.get(id);
			return b == null ? fail("no brand " + id) : ok(Json.obj("brandId", b.id, "title", b.title, "oldTime",
					cat.oldest(b).pubDate + " 00:00:00", "newTime", cat.newest(b).pubDate + " 00:00:00", "count", b.issues.size()));
		}
		// Null when no call matches, which leaves the answer to the caller.
		return null;
	}

	static Resp ok(Object data) {
		return Resp.json(Json.obj("status", 1, "data", data, "error", ""));
	}

	static Resp fail(String error) {
		return Resp.json(Json.obj("status", 0, "data", null, "error", error));
	}

	/** One page of rows; nextUrl, the URL to POST for the next page, only when more follow. */
	private Resp paged(List<? extends Object> all, int page, String base) {
		// Both bounds are clamped to the list size, so a page past the end gives an empty data
		// list and no nextUrl instead of an index error.
		int from = Math.min(all.size(), (page - 1) * PAGE), to = Math.min(all.size(), from + PAGE);
		List<Object> rows = new ArrayList<Object>();
		for (Object o : all.subList(from, to))
			rows.add(o instanceof Issue ? folder((Issue) o) : o);
		Map<String, Object> env = Json.obj("status", 1, "data", rows, "error", "");
		if (to < all.size())
			env.put("nextUrl", base + "page/" + (page + 1));
		return Resp.json(env);
	}

	/** Category 0 is everything; type newest (by date), sort (by read count) or free (free ones by read count). */
	private Resp lists(boolean mag, String catId, String type, int page) {
		if (catId == null || type == null || !type.matches("newest|sort|free"))
			return fail("category id and a type newest, sort or free are needed");
		List<Issue> l = new ArrayList<Issue>();
		for (Issue o : mag ? cat.issues.values() : cat.books.values())
			if ((catId.equals("0") || (o instanceof Book ? ((Book) o).cats : o.brand.cats).contains(catId))
					&& (!type.equals("free") || o.free()))
				l.add(o);
		l = Catalog.sorted(l, type.equals("newest") ? Catalog.NEWEST : cat.byReads);
		return paged(l, page, A + "/v1/" + (mag ? "Magazine" : "Book") + "/lists/id/" + catId + "/type/" + type + "/");
	}

	/** A brand's issues, newest first, with startdate <= pubDate < enddate when given. */
	private Resp overdue(String brandId, String start, String end, int page) {
		if (!cat.brands.containsKey(brandId))
			return fail("no brand " + brandId);
		List<Issue> l = new ArrayList<Issue>();
		for (Issue is : Catalog.sorted(cat.brands.get(brandId).issues, Catalog.NEWEST))
			if ((start == null || is.pubDate.compareTo(start) >= 0) && (end == null || is.pubDate.compareTo(end) < 0))
				l.add(is);
		return paged(l, page, A + "/v1/Magazine/overdue/id/" + brandId + "/");
	}

	private Resp search(String key) {
		if (key == null || key.trim().isEmpty())
			return fail("empty search key");
		// The match is a case-insensitive substring over the fields joined by spaces, so one key
		// can span two fields. Books keep catalog order, and the result is not paged.
		String k = key.trim().toLowerCase();
		List<Object> mags = new ArrayList<Object>(), books = new ArrayList<Object>();
		for (Issue is : Catalog.sorted(cat.issues.values(), Catalog.NEWEST))
			if ((is.brand.title + " " + is.brand.press + " " + is.issue).toLowerCase().contains(k))
				mags.add(folder(is));
		for (Book b : cat.books.values())
			if ((b.title + " " + b.author).toLowerCase().contains(k))
				books.add(folder(b));
		return ok(Json.obj("mag", mags, "book", books));
	}

	/** All articles (issues newest first), or those of one issue. */
	private Resp articleList(String magId, int page) {
		List<Article> l = new ArrayList<Article>();
		// An unknown id fails before anything is collected. A missing id lists the articles of
		// every issue.
		if (magId != null && !cat.issues.containsKey(magId))
			return fail("no magazine " + magId);
		for (Issue is : magId == null ? Catalog.sorted(cat.issues.values(), Catalog.NEWEST) : Collections.singletonList(cat.issues.get(magId)))
			l.addAll(is.articles);
		List<Object> out = new ArrayList<Object>();
		for (Article a : l) {
			// The first image serves as both thumbnails, or an empty string when the article has
			// no images.
			String img = a.images > 0 ? artImage(a, 0) : "";
			out.add(Json.obj("articleId", a.id, "magazineId", a.issue.id, "title", a.title, "magTitle", a.issue.brand.title,
					"des", a.summary, "thumbnail_small", img, "thumbnail", img, "pubDate", a.issue.pubDate));
		}
		return paged(out, page, A + "/v1/Article/lists/" + (magId == null ? "" : "id/" + magId + "/"));
	}

	/** The other books, those sharing a category with this one first, then by read count. */
	private Resp related(final Book b, int page) {
		List<Issue> l = Catalog.sorted(cat.books.values(), cat.byReads);
		l.remove(b);
		// Collections.sort is stable, so books that share a category with b come first and each
		// group keeps its read-count order. The comparator only yields -1, 0 or 1.
		Collections.sort(l, new Comparator<Issue>() {
			public int compare(Issue x, Issue y) {
				return (Collections.disjoint(b.cats, ((Book) x).cats) ? 1 : 0) - (Collections.disjoint(b.cats, ((Book) y).cats) ? 1 : 0);
			}
		});
		return paged(l, page, A + "/v1/Book/related/id/" + b.id + "/");
	}

	/** Per page: the URL of a one-page PDF (page) and of a small picture (small_pic_url). */
	private Resp online(Issue is, boolean mag, String id) {
		// Books are always readable online, and a magazine only when its online flag is set. When
		// this condition is false, is is non-null.
		if (is == null || mag && !is.online)
			return fail(is == null ? "no such item " + id : "magazine " + id + " cannot be read online");
		List<Object> l = new ArrayList<Object>();
		// One entry per page, numbered from 1. An item with zero pages gives an empty list.
		for (int p = 1; p <= is.pages; p++)
			l.add(Json.obj("page", A + "/files/page/" + (mag ? "m" : "b") + id + "/" + p + ".pdf",
					"small_pic_url", A + "/img/page/" + (mag ? "m" : "b") + id + "/" + p + ".png"));
		return ok(l);
	}

	// ---- shapes ----

	static String cover(String kindId, boolean small) {
		return A + "/img/cover/" + kindId + (small ? "_s" : "") + ".png";
	}

	static String artImage(Article a, int n) {
		return A + "/img/art/" + a.id + "_" + n + ".png";
	}

	private static String kindId(Issue o) {
		return (o instanceof Book ? "b" : "m") + o.id;
	}

	/** A list row, with the FolderBean / MagazineItem keys. */
	Map<String, Object> folder(Issue o) {
		Book b = o instanceof Book ? (Book) o : null;
		// For a book, brandId and magazineId are empty, title is the book title, and the issue key
		// holds the author.
		return Json.obj("brandId", b != null ? "" : o.brand.id, "magazineId", b != null ? "" : o.id, "bookId", b != null ? o.id : "",
				"title", b != null ? b.title : o.brand.title, "issue", b != null ? b.author : o.issue,
				"thumbnail_small", cover(kindId(o), true), "thumbnail", cover(kindId(o), false), "pubDate", o.pubDate,
				"price", o.price, "issueType", b != null ? "book" : "mag", "favDate", "");
	}

	/** Issue or book detail, with the IssueInfo keys (des/magazineId for issues, bookDes/bookId for books). */
	private Map<String, Object> info(Issue o) {
		// info starts from the list row, then drops favDate and the id key of the other kind.
		Map<String, Object> m = folder(o);
		m.remove("favDate");
		m.remove(o instanceof Book ? "magazineId" : "bookId");
		int art = o.articles.isEmpty() ? 0 : 1;
		// Only free items are reported as purchased. hasArt and hasArtFile are both 1 exactly when
		// the issue has articles.
		m.putAll(Json.obj("purchased", o.free() ? "1" : "0", "hasArt", art, "hasArtFile", art, "online", o.online || o instanceof Book ? 1 : 0,
				"pages", o.pages, "readcount", cat.reads(o.id)));
		if (o instanceof Book)
			m.putAll(Json.obj("bookDes", ((Book) o).summary, "author", ((Book) o).author, "press", ((Book) o).press, "period", "",
					"type", ((Book) o).type));
		else
			m.putAll(Json.obj("des", o.brand.des, "press", o.brand.press, "period", o.brand.period));
		return m;
	}

	/** The download answer: the PDF, and for an issue with articles their archive (article.file). */
	private Map<String, Object> download(Issue o) {
		String pdf = "/files/" + (o instanceof Book ? "book/" : "mag/") + o.id + ".pdf", tw = "/files/tw/" + o.id + ".zip";
		// fileSize is the length of the stored bytes for that path.
		Map<String, Object> d = Json.obj("pdf", A + pdf, "xflag", "", "xtype", "pdf", "fileSize", srv.files.get(pdf).length);
		// Books never get an article entry, and an issue gets one only when its tw archive is in
		// the file table.
		if (!(o instanceof Book) && srv.files.containsKey(tw))
			d.put("article", Json.obj("file", A + tw, "fileSize", srv.files.get(tw).length));
		return d;
	}

	private static List<String> split(String csv) {
		List<String> l = new ArrayList<String>();
		// A null list gives an empty result, and blank items are dropped.
		for (String s : csv == null ? new String[0] : csv.split(","))
			if (!s.trim().isEmpty())
				l.add(s.trim());
		return l;
	}

	// ---- articles ----

	private List<Object> media(Article a, int max) {
		List<Object> l = new ArrayList<Object>();
		// At most max images, each with a fixed 160 by 100 size. The id is "articleId_n", as the
		// img tags of content use it.
		for (int n = 0; n < Math.min(max, a.images); n++)
			l.add(Json.obj("h", 100, "w", 160, "id", a.id + "_" + n, "url", artImage(a, n), "mUrl", artImage(a, n), "type", 1,
					"target", "", "action", 0));
		return l;
	}

	/** The HTML body: the header image (media 0), then the paragraphs, each later image after one. */
	static String content(Article a) {
		StringBuilder sb = new StringBuilder(a.images > 0 ? "<img id=\"" + a.id + "_0\" src=\"" + artImage(a, 0) + "\"/>" : "");
		// The loop runs over the longer of the paragraphs and the remaining images. With 1
		// paragraph and 3 images this gives img 0, p 0, img 1, then img 2 with no paragraph before
		// it.
		for (int i = 0; i < Math.max(a.paras.length, a.images - 1); i++) {
			sb.append(i < a.paras.length ? "<p>" + Gen.esc(a.paras[i]) + "</p>" : "");
			sb.append(i + 1 < a.images ? "<div class=\"img_box\"><img id=\"" + a.id + "_" + (i + 1) + "\" src=\"" + artImage(a, i + 1) + "\"/></div>" : "");
		}
		return sb.toString();
	}

	/** A short article row as the article parser reads it (index.json, related: type 1, recommend: type 7). */
	private Map<String, Object> row(Article a, int type) {
		return Json.obj("type", type, "articleId", a.id, "aId", a.id, "magazineId", a.issue.id, "title", a.title,
				"magTitle", a.issue.brand.title, "summary", a.summary, "des", a.summary,
				"url", ContentServer.SITE + "/article/" + a.id + ".html", "commentCount", 0, "media", media(a, 1));
	}

	/** The article detail, as Article/read answers it and as each {articleId}.json of the archive holds it. */
	Map<String, Object> detail(Article a) {
		Issue is = a.issue;
		List<Object> rel = new ArrayList<Object>(), rec = new ArrayList<Object>();
		// related holds the issue's other articles. recommend holds the first three articles of
		// other issues, in the iteration order of cat.articles.
		for (Article o : is.articles)
			if (o != a)
				rel.add(row(o, 1));
		for (Article o : cat.articles.values())
			if (o.issue != is && rec.size() < 3)
				rec.add(row(o, 7));
		String url = ContentServer.SITE + "/article/" + a.id + ".html";
		return Json.obj("aId", a.id, "articleId", a.id, "title", a.title, "summary", a.summary, "des", a.summary,
				"content", content(a), "magazineId", is.id, "magIssue", is.issue, "magThumbnail", cover("m" + is.id, false),
				"magTitle", is.brand.title, "pubDate", is.pubDate, "source", is.brand.title, "sourceUrl", url, "rawUrl", url,
				"start", "", "end", "", "forbiddenComment", 0, "forbiddenShare", 0, "type", 1, "media", media(a, a.images),
				"related", rel, "recommend", rec);
	}

	/** The article archive (tw.pep2): index.json, {articleId}.json each, resource/{md5 of image URL}; ciphered with the app's file cipher stand-in (AndroidCode, archive key), which the reader undoes before unzipping. */
	byte[] archive(Issue is) {
		Map<String, byte[]> z = new LinkedHashMap<String, byte[]>();
		List<Object> index = new ArrayList<Object>();
		for (Article a : is.articles)
			index.add(row(a, 1));
		z.put("index.json", Json.write(Json.obj("status", 1, "data", index, "error", "")).getBytes(Gen.UTF8));
		for (Article a : is.articles)
			z.put(a.id + ".json", Json.write(Json.obj("status", 1, "data", detail(a), "error", "")).getBytes(Gen.UTF8));
		for (Article a : is.articles)
			for (int n = 0; n < a.images; n++)
				z.put("resource/" + Gen.md5(artImage(a, n).getBytes(Gen.UTF8)), srv.png(artImage(a, n).substring(A.length())));
		try {
			java.io.File f = java.io.File.createTempFile("twarchive", ".pep2");
			java.nio.file.Files.write(f.toPath(), Gen.zip(z));
			// op is given the file path, and the file is read back afterwards, so the archive is
			// whatever op leaves in the file. An IOException is rethrown unchecked.
			com.android.dooland.AndroidCode.getInstance().op(f.getPath(), com.android.dooland.AndroidCode.getInstance().gs());
			byte[] out = java.nio.file.Files.readAllBytes(f.toPath());
			f.delete();
			return out;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- /reader/{action}[/{id}] ----

	Resp reader(Req q) {
		String act = String.valueOf(q.seg(1)), arg = q.seg(2);
		// An id in the path wins. Otherwise the query key follows the action name: magazine_id,
		// then paper_id, else book_id.
		String id = arg != null ? arg : q.str(act.contains("magazine") ? "magazine_id" : act.contains("paper") ? "paper_id" : "book_id");
		Book b = cat.books.get(id);
		if (act.equals("get_bpm") && "feedback_info".equals(arg)) {
			String msg = q.str("mes_data");
			if (msg == null || msg.trim().isEmpty())
				return err("feedback text is empty");
			// The stored text joins the message and the cel_data value with " / ".
			cat.feedback.add(msg + " / " + q.str("cel_data"));
			return rok(Json.obj("count", cat.feedback.size()));
		}
		if (act.matches("(get|add)_magazine_readcount")) {
			AtomicInteger n = id == null ? null : cat.reads.get(id);
			return n == null ? err("no magazine " + id)
					: rok(Json.obj("magazine_id", id, "readcount", act.startsWith("add") ? n.incrementAndGet() : n.get()));
		}
		if (act.equals("get_book_deps")) { // three other books, the next three on each call
			if (b == null)
				return err("no book " + id);
			List<Book> others = new ArrayList<Book>(cat.books.values());
			others.remove(b);
			cat.depCalls.putIfAbsent(id, new AtomicInteger());
			// Each call moves the book's cursor by one. With 4 other books, cursors 0, 1 and 3
			// give books 0-2, 1-3 and 3,0,1. With fewer than 3 others, every other book is listed
			// once.
			int start = cat.depCalls.get(id).getAndIncrement();
			List<Object> l = new ArrayList<Object>();
			for (int i = 0; i < Math.min(3, others.size()); i++) {
				Book o = others.get((start + i) % others.size());
				l.add(Json.obj("id", o.id, "image", cover("b" + o.id, false), "title", o.title, "author", Collections.singletonList(o.author)));
			}
			return rok(l);
		}
		Catalog.Paper p = cat.papers.get(id);
		// The subscription set is per udid, and a missing udid uses "". It is changed in place by
		// the two actions below.
		Set<String> subs = cat.subs(q.str("udid") == null ? "" : q.str("udid"));
		if (act.equals("get_paper_info"))
			return p == null ? err("no paper " + id) : rok(Json.obj("paper_id", p.id, "image", cover("p" + p.id, false),
					"paper_title", p.title, "publisher", p.publisher, "app_read_url", readUrl(p)));
		if (act.equals("add_paper_collections")) {
			if (p == null)
				return err("no paper " + id);
			subs.add(p.id);
			return rok(Json.obj("paper_id", p.id, "count", subs.size()));
		}
		if (act.equals("rm_paper_collections")) {
			// paper_idlist must be a JSON array in the body. removed lists only the ids that were
			// actually subscribed.
			if (!(q.body.get("paper_idlist") instanceof Collection))
				return err("paper_idlist is needed");
			List<Object> removed = new ArrayList<Object>();
			for (Object o : (Collection<?>) q.body.get("paper_idlist"))
				if (subs.remove(String.valueOf(o)))
					removed.add(String.valueOf(o));
			return rok(Json.obj("removed", removed, "count", subs.size()));
		}
		if (act.equals("get_book_info"))
			return b == null ? err("no book " + id) : rok(Json.obj("id", b.id, "type", b.type, "title", b.title,
					"summary", b.summary, "image", cover("b" + b.id, false), "author", b.author, "size", bookData(b).length));
		if (act.equals("get_book_datas")) { // bytes [start, end) of the book file, in Base64
			if (b == null)
				return err("no book " + id);
			byte[] data = bookData(b);
			// The default chunk is 204800 bytes, and end is clamped to the file length. For a
			// 500000-byte file, start 409600 gives end 500000. start equal to the length gives an
			// empty part.
			long start = q.num("start", 0), end = Math.min(q.num("end", start + 204800), data.length);
			if (start < 0 || start > data.length || end < start)
				return err("bad range " + q.str("start") + "-" + q.str("end") + " of " + data.length);
			byte[] part = new byte[(int) (end - start)];
			System.arraycopy(data, (int) start, part, 0, part.length);
			// The MD5 covers the whole file, not the part, so the client can check the assembled
			// download.
			return rok(Json.obj("book_id", b.id, "start", start, "end", end, "total", data.length, "md5", Gen.md5(data),
					"datas", Base64.getEncoder().encodeToString(part)));
		}
		return null;
	}

	/** The file a store book downloads as: the EPUB of an epub book, else the PDF. */
	byte[] bookData(Book b) {
		return srv.files.get("/files/book/" + b.id + ("epub".equals(b.type) ? ".epub" : ".pdf"));
	}

	static String readUrl(Catalog.Paper p) {
		return ContentServer.STORE + "/index.php/Baozhi/read/" + p.id + "/";
	}

	private static Resp rok(Object data) {
		// Success sends error "0" with data. err sends error "1" and no data key.
		return Resp.json(Json.obj("error", "0", "err_msg", "", "data", data));
	}

	private static Resp err(String msg) {
		return Resp.json(Json.obj("error", "1", "err_msg", msg));
	}
}
