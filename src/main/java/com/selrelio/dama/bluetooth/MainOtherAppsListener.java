/*
 * Click handler on MainActivity that starts OtherAppsActivity through the application context;
 * MainActivity is not finished, so it stays beneath the new screen.
 */
package com.selrelio.dama.bluetooth;

import android.content.Intent;
import android.view.View;

final class MainOtherAppsListener implements View.OnClickListener {
	final MainActivity activity;

	MainOtherAppsListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				OtherAppsActivity.class);
		activity.startActivity(intent);
	}
}
