package com.evlavik.katch.lib;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Blocks back and every other key so the dialog cannot be dismissed by keys, while home still
 * passes through.
 */
class KeyBlockListener implements DialogInterface.OnKeyListener
{

	KeyBlockListener(final KatchActivity activity)
	{
		// Do nothing.
	}

	// Every key except the home key is consumed.
	@Override public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event)
    {
		if (keyCode == KeyEvent.KEYCODE_HOME) 
		{
			return false;
		}
		return true;
    }
}
