/*
 * Click handler that asks the system to open a store details page through a market: URI, starting
 * the VIEW intent from the OtherAppsActivity it holds.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrelio.dama.bluetooth.util.ActivityHelper;

final class MccStoreListener implements View.OnClickListener {

	private final Activity context;
	final OtherAppsActivity otherAppsActivity;

	MccStoreListener(OtherAppsActivity otherAppsActivity, Activity context) {
		this.otherAppsActivity = otherAppsActivity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=com.example.mcc");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			otherAppsActivity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			ActivityHelper.showMessage(context, "Google Play Store not installed");
		}
	}
}
