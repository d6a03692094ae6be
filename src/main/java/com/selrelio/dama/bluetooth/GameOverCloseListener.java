/*
 * Click handler that finishes the GameOverActivity it was built with, closing that screen.
 */
package com.selrelio.dama.bluetooth;

import android.view.View;

final class GameOverCloseListener implements View.OnClickListener {
	final GameOverActivity activity;
	GameOverCloseListener(GameOverActivity gameOverActivity) {
		this.activity = gameOverActivity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
