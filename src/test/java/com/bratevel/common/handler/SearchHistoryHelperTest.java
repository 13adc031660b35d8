/*
 * Saves and loads search history through SearchHistoryHelper's static methods, where true selects
 * the magazine list and false the book list. A load before any save returns null. Each save
 * replaces the whole list of its kind and keeps the entries in the order given, as the shorter
 * second magazine save shows.
 */
package com.bratevel.common.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search history screens load on open and save on close: one list for magazines, one for books. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryHelperTest {

	@Test
	public void magazineAndBookHistoriesAreKeptApartInTheirOrder() {
		assertNull("none saved yet", SearchHistoryHelper.loadSearchHistory(true));
		SearchHistoryHelper.saveSearchHistory(Arrays.asList("城市", "Weekly", "tech"), true);
		SearchHistoryHelper.saveSearchHistory(Arrays.asList("Night"), false);
		assertEquals(Arrays.asList("城市", "Weekly", "tech"), SearchHistoryHelper.loadSearchHistory(true));
		assertEquals(Arrays.asList("Night"), SearchHistoryHelper.loadSearchHistory(false));
		SearchHistoryHelper.saveSearchHistory(Arrays.asList("Weekly"), true);
		assertEquals(Arrays.asList("Weekly"), SearchHistoryHelper.loadSearchHistory(true));
	}
}
