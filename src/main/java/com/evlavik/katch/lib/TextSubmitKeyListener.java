package com.evlavik.katch.lib;

import android.app.Dialog;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Key down and key up events both carry KEYCODE_ENTER; only the key down submits, so
 * saveHighScore is called once.
 */
class TextSubmitKeyListener implements View.OnKeyListener
{
	// Private members.
	final Dialog		dialog;
	final EditText		input;
	final KatchActivity activity;
	
	
	TextSubmitKeyListener(final KatchActivity activity, final EditText input, final Dialog dialog, final KatchActivity game)
	{
		// Remember the input.
		this.input = input;

		// Remember the dialog.
		this.dialog = dialog;

		// Remember the activity.
		this.activity = game;
	}

	// The "enter" key has the same effect as the "submit" button on the dialog.
	@Override public boolean onKey(final View field, int keyCode, final KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
        {
			// Retrieve the entered text.
			final Editable entered = input.getText();
			
			// Hide the dialog.
			dialog.dismiss();

			// Process entered text.
			activity.saveHighScore(entered.toString());

        	// Returning true stops the enter key from also being added to the text field.
        	return true;
        }
        return false;
    }
}
