package com.selrelio.dama.bluetooth;

/**
 * Decides from the two rolls which player starts.
 */
final class DiceResultListener implements org.andengine.c.a.g {

	final DiceRollListener rollListener;
    private final org.andengine.c.f.b_2 firstPlayerLabel;
    private final org.andengine.c.f.b_2 secondPlayerLabel;

    DiceResultListener(DiceRollListener rollListener, org.andengine.c.f.b_2 firstPlayerLabel, org.andengine.c.f.b_2 secondPlayerLabel) {
		this.rollListener = rollListener;
		this.firstPlayerLabel = firstPlayerLabel;
		this.secondPlayerLabel = secondPlayerLabel;
	}

	@Override
	public final void a(Object pSender) {
	}

	@Override
	public final void a(org.andengine.d.h.e pPathModifier, Object pSender) {
		//1. oyuncu kim olacağına belirleniyor
        if (rollListener.boardActivity.diceRollResult > rollListener.boardActivity.secondDiceRollResult) {
            // true means player 1 starts, false means player 2.
            rollListener.boardActivity.board.whiteToMove = true;
        } else if (rollListener.boardActivity.secondDiceRollResult > rollListener.boardActivity.diceRollResult) {
            rollListener.boardActivity.board.whiteToMove = false;
        }
        else {
        	// On a tie whiteToMove keeps its value, and the toast asks for another roll.
        	rollListener.boardActivity.runOnUiThread(new TieToastRunnable(this));
        	rollListener.boardActivity.player1Button.b(true);
            rollListener.boardActivity.player1Button.b(0);
            rollListener.boardActivity.player2Button.b(false);
            rollListener.boardActivity.player2Button.b(1);
        }
        
        // whiteToMove is a Boolean where null means not decided. The block runs only once it has a
        // value.
        if (rollListener.boardActivity.board.whiteToMove != null) {
            firstPlayerLabel.b(25.0f);
            rollListener.boardActivity.dice1Sprite.a(false);
            rollListener.boardActivity.dice2Sprite.a(false);
            rollListener.boardActivity.prepareTurn();
            
            rollListener.boardActivity.player1Button.b(false);
            // Unboxes whiteToMove, which is non-null here. The two buttons always receive opposite
            // values.
            rollListener.boardActivity.player1Button.b(rollListener.boardActivity.board.whiteToMove ? 0 : 1);
            rollListener.boardActivity.player2Button.b(false);
            rollListener.boardActivity.player2Button.b(rollListener.boardActivity.board.whiteToMove ? 1 : 0);
            
            // Posted to the UI thread because it shows a toast.
            rollListener.boardActivity.runOnUiThread(new StartGameRunnable(this, this.firstPlayerLabel, this.secondPlayerLabel));
        }
		
	}

}
