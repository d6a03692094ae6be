/*
 * Robolectric checks of MainActivity: each of the four menu entries starts its screen, and back
 * needs two presses to leave, showing the same exit toast as the board.
 */
package com.selrelio.dama.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachEntryOpensItsScreen() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// entries and screens are parallel arrays: index i of one belongs with index i of the
		// other.
		int[] entries = { R.id.tvNewGame, R.id.tvSettings, R.id.tvOtherApps, R.id.tvIstatistik };
		Class<?>[] screens = { GameBoardActivity.class, SettingsActivity.class, OtherAppsActivity.class,
				IstatistikActivity.class };
		for (int i = 0; i < entries.length; i++) {
			menu.findViewById(entries[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each loop pass reads only
			// the intent from its own click.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backShowsTheExitToastThenLeaves() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// The first press shows the toast and leaves the menu open.
		menu.onBackPressed();
		assertEquals("Çıkmak için tekrar geri tuşuna basın.", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		// A second press right away is inside the window, so the menu finishes.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
