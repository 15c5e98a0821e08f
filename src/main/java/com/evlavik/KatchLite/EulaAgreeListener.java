/*
 * Handles the EULA Agree button: it records acceptance in the shared preferences under the
 * activity's EULA key, closes the dialog, starts KatchActivity and finishes the host activity.
 */
package com.evlavik.KatchLite;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evlavik.katch.lib.KatchActivity;

class EulaAgreeListener implements DialogInterface.OnClickListener {
	final KatchLiteActivity liteActivity;
	final SharedPreferences preferences;
	final Activity hostActivity;

	EulaAgreeListener(KatchLiteActivity liteActivityIn, SharedPreferences preferencesIn, Activity hostActivityIn) {
		liteActivity = liteActivityIn;
		preferences = preferencesIn;
		hostActivity = hostActivityIn;
	}

	public void onClick(DialogInterface dialog, int id) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(liteActivity.eulaKey, true);
		// The flag is stored with commit before the game starts, so KatchLiteActivity finds it on
		// the next launch and skips the EULA.
		edit.commit();
		dialog.dismiss();
		Intent intent = new Intent(hostActivity, KatchActivity.class);
		liteActivity.startActivity(intent);
		hostActivity.finish();
	}

}
