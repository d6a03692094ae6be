/*
 * Builds the main menu, attaches a listener to four of its entries, and makes the back key exit
 * only when it is pressed twice within three seconds.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelio.dama.bluetooth.util.ActivityHelper;

public class MainActivity extends Activity {

    private TextView newGameView;
    private TextView bluetoothGameView;
    private TextView settingsView;
    private TextView otherAppsView;
    private TextView statisticsView;
    private long lastBackPressTime = 0;
    private Toast toast;

    @Override
    public void onBackPressed() {
        // With lastBackPressTime at 0 the first press passes this test, so a toast is created and
        // the time saved; a second press 1000 ms later fails the test and finishes, while one 3000
        // ms or more later starts over.
        if (lastBackPressTime <= System.currentTimeMillis() - 3000) {
            toast = ActivityHelper.createExitToast(this);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            if (toast != null) {
                // Cancelling hides the exit toast so it does not linger after the activity closes.
                toast.cancel();
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        newGameView = (TextView) findViewById(R.id.tvNewGame);
        bluetoothGameView = (TextView) findViewById(R.id.tvGameWithBluetooth);
        settingsView = (TextView) findViewById(R.id.tvSettings);
        otherAppsView = (TextView) findViewById(R.id.tvOtherApps);
        statisticsView = (TextView) findViewById(R.id.tvIstatistik);

        ActivityHelper.applyLocale(this);
        // Html.fromHtml lets these two string resources carry markup that appears as styled text.
        newGameView.setText(Html.fromHtml(getString(R.string.new_game)));
        bluetoothGameView.setText(Html.fromHtml(getString(R.string.new_bluetooth_game)));

        newGameView.setOnClickListener(new MainPlayListener(this));
        settingsView.setOnClickListener(new MainSettingsListener(this));
        otherAppsView.setOnClickListener(new MainOtherAppsListener(this));
        statisticsView.setOnClickListener(new MainStatsListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
