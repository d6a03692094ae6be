/*
 * Shows the end-of-game message, reading the outcome from the launching intent, and offers closing
 * or replaying through its two listeners.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrelio.dama.bluetooth.util.ActivityHelper;

public class GameOverActivity extends Activity {

    private ImageButton cancelButton;
    private TextView playAgainView;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_over);
        
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        playAgainView = (TextView) findViewById(R.id.tvPlayAgain);
        messageView = (TextView) findViewById(R.id.tvMesaj);
        
        ActivityHelper.applyLocale(this);
        
        // A missing "kim_kaybetti" extra falls back to -1, which is read as a draw; any other
        // number is the player number put into the win message.
        int winner = getIntent().getExtras().getInt("kim_kaybetti", -1);
        String message;
        if (winner == -1) {
        	message = this.getResources().getString(R.string.oyun_berabere);
        }
        else {
        	String stringResource = this.getResources().getString(R.string.x_oyuncu_kazandi);
        	// For example 2 is substituted into the x_oyuncu_kazandi format string, so that
        	// resource must hold a placeholder that accepts an integer.
        	message = String.format(stringResource, winner);
        }
        messageView.setText(message);
        
        cancelButton.setOnClickListener(new GameOverCloseListener(this));
        playAgainView.setOnClickListener(new GameOverReplayListener(this));
    }
}
