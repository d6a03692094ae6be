/*
 * Runnable that shows the first back-press toast and stores the press time on GameBoardActivity,
 * whose own fields keep both after the runnable ends.
 */
package com.selrelio.dama.bluetooth;

import com.selrelio.dama.bluetooth.util.ActivityHelper;

/**
 * Shows the exit toast of a first back press on the board and remembers when it came.
 */
final class ExitToastTask implements Runnable {
	final GameBoardActivity activity;

	ExitToastTask(GameBoardActivity gameBoardActivity) {
		this.activity = gameBoardActivity;
	}

	@Override
	public void run() {
		// createExitToast has already shown the toast; the activity only keeps a reference to it.
		activity.toast = ActivityHelper.createExitToast(activity);
		// A second press within 3000 ms of this one closes the board.
		activity.lastBackPressMillis = System.currentTimeMillis();
	}

}
