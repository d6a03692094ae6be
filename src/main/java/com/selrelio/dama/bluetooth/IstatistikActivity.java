/*
 * Shows the two stored win counts, loaded once when the screen is created, with a button that
 * closes the screen.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrelio.dama.bluetooth.db.DatabaseManager;
import com.selrelio.dama.bluetooth.db.Statistics;
import com.selrelio.dama.bluetooth.util.ActivityHelper;

public class IstatistikActivity extends Activity {

    private ImageButton cancelButton;
    private TextView onePlayerView;
    private TextView twoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.istatistik);

        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        onePlayerView = (TextView) findViewById(R.id.tvBirOyuncu);
        twoPlayerView = (TextView) findViewById(R.id.tvIkiOyuncu);

        ActivityHelper.applyLocale(this);
        
        // When loadStats returns null, both text views keep the text from the layout.
        Statistics stats = DatabaseManager.getInstance(this).loadStats();
        if (stats != null) {
        	// String.valueOf matters here, because setText with a bare int would look the number
        	// up as a string resource id.
        	onePlayerView.setText(String.valueOf(stats.oneWinCount));
        	twoPlayerView.setText(String.valueOf(stats.twoWinCount));
        }
        
        cancelButton.setOnClickListener(new IstatistikCloseListener(this));
    }
}
