/*
 * Click handler that finishes the IstatistikActivity it holds, closing the statistics screen on
 * tap.
 */
package com.selrelio.dama.bluetooth;

import android.view.View;

final class IstatistikCloseListener implements View.OnClickListener {
	final IstatistikActivity activity;

	IstatistikCloseListener(IstatistikActivity istatistikActivity) {
		this.activity = istatistikActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
