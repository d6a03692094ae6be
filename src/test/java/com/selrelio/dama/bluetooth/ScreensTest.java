/*
 * Robolectric checks of the screens reached from the board and menu. GameOverActivity reads the
 * winner extra and offers replay or close. IstatistikActivity shows counts from DatabaseManager.
 * SettingsActivity keeps the last-stone flag in the preferences that the board reads.
 * OtherAppsActivity opens store pages and hides a row outside Turkey. Each test builds its
 * activity fresh; only the locale test changes global state, and it restores that state in a
 * finally block.
 */
package com.selrelio.dama.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrelio.dama.bluetooth.db.DatabaseManager;
import com.selrelio.dama.bluetooth.db.Statistics;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens around the board: game over, statistics, settings and other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Reads the text shown in a TextView found by id.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static GameOverActivity gameOver(int winner) {
		// Builds the intent the board sends: winner 1 or 2, or -1 for a draw.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class);
		intent.putExtra("kim_kaybetti", winner);
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	@Test
	public void gameOverShowsTheResultAndOffersReplayAndClose() {
		GameOverActivity won = gameOver(2);
		assertEquals("2. oyuncu kazandı!", text(won, R.id.tvMesaj));
		// Play again starts a new board and closes this screen.
		won.findViewById(R.id.tvPlayAgain).performClick();
		assertEquals(GameBoardActivity.class.getName(), shadowOf(won).getNextStartedActivity().getComponent().getClassName());
		assertTrue(won.isFinishing());

		GameOverActivity drawn = gameOver(-1);
		assertEquals("Oyun berabere bitti.", text(drawn, R.id.tvMesaj));
		// Closing starts nothing, unlike play again.
		drawn.findViewById(R.id.btnCancel).performClick();
		assertTrue(drawn.isFinishing());
		assertNull(shadowOf(drawn).getNextStartedActivity());
	}

	@Test
	public void statisticsShowTheStoredCountsOrKeepTheLayoutText() {
		Context context = RuntimeEnvironment.getApplication();
		// Must be set up before the statistics screen reads from DatabaseManager.
		DatabaseManager.initialize(context);
		IstatistikActivity empty = Robolectric.setupActivity(IstatistikActivity.class);
		// With no row stored, the layout's own "0" text is left in place.
		assertEquals("0", text(empty, R.id.tvBirOyuncu));

		Statistics stats = new Statistics();
		stats.oneWinCount = 3;
		stats.twoWinCount = 4;
		DatabaseManager.getInstance(context).insertStats(stats);
		// A new activity is opened because the counts are read when the screen is set up.
		IstatistikActivity shown = Robolectric.setupActivity(IstatistikActivity.class);
		assertEquals("3", text(shown, R.id.tvBirOyuncu));
		assertEquals("4", text(shown, R.id.tvIkiOyuncu));
		shown.findViewById(R.id.btnCancel).performClick();
		assertTrue(shown.isFinishing());
	}

	@Test
	public void settingsRowAndCheckboxFlipTheFlagAndStoreIt() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		CheckBox checkBox = settings.findViewById(R.id.cb1);
		// With nothing stored, the setting starts on.
		assertTrue(checkBox.isChecked());

		settings.findViewById(R.id.lySetting1).performClick();
		assertFalse(checkBox.isChecked());
		// Read with default true, so false can only come from a stored value.
		assertFalse(settings.getSharedPreferences("TURK_DAMASI_PREF", 0).getBoolean("son_tas_damami", true));

		// A click on the box itself flips the flag back and stores it too.
		checkBox.performClick();
		assertTrue(settings.lastStoneEnabled);
		// Read with default false, so true proves the value was written.
		assertTrue(settings.getSharedPreferences("TURK_DAMASI_PREF", 0).getBoolean("son_tas_damami", false));

		settings.findViewById(R.id.btnCancel).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void otherAppsRowsOpenTheirStorePages() {
		OtherAppsActivity apps = Robolectric.setupActivity(OtherAppsActivity.class);
		// Each row starts an ACTION_VIEW intent for its store-page URI.
		apps.findViewById(R.id.lyMccFree).performClick();
		Intent market = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.mcc", market.getDataString());

		// With no store to answer, the row shows a message instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		apps.findViewById(R.id.lyEptPro).performClick();
		assertEquals("Google Play Store not installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTurkeyOnlyRowShowsOnlyForTurkey() {
		// The default locale is global, so it is saved here and restored in the finally block for
		// later tests.
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("tr", "TR"));
			OtherAppsActivity turkey = Robolectric.setupActivity(OtherAppsActivity.class);
			// With the country set to TR, the row is shown.
			assertEquals(View.VISIBLE, turkey.findViewById(R.id.lyCepIlacFree).getVisibility());

			Locale.setDefault(Locale.US);
			OtherAppsActivity elsewhere = Robolectric.setupActivity(OtherAppsActivity.class);
			// Elsewhere both the row and its companion view are hidden.
			assertEquals(View.GONE, elsewhere.findViewById(R.id.lyCepIlacFree).getVisibility());
			assertEquals(View.GONE, elsewhere.findViewById(R.id.vCepIlacFree).getVisibility());
		} finally {
			Locale.setDefault(saved);
		}
	}
}
