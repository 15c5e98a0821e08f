package com.evlavik.katch.lib;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitDialogKeyListener implements DialogInterface.OnKeyListener
{
	// Private members.
	final KatchActivity activity;
	
	
	/**
	 * The game argument is unused.
	 */
	ExitDialogKeyListener(final KatchActivity game, final KatchActivity activity)
	{
		// Remember the activity.
		this.activity = activity;
	}

	// The home key is left unhandled; the back key dismisses the dialog
	// and returns to the main menu (request 1). Every other key is consumed.
	@Override public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event)
    {
		if (keyCode == KeyEvent.KEYCODE_HOME) 
		{
			return false;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			dialog.dismiss();
			// Back key events arrive once for down and once for up, so this branch can run on
			// each.
			AppHolder.getInstance().getApp().startMainMenu(activity, 1);
		}
		return true;
    }
}
