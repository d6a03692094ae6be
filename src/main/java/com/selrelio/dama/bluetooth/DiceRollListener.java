/*
 * Draws the second die roll, records it on the board activity and hands control to
 * DiceResultListener, which compares both rolls and decides who starts.
 */
package com.selrelio.dama.bluetooth;

import java.util.Random;

import org.andengine.c.a.a;

final class DiceRollListener implements org.andengine.c.e.e {

    final GameBoardActivity boardActivity;
    private final org.andengine.c.c.e scene;
    private final org.andengine.c.f.b_2 firstPlayerLabel;
    private final org.andengine.c.f.b_2 secondPlayerLabel;

    DiceRollListener(GameBoardActivity activity, org.andengine.c.c.e scene,
			org.andengine.c.f.b_2 firstPlayerLabel, org.andengine.c.f.b_2 secondPlayerLabel) {
		boardActivity = activity;
		this.scene = scene;
		this.firstPlayerLabel = firstPlayerLabel;
		this.secondPlayerLabel = secondPlayerLabel;
	}

	@Override
	public final void a() {
		Random rnd = new Random();
        // nextInt(6) gives 0 to 5, the same range as the first roll, so equal values such as 3 and
        // 3 count as a tie there.
        int y = rnd.nextInt(6);
        
        // The same value goes to dice2Sprite and to secondDiceRollResult, so what the sprite gets
        // and what is compared always match.
        boardActivity.dice2Sprite.b(y);
        boardActivity.dice2Sprite.a(true);
        boardActivity.secondDiceRollResult = y;
        
        // Passes both button labels on to DiceResultListener, which compares the two rolls.
        this.scene.a(new a(1.0f, new DiceResultListener(this, this.firstPlayerLabel, this.secondPlayerLabel)));
		
	}

}
