/*
 * Click handler on MainActivity that starts IstatistikActivity through the application context;
 * MainActivity is not finished and stays underneath.
 */
package com.selrelio.dama.bluetooth;

import android.content.Intent;
import android.view.View;

final class MainStatsListener implements View.OnClickListener {
	final MainActivity activity;
	
	MainStatsListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				IstatistikActivity.class);
		activity.startActivity(intent);
	}
}
