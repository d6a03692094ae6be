/*
 * Click handler that finishes the OtherAppsActivity it holds, closing that screen on tap.
 */
package com.selrelio.dama.bluetooth;

import android.view.View;

final class OtherAppsCloseListener implements View.OnClickListener {
	final OtherAppsActivity activity;

	OtherAppsCloseListener(OtherAppsActivity otherAppsActivity) {
		this.activity = otherAppsActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
