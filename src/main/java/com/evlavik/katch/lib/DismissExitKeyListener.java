package com.evlavik.katch.lib;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Both the key down and key up events for back reach this branch.
 */
class DismissExitKeyListener implements DialogInterface.OnKeyListener
{
	// Private members.
	final KatchActivity game;
	
	
	DismissExitKeyListener(final KatchActivity activity, final KatchActivity game)
	{
		// Remember the game.
		this.game = game;
	}

	// The home key is left unhandled; the back key dismisses the dialog
	// and shuts the game down. Every other key is consumed.
	@Override public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event)
    {
		if (keyCode == KeyEvent.KEYCODE_HOME) 
		{
			return false;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) 
		{			
			dialog.dismiss();
			
			// Shut the game down.
			KatchActivity.startNewGame(game);
		}
		return true;
    }
}
