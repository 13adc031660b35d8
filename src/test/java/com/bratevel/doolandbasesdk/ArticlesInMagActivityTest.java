/*
 * Follows the way from an issue's detail to its article list and on to the reader. The detail's
 * online article button starts ArticlesInMagActivity, whose adapter fills from the stub server. A
 * pull refresh loads the same issue again, and a tap on a row starts NewReaderActivity.
 * MagTestSupport.setUp runs before each test, and until waits on each condition while loads
 * complete.
 */
package com.bratevel.doolandbasesdk;

import static com.bratevel.doolandbasesdk.MagTestSupport.next;
import static com.bratevel.TestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.BeanCache;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The articles of one issue, from the detail's online article button; a tap opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesInMagActivityTest {

	@Before
	public void setUp() throws Exception {
		MagTestSupport.setUp();
	}

	@Test
	public void issueArticlesListAndOpenReaderOnTappedOne() throws Exception {
		// Issue 1205 as a magazine; open returns only after the detail has filled, so its buttons
		// are ready to click.
		DetailActivity detail = DetailActivityTest.open("1205", true);
		detail.findViewById(R.id.at_tw_online_tv).performClick();
		Intent intent = next(detail, ArticlesInMagActivity.class);
		final ArticlesInMagActivity a = Robolectric.buildActivity(ArticlesInMagActivity.class, intent).setup().get();
		assertEquals("文章列表", ((TextView) a.findViewById(R.id.middleTv)).getText().toString());
		// The adapter fills after the screen opens, so the count of three is waited for, not read
		// at once.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return a.articleAdapter.getCount() == 3;
			}
		});
		assertEquals("5004", a.articleAdapter.getItem(0).articleId);
		assertEquals("Choosing a Rain Jacket", a.articleAdapter.getItem(1).title);
		// pulling down loads the issue's articles again, in place of the ones shown
		MagTestSupport.pull((PullToRefreshView) a.findViewById(R.id.pulltorefresh));
		// The header returns to 下拉刷新 when the refresh ends, and that is taken as the reload having
		// finished.
		final TextView state = (TextView) a.findViewById(R.id.pull_header_text);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "下拉刷新".contentEquals(state.getText());
			}
		});
		// Still three rows: the refresh replaced the rows shown rather than appending to them.
		assertEquals(3, a.articleAdapter.getCount());
		((ListView) a.findViewById(R.id.at_artmag_xlv)).getChildAt(2).performClick();
		// The tapped row's position arrives as index 2 with flag 0, and BeanCache.bookList holds
		// the issue's articles in list order, so index 2 is article 5006.
		Intent reader = next(a, NewReaderActivity.class);
		assertEquals(2, reader.getIntExtra("index", -1));
		assertEquals(0, reader.getIntExtra("flag", -1));
		assertEquals("5006", BeanCache.bookList.get(2).articleId);
	}
}
