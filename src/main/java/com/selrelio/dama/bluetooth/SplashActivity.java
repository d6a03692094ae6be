/*
 * Shows the splash layout and starts SplashThread, which does the setup and moves on to the main
 * menu.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        
        new SplashThread(this).start();
    }
}
