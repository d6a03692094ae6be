/*
 * Closes the settings screen on a click; each change there has already been written by the other
 * listeners.
 */
package com.selrelio.dama.bluetooth;

import android.view.View;

final class CloseSettingsListener implements View.OnClickListener {

	final SettingsActivity settingsActivity;

    CloseSettingsListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

	@Override
	public final void onClick(View v) {
		settingsActivity.finish();
	}
}
