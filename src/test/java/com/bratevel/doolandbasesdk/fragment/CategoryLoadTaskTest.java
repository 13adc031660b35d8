package com.bratevel.doolandbasesdk.fragment;

import static org.junit.Assert.assertEquals;

import com.bratevel.common.manager.ContentManager;
import com.bratevel.stubserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category list loads magazines whether or not it refreshes (the refresh flag is not the magazine flag). */
@RunWith(RobolectricTestRunner.class)
public class CategoryLoadTaskTest {

	@Test
	public void firstPageIsMagazinesOnRefreshAndOnOpen() {
		ContentServer.ensureStarted();
		CategoryListFragment fragment = new CategoryListFragment();
		fragment.lManager = ContentManager.getInstance(RuntimeEnvironment.getApplication());
		for (boolean refresh : new boolean[] {true, false})
			assertEquals("1105", new CategoryLoadTask(fragment, 0, "1", "newest", refresh).doInBackground().folders.get(0).magazineId);
	}
}
