package com.selrelio.dama.bluetooth;

import android.widget.Toast;

/**
 * Labels both pieces and announces who starts.
 */
final class StartGameRunnable implements Runnable {

	final DiceResultListener resultListener;
    private final org.andengine.c.f.b_2 firstPlayerPiece;
    private final org.andengine.c.f.b_2 secondPlayerPiece;

    StartGameRunnable(DiceResultListener resultListener, org.andengine.c.f.b_2 firstPlayerPiece, org.andengine.c.f.b_2 secondPlayerPiece) {
		this.resultListener = resultListener;
		this.firstPlayerPiece = firstPlayerPiece;
		this.secondPlayerPiece = secondPlayerPiece;
	}

	@Override
	public final void run() {
        firstPlayerPiece.a(resultListener.rollListener.boardActivity.player1Name);
        secondPlayerPiece.a(resultListener.rollListener.boardActivity.player2Name);
		// Unboxing whiteToMove would throw on null. This runnable is only posted after it has a
		// value. true gives "1", false gives "2".
		Toast.makeText(resultListener.rollListener.boardActivity.getApplicationContext(), 
				"Oyuna " + (resultListener.rollListener.boardActivity.board.whiteToMove ? "1" : "2") + ". oyuncu başlıyor." , 
				Toast.LENGTH_SHORT).show();
	}

}
