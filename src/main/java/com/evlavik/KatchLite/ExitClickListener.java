/*
 * Disagree button handler; the activity finishes without the EULA flag being stored, so the dialog
 * appears again on the next launch.
 */
package com.evlavik.KatchLite;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final KatchLiteActivity liteActivity;

	ExitClickListener(KatchLiteActivity liteActivityIn) {
		liteActivity = liteActivityIn;
	}

	public void onClick(DialogInterface dialog, int id) {
		liteActivity.finish();
	}

}
