package com.bratevel.ninestar.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.pull.view.FootAdapter;
import com.bratevel.stubserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private static final String[] TAGS = { "bookselfFragment", "booksFragment", "newspaerFragment", "magazineFragment" };
	private static final int[] LABELS = { R.id.view_bookself_tv, R.id.view_bookstore_tv, R.id.view_newspaer_tv,
			R.id.view_magazine_tv };

	private MainActivity act;

	@Before
	public void open() throws Exception {
		ContentServer.ensureStarted();
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShellTests.idle();
	}

	/** Issue 7 / 11 job 1: each label opens its tab, colours itself and moves the tab line. */
	@Test
	public void fourTabsSwitchWithLabelsAndLine() throws Exception {
		assertShown(0);
		for (int tab : new int[] { 1, 2, 3, 0, 3 }) {
			act.findViewById(LABELS[tab]).performClick();
			ShellTests.idle();
			assertShown(tab);
		}
		// the bookstore and newspaper tabs load their store pages, the magazine tab asks the server for its list
		WebView store = (WebView) act.getSupportFragmentManager().findFragmentByTag(TAGS[1]).getView()
				.findViewById(R.id.fr_bookstore_wv);
		assertEquals("http://store.readerhost.example/index.php/Shuji", shadowOf(store).getLastLoadedUrl());
		WebView papers = (WebView) act.getSupportFragmentManager().findFragmentByTag(TAGS[2]).getView()
				.findViewById(R.id.fr_newspaper_wv);
		assertTrue(shadowOf(papers).getLastLoadedUrl().startsWith("http://store.readerhost.example/index.php/Baozhi/index/"));
		final View magazine = act.getSupportFragmentManager().findFragmentByTag(TAGS[3]).getView();
		ShellTests.until("recommended magazines", () -> {
			GridView grid = (GridView) magazine.findViewById(R.id.fm_recommend_gridview);
			return grid != null && grid.getAdapter() != null && ((FootAdapter<?>) grid.getAdapter()).getItemSize() > 1;
		});
	}

	@Test
	public void firstBackKeepsTheAppSecondLeaves() {
		back();
		assertFalse(act.isFinishing());
		assertEquals("再按一次退出应用", ShellTests.toast());
		back();
		assertTrue(act.isFinishing());
	}

	private void back() {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShellTests.idle();
	}

	private void assertShown(int tab) {
		int green = act.getResources().getColor(R.color.green);
		for (int i = 0; i < 4; i++) {
			Fragment f = act.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
			assertNotNull(TAGS[i], f);
			assertEquals(TAGS[i], i == tab, f.getView().getVisibility() == View.VISIBLE);
			int colour = ((TextView) act.findViewById(LABELS[i])).getCurrentTextColor();
			assertEquals("label " + i, i == tab, colour == green);
		}
		View line = act.findViewById(R.id.view_tab_line_v);
		Bitmap bitmap = Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888);
		line.draw(new Canvas(bitmap));
		int quarter = line.getWidth() / 4;
		for (int i = 0; i < 4; i++)
			assertEquals("line " + i, i == tab, bitmap.getPixel(quarter * i + quarter / 2, line.getHeight() / 2) == green);
	}
}
