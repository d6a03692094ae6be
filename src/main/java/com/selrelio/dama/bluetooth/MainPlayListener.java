/*
 * Click handler on MainActivity that starts GameBoardActivity through the application context;
 * MainActivity is not finished and stays underneath.
 */
package com.selrelio.dama.bluetooth;

import android.content.Intent;
import android.view.View;

final class MainPlayListener implements View.OnClickListener {
	final MainActivity activity;

	MainPlayListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				GameBoardActivity.class);
		activity.startActivity(intent);
	}
}
