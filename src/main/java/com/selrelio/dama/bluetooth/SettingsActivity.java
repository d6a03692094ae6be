/*
 * Shows one setting, loads it from preferences, and keeps it in sync through two listeners: one
 * for the check box itself and one for taps on the surrounding row.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selrelio.dama.bluetooth.util.ActivityHelper;

public class SettingsActivity extends Activity {

    private ImageButton cancelButton;
    private RelativeLayout settingLayout;
    
    /**
     * Package-private so both listeners can read and flip it; it mirrors the check box state.
     */
    boolean lastStoneEnabled;
    CheckBox lastStoneCheckBox;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        settingLayout = (RelativeLayout) findViewById(R.id.lySetting1);
        lastStoneCheckBox = ((CheckBox) findViewById(R.id.cb1));

        ActivityHelper.applyLocale(this);
        
        SharedPreferences prefs = this.getSharedPreferences("TURK_DAMASI_PREF", MODE_PRIVATE);
        // The setting defaults to true when the key has never been written.
        lastStoneEnabled = prefs.getBoolean("son_tas_damami", true);
        lastStoneCheckBox.setChecked(lastStoneEnabled);
        // The listener is added after setChecked, so loading the stored value does not trigger a
        // write.
        lastStoneCheckBox.setOnCheckedChangeListener(new SettingsCheckChangeListener(this));
        
        cancelButton.setOnClickListener(new CloseSettingsListener(this));
        settingLayout.setOnClickListener(new ToggleLastStoneListener(this));
    }
}
