/*
 * Click handler that starts a fresh GameBoardActivity from the game-over screen.
 */
package com.selrelio.dama.bluetooth;

import android.content.Intent;
import android.view.View;

final class GameOverReplayListener implements View.OnClickListener {
	final GameOverActivity activity;

	GameOverReplayListener(GameOverActivity gameOverActivity) {
		this.activity = gameOverActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				GameBoardActivity.class);
		activity.startActivity(intent);
		// Finishing after the start removes the game-over screen from the back stack, so Back from
		// the new game does not return to it.
		activity.finish();
	}
}
