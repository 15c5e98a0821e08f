package com.evlavik.katch.lib;

import android.app.Dialog;
import android.view.View;

/**
 * The flag is cleared before startNewGame so a paused game thread can reach its shutdown.
 */
class ExitClickListener implements View.OnClickListener
{
	// Private members.
	final KatchActivity activity;
	final Dialog		dialog;
	final KatchActivity game;

	
	ExitClickListener(final KatchActivity activity, final Dialog dialog, final KatchActivity game)
	{
		// Remember the activity.
		this.activity = activity;

		// Remember the dialog.
		this.dialog = dialog;

		// Remember the game.
		this.game = game;
	}

	// Handler for clicking of the exit button.
	@Override public void onClick(View button)
	{
		// Allow game thread to run.
		activity.paused = false;

		// Dismiss this dialog,
		dialog.dismiss();
		
		// Shut the game down.
		KatchActivity.startNewGame(game);
	}
}
