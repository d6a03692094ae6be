/*
 * Flips the setting when its whole row is tapped, updates the check box to match and saves the new
 * value.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

final class ToggleLastStoneListener implements View.OnClickListener {

	final SettingsActivity settingsActivity;

    ToggleLastStoneListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

	@Override
	public final void onClick(View v) {
        settingsActivity.lastStoneEnabled = !settingsActivity.lastStoneEnabled;
        // setChecked with a changed value also fires SettingsCheckChangeListener, which writes the
        // same value to preferences again.
        settingsActivity.lastStoneCheckBox.setChecked(settingsActivity.lastStoneEnabled);
        // Store the updated value.
        SharedPreferences prefs = settingsActivity.getSharedPreferences("TURK_DAMASI_PREF", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("son_tas_damami", settingsActivity.lastStoneEnabled);
        editor.commit();
	}
}
