// Stand-in for the app's content server (test support, not app code): the catalog read from
// stubs/server/catalog/*.tsv, and the state that changes while it runs (read counts, newspaper
// subscriptions per udid, feedback).
package com.bratevel.stubserver;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;

final class Catalog {
	static final class Brand {
		String id, title, press, period, des;
		int color;
		List<String> cats;
		final List<Issue> issues = new ArrayList<Issue>();
	}

	/** A magazine issue; also the base of Book, so that lists can hold both. */
	static class Issue {
		String id, issue, pubDate, price;
		Brand brand;
		int pages;
		boolean online;
		final List<Article> articles = new ArrayList<Article>();

		boolean free() {
			return Double.parseDouble(price) == 0;
		}
	}

	static final class Book extends Issue {
		String type, title, author, press, summary;
		int color;
		List<String> cats;
		String[] chapters;
	}

	static final class Article {
		String id, title, summary;
		String[] paras;
		Issue issue;
		int images;
	}

	static final class Paper {
		String id, title, publisher;
		int color;
		String[] headlines;
	}

	final Map<String, Brand> brands = new LinkedHashMap<String, Brand>();
	final Map<String, Issue> issues = new LinkedHashMap<String, Issue>();
	final Map<String, Article> articles = new LinkedHashMap<String, Article>();
	final Map<String, Book> books = new LinkedHashMap<String, Book>();
	final Map<String, Paper> papers = new LinkedHashMap<String, Paper>();
	/** Read counts of issues and books by id; add_magazine_readcount makes them grow. */
	final Map<String, AtomicInteger> reads = new ConcurrentHashMap<String, AtomicInteger>();
	final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<String, Set<String>>();
	/** get_book_deps calls per book, so that each call offers the next books. */
	final Map<String, AtomicInteger> depCalls = new ConcurrentHashMap<String, AtomicInteger>();
	final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

	static Catalog load(File dir) throws IOException {
		Catalog c = new Catalog();
		for (String[] r : rows(dir, "brands.tsv")) {
			Brand b = new Brand();
			b.id = r[0];
			b.cats = Arrays.asList(r[1].split(" "));
			b.title = r[2];
			b.press = r[3];
			b.period = r[4];
			b.color = Integer.parseInt(r[5].substring(1), 16);
			b.des = r[6];
			c.brands.put(b.id, b);
		}
		for (String[] r : rows(dir, "issues.tsv")) {
			Issue i = new Issue();
			i.id = r[0];
			i.brand = c.brands.get(r[1]);
			i.issue = r[2];
			i.pubDate = r[3];
			i.price = r[4];
			i.pages = Integer.parseInt(r[5]);
			i.online = "1".equals(r[6]);
			c.reads.put(i.id, new AtomicInteger(Integer.parseInt(r[7])));
			i.brand.issues.add(i);
			c.issues.put(i.id, i);
		}
		for (String[] r : rows(dir, "articles.tsv")) {
			Article a = new Article();
			a.id = r[0];
			a.issue = c.issues.get(r[1]);
			a.images = Integer.parseInt(r[2]);
			a.title = r[3];
			a.summary = r[4];
			a.paras = r[5].split("\\|");
			a.issue.articles.add(a);
			c.articles.put(a.id, a);
		}
		for (String[] r : rows(dir, "books.tsv")) {
			Book b = new Book();
			b.id = r[0];
			b.type = r[1];
			b.cats = Arrays.asList(r[2].split(" "));
			b.title = r[3];
			b.author = r[4];
			b.press = r[5];
			b.pubDate = r[6];
			b.price = r[7];
			b.pages = Integer.parseInt(r[8]);
			c.reads.put(b.id, new AtomicInteger(Integer.parseInt(r[9])));
			b.color = Integer.parseInt(r[10].substring(1), 16);
			b.summary = r[11];
			b.chapters = r[12].split("\\|");
			c.books.put(b.id, b);
		}
		for (String[] r : rows(dir, "papers.tsv")) {
			Paper p = new Paper();
			p.id = r[0];
			p.title = r[1];
			p.publisher = r[2];
			p.color = Integer.parseInt(r[3].substring(1), 16);
			p.headlines = r[4].split("\\|");
			c.papers.put(p.id, p);
		}
		return c;
	}

	private static List<String[]> rows(File dir, String name) throws IOException {
		List<String[]> out = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(dir, name).toPath(), Charset.forName("UTF-8")))
			if (!line.trim().isEmpty() && !line.startsWith("#"))
				out.add(line.split("\t", -1));
		return out;
	}

	int reads(String id) {
		AtomicInteger n = reads.get(id);
		return n == null ? 0 : n.get();
	}

	Set<String> subs(String udid) {
		subscriptions.putIfAbsent(udid, Collections.synchronizedSet(new LinkedHashSet<String>()));
		return subscriptions.get(udid);
	}

	/** Newest first: by pubDate, then id. */
	static final Comparator<Issue> NEWEST = new Comparator<Issue>() {
		public int compare(Issue a, Issue b) {
			int c = b.pubDate.compareTo(a.pubDate);
			return c != 0 ? c : b.id.compareTo(a.id);
		}
	};

	final Comparator<Issue> byReads = new Comparator<Issue>() {
		public int compare(Issue a, Issue b) {
			return reads(b.id) - reads(a.id);
		}
	};

	static List<Issue> sorted(Iterable<? extends Issue> l, Comparator<Issue> order) {
		List<Issue> out = new ArrayList<Issue>();
		for (Issue i : l)
			out.add(i);
		Collections.sort(out, order);
		return out;
	}

	Issue newest(Brand b) {
		return sorted(b.issues, NEWEST).get(0);
	}

	Issue oldest(Brand b) {
		return sorted(b.issues, NEWEST).get(b.issues.size() - 1);
	}
}
