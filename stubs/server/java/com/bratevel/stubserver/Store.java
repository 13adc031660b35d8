// Stand-in for the app's content server (test support, not app code): the HTML pages of the app's
// WebViews, with action links in the forms the app matches (download_book/{id}, add_book/{id},
// read_book/{id}.html, back_book, add_paper/{id}, "target=_blank" in the URL) and changeImage(n).
package com.bratevel.stubserver;

import com.bratevel.stubserver.Catalog.Book;
import com.bratevel.stubserver.Catalog.Paper;
import com.bratevel.stubserver.ContentServer.Req;
import com.bratevel.stubserver.ContentServer.Resp;

final class Store {
	private static final String SHUJI = "/index.php/Shuji", BAOZHI = "/index.php/Baozhi";
	private final Catalog cat;

	Store(ContentServer srv) {
		this.cat = srv.cat;
	}

	private static String e(String s) {
		return Gen.esc(s);
	}

	private static String a(String id, String href, String text) {
		return "<a" + (id == null ? "" : " id=\"" + id + "\"") + " href=\"" + href + "\">" + text + "</a>";
	}

	private static Resp html(String title, String body, String script) {
		return Resp.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + e(title) + "</title><style>body{font-family:sans-serif;margin:8px}li{margin:6px 0}.hide{display:none}"
				+ "</style>\n<script>\nfunction show(id,on){var x=document.getElementById(id);if(x)x.className=on?'':'hide';}\n"
				+ script + "</script></head>\n<body>\n<h1>" + e(title) + "</h1>\n" + body + "\n</body></html>\n");
	}

	/** /index.php/Shuji[/book_detail/{id}/], /index.php/Baozhi/{index|paper_detail|read}/{id}; the app intercepts the action links. */
	Resp page(Req q) {
		String area = q.seg(1), act = q.seg(2) == null ? "index" : q.seg(2), id = q.seg(3) == null ? "" : q.seg(3);
		Book b = cat.books.get(id);
		Paper p = cat.papers.get(id);
		if ("Shuji".equals(area)) {
			if (act.equals("index"))
				return bookIndex();
			if (b != null && act.equals("book_detail"))
				return bookDetail(b);
		} else if ("Baozhi".equals(area)) {
			if (act.equals("index"))
				return paperIndex(id);
			if (p != null && act.equals("paper_detail"))
				return paperDetail(p);
			if (p != null && act.equals("read")) {
				StringBuilder sb = new StringBuilder();
				for (String h : p.headlines)
					sb.append("<h2>" + e(h) + "</h2>\n<p>" + e(p.publisher) + ": " + e(h) + ".</p>\n");
				return html(p.title, sb.toString(), "");
			}
		}
		return null;
	}

	private Resp bookIndex() {
		StringBuilder sb = new StringBuilder("<ul>\n");
		for (Book b : cat.books.values())
			sb.append("<li>" + a(null, SHUJI + "/book_detail/" + b.id + "/?target=_blank", "<img src=\"" + Api.cover("b" + b.id, true)
					+ "\" width=\"30\"> " + e(b.title)) + " " + e(b.author) + " [" + b.type.toUpperCase() + "] " + price(b) + "</li>\n");
		return html("书城", sb + "</ul>", "");
	}

	private static String price(Book b) {
		return b.free() ? "免费" : "￥" + b.price;
	}

	private Resp bookDetail(Book b) {
		StringBuilder sb = new StringBuilder("<p><img src=\"" + Api.cover("b" + b.id, false) + "\"></p>\n<p>作者：" + e(b.author)
				+ "<br>出版：" + e(b.press) + " " + b.pubDate + "<br>格式：" + b.type.toUpperCase() + " · " + price(b) + "</p>\n<p>"
				+ e(b.summary) + "</p>\n<p>" + a("dl", SHUJI + "/download_book/" + b.id, "下载") + "\n"
				+ a("add", SHUJI + "/add_book/" + b.id, "加入书架") + "\n<span id=\"ing\" class=\"hide\">下载中…</span>\n"
				+ "<span id=\"added\" class=\"hide\">已加入书架</span>\n"
				+ a("read", SHUJI + "/read_book/" + b.id + ".html", "阅读").replace("<a ", "<a class=\"hide\" ") + "</p>\n<h2>目录</h2>\n<ol>\n");
		for (String ch : b.chapters)
			sb.append("<li>" + e(ch) + "</li>\n");
		sb.append("</ol>\n<h2>相关图书</h2>\n<ul>\n");
		for (Book o : cat.books.values())
			if (o != b)
				sb.append("<li>" + a(null, SHUJI + "/book_detail/" + o.id + "/", e(o.title)) + "</li>\n");
		// changeImage(n): 1 = on the shelf (read it), 2 = downloading, 4 = added without download.
		return html(b.title, sb + "</ul>\n<p>" + a(null, SHUJI + "/back_book", "返回") + "</p>",
				"function changeImage(n){show('dl',n!=1&&n!=2);show('add',n!=1&&n!=2&&n!=4);show('ing',n==2);"
						+ "show('added',n==4);show('read',n==1);}\n");
	}

	/** The papers, with this udid's subscriptions marked. */
	private Resp paperIndex(String udid) {
		StringBuilder sb = new StringBuilder("<ul>\n");
		for (Paper p : cat.papers.values()) {
			boolean sub = cat.subs(udid).contains(p.id);
			sb.append("<li>" + a(null, BAOZHI + "/paper_detail/" + p.id + "/?target=_blank", "<img src=\"" + Api.cover("p" + p.id, true)
					+ "\" width=\"30\"> " + e(p.title)) + " " + e(p.publisher) + " <a id=\"s" + p.id + (sub ? "\" class=\"hide" : "")
					+ "\" href=\"" + BAOZHI + "/add_paper/" + p.id + "\" onclick=\"last='" + p.id + "'\">订阅</a><span id=\"d" + p.id
					+ (sub ? "" : "\" class=\"hide") + "\">已订阅</span></li>\n");
		}
		// changeImage(1) after a subscription marks the paper whose link was tapped last.
		return html("报纸", sb + "</ul>", "var last=null;\nfunction changeImage(n){if(n==1&&last){show('s'+last,false);show('d'+last,true);}}\n");
	}

	private Resp paperDetail(Paper p) {
		StringBuilder sb = new StringBuilder("<p><img src=\"" + Api.cover("p" + p.id, false) + "\"></p>\n<p>" + e(p.publisher)
				+ "</p>\n<p>" + a("sub", BAOZHI + "/add_paper/" + p.id, "订阅") + "<span id=\"subbed\" class=\"hide\">已订阅</span> "
				+ a(null, Api.readUrl(p), "阅读") + "</p>\n<h2>今日要闻</h2>\n<ul>\n");
		for (String h : p.headlines)
			sb.append("<li>" + e(h) + "</li>\n");
		// changeImage(1): subscribed.
		return html(p.title, sb + "</ul>", "function changeImage(n){if(n==1){show('sub',false);show('subbed',true);}}\n");
	}

	/** /book_detail_{id}.html (the book share link) and /article/{id}.html (an article's source page). */
	Resp misc(Req q) {
		String p = q.path, id = p.replaceAll("^/(book_detail_|article/)(\\w+)\\.html$", "$2");
		if (p.startsWith("/book_detail_") && cat.books.containsKey(id))
			return bookDetail(cat.books.get(id));
		if (p.startsWith("/article/") && cat.articles.containsKey(id)) {
			Catalog.Article ar = cat.articles.get(id);
			return html(ar.title, "<p>" + e(ar.issue.brand.title) + " " + ar.issue.issue + "</p>\n" + Api.content(ar), "");
		}
		return null;
	}
}
