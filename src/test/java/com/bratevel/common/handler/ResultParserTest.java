/*
 * Runs server answers through ContentManager against the stub ContentServer and checks the beans
 * that come out. It also calls ResultParser.parseArticleDetail directly on JSON built in the test.
 * Before each test, setUp makes sure the server is running and takes the shared ContentManager, so
 * every test reads the same stub data. The tests cover list paging by next URL, issue and book
 * details, download and online-page answers, article details with their related rows, and search.
 * The last test uses the row helper to build related rows of chosen type, date and media.
 */
package com.bratevel.common.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bratevel.TestSupport;
import com.bratevel.common.bean.ArticleDetail;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.bean.GroupBean;
import com.bratevel.common.bean.MagazineItem;
import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.bean.SectionBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.stubserver.ContentServer;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's answers, as ContentManager fetches them, parsed into the beans the screens read. */
@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {

	/**
	 * Shared instance, taken again in setUp; each of its fetches below is answered by
	 * ContentServer.
	 */
	private ContentManager manager;

	@Before
	public void setUp() {
		// Must come before any manager call, since every answer checked here is served by this
		// server.
		ContentServer.ensureStarted();
		manager = ContentManager.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void listPagesFollowNextUrlToTheEnd() {
		// Category 0, order newest, magazines (true); the first page reports total 1 and begins
		// with magazine 1405.
		FolderListBean page = manager.getCategoryList("0", "newest", true);
		assertEquals(1, page.total);
		assertEquals("1405", page.folders.get(0).magazineId);
		assertEquals("城市生活", page.folders.get(0).title);
		// Set.add returns false for an id already seen, so a row that shows up on two pages fails
		// the assertion.
		Set<String> ids = new HashSet<String>();
		int pages = 1;
		while (true) {
			for (int i = 0; i < page.folders.size(); i++)
				assertTrue("no row twice", ids.add(page.folders.get(i).magazineId));
			// An empty title marks the last page, because title carries the next page's URL.
			if (page.title.isEmpty())
				break;
			// getUserMagazines takes that URL as given, so the loop walks the pages until an
			// answer has no next URL.
			page = manager.getUserMagazines(page.title); // title holds nextUrl
			pages++;
		}
		// Five fetches in all: the category page plus four followed URLs, giving 20 distinct rows.
		assertEquals(20, ids.size());
		assertEquals(5, pages);

		// With false the rows fill bookId, and here the first book is 304.
		FolderListBean books = manager.getCategoryList("0", "newest", false);
		assertEquals("book lists give books", "304", books.folders.get(0).bookId);
		// An unknown order type gives an empty list with total 0 instead of throwing.
		FolderListBean bad = manager.getCategoryList("0", "nosuchtype", true);
		assertEquals(0, bad.total);
		assertTrue(bad.nextId.length() > 0); // nextId holds the error
	}

	@Test
	public void detailsOfIssueAndBookAndAMissingOne() {
		// Code 1 marks a found issue, and data carries its fields, including the hasArt and online
		// flags.
		ResultBean issue = manager.getMagazineIssues("1105");
		assertEquals(1, issue.code);
		assertEquals("1105", issue.data.magazineId);
		assertEquals("City Weekly", issue.data.title);
		assertEquals(1, issue.data.hasArt);
		assertEquals(1, issue.data.online);
		ResultBean book = manager.getBookIssues("301");
		assertEquals("301", book.data.bookId);
		assertTrue(book.data.bookDes.startsWith("A keeper alone"));
		// A missing id still gives a bean: code 0 with a non-empty message.
		ResultBean none = manager.getMagazineIssues("9999");
		assertEquals(0, none.code);
		assertNotEquals("", none.message);
		// getBrandInfo returns a boxed Integer, so it is cast to int to compare it as a number.
		assertEquals("the oldest issue's year starts the year list", 2013, (int) manager.getBrandInfo("11"));
		// The read count comes back as a String and is parsed before the lower-bound check.
		assertTrue(Integer.parseInt(manager.getMagazineReadCount("1101")) >= 120);
	}

	@Test
	public void downloadAndOnlineAnswersGiveTheFiles() throws Exception {
		// false asks for the original PDF; true, below, asks for the article archive.
		OfflineBeanResult pdf = manager.downloadMagazine("1105", false);
		assertEquals("http://api.example/files/mag/1105.pdf", pdf.bean.url);
		// fileSize must equal the byte length the server actually returns at that URL.
		assertEquals(TestSupport.get(pdf.bean.url).length, pdf.bean.fileSize);
		assertEquals("articles come as an archive", "http://api.example/files/tw/1105.zip",
				manager.downloadMagazine("1105", true).bean.url);
		assertEquals("http://api.example/files/book/304.pdf", manager.downloadBook("304").bean.url);
		// The ids are comma-joined with a trailing comma, and two beans come back in the given
		// order.
		OfflineBeanResult all = manager.downloadAllMagazines("1101,1205,");
		assertEquals(2, all.beans.size());
		assertTrue(all.beans.get(1).url.endsWith("/1205.pdf"));

		// Online reading gives one item per page: a PDF page URL and a PNG thumbnail under the
		// issue's folder.
		GroupBean pages = manager.getMagazineOnline("1101");
		assertEquals(4, pages.items.size());
		assertEquals("http://api.example/files/page/m1101/2.pdf", pages.items.get(1).page);
		assertEquals("http://api.example/img/page/m1101/2.png", pages.items.get(1).smallPicUrl);
		// An issue that is not offered online gives count 0.
		assertEquals("issue 1103 cannot be read online", 0, manager.getMagazineOnline("1103").count);
	}

	@Test
	public void articleDetailWithPicturesRelatedAndRecommended() {
		// Status 1 marks a found article; its three pictures land in mediaList.
		ArticleDetail detail = manager.getArticleDetail("5001");
		assertEquals(1, detail.status);
		assertEquals("The Night Market Returns", detail.title);
		assertEquals("1105", detail.magazineId);
		assertEquals(3, detail.mediaList.size());
		assertEquals("http://api.example/img/art/5001_2.png", detail.mediaList.get(2).url);
		// Related rows are sorted by type: type 1 goes to hotList, and type 7 goes to recommend's
		// recommendList.
		assertEquals(2, detail.related.allList.size());
		assertEquals("type 1 rows are hot", 2, detail.related.hotList.size());
		assertEquals("5002", detail.related.allList.get(0).articleId);
		assertEquals("type 7 rows are recommended", 3, detail.recommend.recommendList.size());
		// An unknown article id gives status 0.
		assertEquals(0, manager.getArticleDetail("1").status);
	}

	@Test
	public void searchReadsMagazinesOrBooks() {
		SectionBean mags = manager.searchMagazines("Lantern", true);
		assertEquals(1, mags.order);
		assertEquals(5, mags.subItems.size());
		for (MagazineItem item : mags.subItems)
			assertEquals("14", item.brandId);
		SectionBean books = manager.searchMagazines("Night", false);
		assertEquals(1, books.subItems.size());
		assertEquals("305", books.subItems.get(0).bookId);
		assertEquals("Atlas of the Night Sky", books.subItems.get(0).title);
	}

	/**
	 * Builds one related-row object, and more is appended raw, so it has to start with a comma
	 * when it is not empty. Example: row(1, "a1", "") gives {"type":1,"articleId":"a1"}.
	 */
	private static String row(int type, String id, String more) {
		return "{\"type\":" + type + ",\"articleId\":\"" + id + "\"" + more + "}";
	}

	@Test
	public void detailTakesPictureListsAndDropsExpiredOrUnknownRows() {
		// Five rows: a1 of type 1, a2 of type 9, a3 of type 4 dated in the past, a4 of type 5
		// dated in the future, and a5 of type 7 with two media entries.
		String json = "{\"status\":1,\"data\":{\"title\":\"T\",\"aryimg\":[\"http://a/1.png\",\"http://a/2.png\"],\"related\":["
				+ row(1, "a1", "") + "," + row(9, "a2", "") + ","
				+ row(4, "a3", ",\"date\":\"2000-01-01 00:00:00 +0800\"") + ","
				+ row(5, "a4", ",\"date\":\"2999-01-01 00:00:00 +0800\"") + ","
				+ row(7, "a5", ",\"media\":[{\"type\":1,\"url\":\"u1\"},{\"type\":3,\"url\":\"u3\"}]") + "]}}";
		ArticleDetail d = ResultParser.parseArticleDetail(json);
		assertEquals("without media, aryimg gives the pictures", "http://a/2.png", d.mediaList.get(1).url);
		// a2 (unknown type) and a3 (expired date) are dropped, which leaves a1, a4 and a5 in input
		// order.
		assertEquals(3, d.related.allList.size());
		assertEquals("a4", d.related.allList.get(1).articleId);
		assertEquals("a1", d.related.hotList.get(0).articleId);
		assertEquals("a5", d.related.recommendList.get(0).articleId);
		// a5 keeps its type 1 medium and loses the type 3 one.
		assertEquals("media of type over 2 is dropped", 1, d.related.recommendList.get(0).mediaList.size());
		// Without a status field the parser returns null, not an empty detail.
		assertEquals("no status, no detail", null, ResultParser.parseArticleDetail("{\"error\":\"x\"}"));
	}
}
