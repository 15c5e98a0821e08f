/*
 * Key listener for the EULA dialog that consumes every key except HOME, so BACK cannot close the
 * dialog before the user chooses.
 */
package com.evlavik.KatchLite;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener{

	BackKeyListener(KatchLiteActivity applicationIn){
	}
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_HOME)
			return false;
		return true;
	}
	
}
