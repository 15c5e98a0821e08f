package com.evlavik.katch.lib;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Text is read before dismissing the dialog, so the entered value is captured while the field
 * still exists.
 */
class TextSubmitClickListener implements View.OnClickListener
{
	// Private members.
	final Dialog		dialog;
	final EditText		input;
	final KatchActivity activity;
	
	
	TextSubmitClickListener(final KatchActivity game, final EditText input, final Dialog dialog, final KatchActivity activity)
	{
		// Remember the input.
		this.input = input;

		// Remember the dialog.
		this.dialog = dialog;

		// Remember the activity.
		this.activity = activity;
	}

	// Handler for clicking of the submit button.
	@Override public void onClick(View button)
	{
		// Retrieve the entered text.
		final Editable entered = input.getText();

		// Hide the dialog.
		dialog.dismiss();

		// Process entered text.
		activity.saveHighScore(entered.toString());
	}
}
