/*
 * Checks that statistics go through the helper from DatabaseManager and come back intact. An empty
 * database loads null. An inserted row loads back with its id and counts, and an update by id
 * replaces the counts.
 */
package com.selrelio.dama.bluetooth.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsDatabaseHelperTest {

	@Test
	public void insertLoadAndUpdate() {
		DatabaseManager.initialize(RuntimeEnvironment.getApplication());
		StatsDatabaseHelper helper = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		assertNull(helper.loadStats());

		Statistics stats = new Statistics();
		stats.oneWinCount = 2;
		stats.twoWinCount = 1;
		long id = helper.insertStats(stats);

		Statistics loaded = helper.loadStats();
		assertEquals(id, loaded.id);
		assertEquals(2, loaded.oneWinCount);
		assertEquals(1, loaded.twoWinCount);

		loaded.twoWinCount = 5;
		helper.updateStats(loaded);
		assertEquals(5, helper.loadStats().twoWinCount);

		// An unknown id changes no row.
		loaded.id = 99;
		loaded.oneWinCount = 7;
		helper.updateStats(loaded);
		// The stored count is still 2, so the 7 set on the object was never written.
		assertEquals(2, helper.loadStats().oneWinCount);
	}
}
