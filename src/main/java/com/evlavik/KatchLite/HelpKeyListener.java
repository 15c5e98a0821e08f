/*
 * Key listener for the help dialog: HOME passes through, BACK dismisses the dialog, and every
 * other key is consumed and ignored.
 */
package com.evlavik.KatchLite;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HelpKeyListener implements DialogInterface.OnKeyListener{

	HelpKeyListener(MainMenuActivity activityIn){
	}
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_HOME)
			return false;
		if (keyCode== KeyEvent.KEYCODE_BACK){
			dialog.dismiss();
		}
		return true;
	}
	
}
