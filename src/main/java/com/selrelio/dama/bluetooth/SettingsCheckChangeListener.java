/*
 * Saves the check box's new state whenever the box changes, using the same preference file and key
 * that SettingsActivity reads.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class SettingsCheckChangeListener implements
		CompoundButton.OnCheckedChangeListener {

	final SettingsActivity settingsActivity;

    SettingsCheckChangeListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsActivity.lastStoneEnabled = isChecked;
        
        // Store the updated value.
        SharedPreferences prefs = settingsActivity.getSharedPreferences("TURK_DAMASI_PREF", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("son_tas_damami", settingsActivity.lastStoneEnabled);
        // commit writes synchronously before returning, so the value is already stored when the
        // settings screen closes.
        editor.commit();
	}
}
