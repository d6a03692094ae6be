/*
 * Shows a long toast announcing a tied roll; DiceResultListener posts it through runOnUiThread, so
 * the toast is made on the UI thread.
 */
package com.selrelio.dama.bluetooth;

import android.widget.Toast;

final class TieToastRunnable implements Runnable {

	final DiceResultListener resultListener;

	TieToastRunnable(DiceResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public final void run() {
		Toast.makeText(resultListener.rollListener.boardActivity.getApplicationContext(), 
				getTieMessage(), 
				Toast.LENGTH_LONG).show();
	}
	
	private String getTieMessage() {
		return "Eşitlik, tekrar zar atalım.";
	}

}
