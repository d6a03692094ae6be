/*
 * Stateless static helpers for activities: they refresh the resource locale, show a short message,
 * and show the exit toast on a first back press. The board and main menu tests compare against the
 * text of that toast.
 */
package com.selrelio.dama.bluetooth.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.Locale;

/**
 * Helpers the screens share: locale, short messages and the exit toast.
 */
public final class ActivityHelper {

	/**
	 * The private constructor keeps the class from being instantiated.
	 */
	private ActivityHelper() {
	}

	/**
	 * Puts the default locale into the activity's resources; it forces no language.
	 */
	public static void applyLocale(Activity activity) {
		Resources resources = activity.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = Locale.getDefault();
		// Later resource lookups use the new locale; views already inflated keep their text.
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	public static void showMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows and returns the toast of the first back press.
	 */
	public static Toast createExitToast(Activity activity) {
		// Tests compare against this exact text, so changing it breaks them.
		Toast toast = Toast.makeText(activity, "Çıkmak için tekrar geri tuşuna basın.", Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}
}
