package com.selrelio.dama.bluetooth;

import android.widget.Toast;

/**
 * Puts the player names on both buttons and announces who starts.
 */
final class StartGameRunnable implements Runnable {

	final DiceResultListener resultListener;
    private final org.andengine.c.f.b_2 firstPlayerLabel;
    private final org.andengine.c.f.b_2 secondPlayerLabel;

    StartGameRunnable(DiceResultListener resultListener, org.andengine.c.f.b_2 firstPlayerLabel, org.andengine.c.f.b_2 secondPlayerLabel) {
		this.resultListener = resultListener;
		this.firstPlayerLabel = firstPlayerLabel;
		this.secondPlayerLabel = secondPlayerLabel;
	}

	@Override
	public final void run() {
        firstPlayerLabel.a(resultListener.rollListener.boardActivity.player1Name);
        secondPlayerLabel.a(resultListener.rollListener.boardActivity.player2Name);
		// Unboxing whiteToMove would throw on null. This runnable is only posted after it has a
		// value. true gives "1", false gives "2".
		Toast.makeText(resultListener.rollListener.boardActivity.getApplicationContext(), 
				"Oyuna " + (resultListener.rollListener.boardActivity.board.whiteToMove ? "1" : "2") + ". oyuncu başlıyor." , 
				Toast.LENGTH_SHORT).show();
	}

}
