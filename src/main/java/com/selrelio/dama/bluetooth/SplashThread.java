/*
 * Runs off the UI thread: sets up the database, waits 300 ms, opens the main menu and closes the
 * splash screen.
 */
package com.selrelio.dama.bluetooth;

import android.content.Intent;

import com.selrelio.dama.bluetooth.db.DatabaseManager;

final class SplashThread extends Thread {

	final SplashActivity splashActivity;

    SplashThread(SplashActivity activity) {
        splashActivity = activity;
    }

	@Override
	public final void run() {
	    try {
	    	DatabaseManager.initialize(splashActivity.getApplicationContext());
			
	        sleep(300);
	        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
	        splashActivity.finish();
	  
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        // If setup or the sleep throws, the trace is printed and the splash still closes, with
	        // no main menu started.
	        splashActivity.finish();
	    }
	}
}
