package com.evlavik.katch.lib;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Unlike TextSubmitKeyListener, this dismisses first and then reads the text. Keys other than back
 * and home are passed on so typing still reaches the field.
 */
class TextEntryKeyListener implements DialogInterface.OnKeyListener
{
	// Private members.
	final EditText		input;
	final KatchActivity activity;
	
	
	TextEntryKeyListener(final KatchActivity game, final EditText input, final KatchActivity activity)
	{
		// Remember the input.
		this.input = input;

		// Remember the activity.
		this.activity = activity;
	}

	// The back key also submits the entered text.
	@Override public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event)
    {
		if (keyCode == KeyEvent.KEYCODE_HOME) 
		{
			return false;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) 
		{			
			dialog.dismiss();

			// Retrieve the entered text.
			final Editable entered = input.getText();
			
			// Process entered text.
			activity.saveHighScore(entered.toString());

			return true;
		}
		return false;
    }
}
