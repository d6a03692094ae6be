/*
 * Click handler on MainActivity that starts SettingsActivity through the application context;
 * MainActivity is not finished, so it stays beneath the new screen.
 */
package com.selrelio.dama.bluetooth;

import android.content.Intent;
import android.view.View;

final class MainSettingsListener implements View.OnClickListener {
	final MainActivity activity;

	MainSettingsListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				SettingsActivity.class);
		activity.startActivity(intent);
	}
}
