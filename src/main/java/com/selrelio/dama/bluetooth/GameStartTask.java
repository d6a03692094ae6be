package com.selrelio.dama.bluetooth;

import com.selrelio.dama.bluetooth.util.ActivityHelper;

/**
 * Resets per-game state on the activity.
 */
final class GameStartTask implements Runnable {
	final GameBoardActivity activity;

	GameStartTask(GameBoardActivity gameBoardActivity) {
		this.activity = gameBoardActivity;
	}

	@Override
	public void run() {
		activity.toast = ActivityHelper.createExitToast(activity);
		// Sets the back-press time to game start instead of leaving it zero.
		activity.lastBackPressMillis = System.currentTimeMillis();
	}

}
