package com.evlavik.katch.lib;

import android.app.Dialog;
import android.view.View;

/**
 * The same activity is usually passed as both activity and game. The flag is cleared before
 * resuming so the game thread can run at once.
 */
class ResumeClickListener implements View.OnClickListener
{
	// Private members.
	final KatchActivity activity;
	final Dialog		dialog;
	final KatchActivity game;

	
	ResumeClickListener(final KatchActivity activity, final Dialog dialog, final KatchActivity game)
	{
		// Remember the activity.
		this.activity = activity;

		// Remember the dialog.
		this.dialog = dialog;

		// Remember the game.
		this.game = game;
	}

	// Handler for clicking of the resume button.
	@Override public void onClick(View button)
	{
		// Allow game thread to run.
		activity.paused = false;

		// Dismiss this dialog,
		dialog.dismiss();

		// Resume the game.
		game.resumeGame();
	}
}
