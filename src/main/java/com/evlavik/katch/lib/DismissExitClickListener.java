package com.evlavik.katch.lib;

import android.app.Dialog;
import android.view.View;

/**
 * Unlike ExitClickListener, this does not clear the paused flag before shutting down.
 */
class DismissExitClickListener implements View.OnClickListener
{
	// Private members.
	final Dialog		dialog;
	final KatchActivity game;

	
	DismissExitClickListener(final KatchActivity activity, final Dialog dialog, final KatchActivity game)
	{
		// Remember the dialog.
		this.dialog = dialog;

		// Remember the game.
		this.game = game;
	}

	// Handler for clicking of the exit button.
	@Override public void onClick(View button)
	{
		// Dismiss this dialog,
		dialog.dismiss();
		
		// Shut the game down.
		KatchActivity.startNewGame(game);
	}
}
