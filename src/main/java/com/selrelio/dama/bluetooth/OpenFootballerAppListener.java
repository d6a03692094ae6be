/*
 * Opens the store details page of one fixed package id when its row is clicked, and shows a
 * message through the stored context when no app can open it.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrelio.dama.bluetooth.util.ActivityHelper;

final class OpenFootballerAppListener implements View.OnClickListener {

    final OtherAppsActivity otherAppsActivity;
    private final Activity context;

    OpenFootballerAppListener(OtherAppsActivity activity, Activity context) {
        otherAppsActivity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        String appName = "com.example.footballer.memory";

        Uri uri2 = Uri
                .parse("market://details?id=" + appName);
        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
        try {
            otherAppsActivity.startActivity(intent2);
        } catch (ActivityNotFoundException ex) {
        	ActivityHelper.showMessage(context, "Google Play Store not installed");
        }
    }
}
