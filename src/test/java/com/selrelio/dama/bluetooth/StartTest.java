/*
 * Follows the app's start under Robolectric. The launcher intent must name SplashActivity. The
 * splash must create the TurkDamaDB database and start MainActivity. The intent it starts must
 * bring up a working menu. The main menu starts some time after setup, so the test polls rather
 * than checking once.
 */
package com.selrelio.dama.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher intent opens SplashActivity, which prepares the database and opens the
 * main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashPreparesTheDatabaseAndOpensTheMainMenu() throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the launcher intent from the manifest, the way the home screen does.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Intent next = null;
		// Up to 100 tries 50 ms apart, about five seconds, before the assertion fails on a null
		// intent.
		for (int tries = 0; tries < 100 && next == null; tries++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The database file exists once the splash has run.
		assertTrue(context.getDatabasePath("TurkDamaDB").exists());

		// Built from the splash's own intent, so any extras it passes reach the menu.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(menu.findViewById(R.id.tvNewGame));
	}
}
