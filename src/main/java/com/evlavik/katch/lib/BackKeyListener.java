package com.evlavik.katch.lib;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The game argument is accepted but not stored.
 */
class BackKeyListener implements DialogInterface.OnKeyListener
{
	// Private members.
	final KatchActivity activity;
	
	
	BackKeyListener(final KatchActivity game, final KatchActivity activity)
	{
		// Remember the activity.
		this.activity = activity;
	}

	// The home key is left unhandled; the back key dismisses the dialog
	// and resumes the game. Every other key is consumed.
	@Override public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event)
    {
		// Returning false lets the system handle the home key.
		if (keyCode == KeyEvent.KEYCODE_HOME) 
		{
			return false;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			dialog.dismiss();
			activity.resumeGame();
		}
		// Other keys, and both the down and up events of back, are reported as consumed.
		return true;
    }
}
