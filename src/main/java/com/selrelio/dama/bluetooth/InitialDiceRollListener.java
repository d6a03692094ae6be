/*
 * Draws the first die roll, 0 to 5, and stores it in diceRollResult for DiceResultListener to
 * compare with the second roll.
 */
package com.selrelio.dama.bluetooth;

import java.util.Random;

final class InitialDiceRollListener implements org.andengine.c.e.e {

    final GameBoardActivity boardActivity;

    InitialDiceRollListener(GameBoardActivity activity) {
        boardActivity = activity;
    }

	@Override
	public final void a() {
        Random rnd = new Random();
        int x = rnd.nextInt(6);
        
        boardActivity.dice1Sprite.b(x);
        boardActivity.dice1Sprite.a(true);
        boardActivity.diceRollResult = x;
        // These button calls are the reverse of the ones DiceResultListener makes on a tie.
        boardActivity.player2Button.b(true);
        boardActivity.player2Button.b(0);
        boardActivity.player1Button.b(false);
        boardActivity.player1Button.b(1);
		
	}

}
