/*
 * Launch activity of the free build: it shows SplashActivityFree for a result, then either shows
 * the EULA dialog or starts KatchActivity and finishes. Acceptance is kept in the default shared
 * preferences under eulaKey, so a stored true skips the dialog. Any splash result other than OK
 * closes the app. The dialog's buttons pass control to EulaAgreeListener or ExitClickListener.
 */
package com.evlavik.KatchLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import com.evlavik.katch.lib.KatchActivity;

public class KatchLiteActivity extends Activity {

	private boolean splashStarted = false;
	private String eulaPrefName = "eula_2";
	private boolean eulaRequired = true;
	/**
	 * EulaAgreeListener writes this key and onActivityResult reads it; giving eulaPrefName a new
	 * value means every user is asked to accept again, because the old flag sits under the old
	 * key.
	 */
	final String eulaKey = eulaPrefName;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK){
				// The splash has returned, so the flag is cleared. The nested if below shows the
				// dialog only when the flag is unset and eulaRequired holds; otherwise the game
				// starts at once.
				splashStarted = false;
				boolean shown = false;
				if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(eulaKey, false))
					if (eulaRequired) {
						showDialog(2);
						shown = true;
					}
				if (!shown){
					Intent intent = new Intent(this, KatchActivity.class);
					startActivity(intent);
					finish();
				}
			}
			else
				finish();
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			splashStarted = savedInstanceState.getBoolean("splashStarted");
				
	    // The guard stops a second splash from starting when the activity is created again, for
	    // example on rotation, while the splash still runs; the flag is kept in the saved state.
	    if (!splashStarted) {
	    	splashStarted = true;
	        Intent startSplash = new Intent(this, SplashActivityFree.class);
	        startActivityForResult(startSplash, 1);
	    }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("splashStarted", splashStarted);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	   
	    switch(id) {
		    case 2:
		    	LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        
		    	View root = li.inflate(R.layout.eula, null);
		    	
		    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		    	
		    	AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(root)
		    	       .setPositiveButton(getString(R.string.Agree), new EulaAgreeListener(this, prefs, this))
		    	       .setNegativeButton(getString(R.string.Disagree), new ExitClickListener(this));
		    	// The key listener and setCancelable(false) together stop BACK and outside touches
		    	// from dismissing the dialog, so the user must press Agree or Disagree.
		    	builder.setOnKeyListener(new BackKeyListener(this));
		    	builder.setCancelable(false);
		    	AlertDialog ad = builder.create();
		    	ad.show();
		    	return ad;
	    }
	    return null;
	}
}
