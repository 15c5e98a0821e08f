/*
 * Menu screen that AdRotator.startMainMenu opens for a result. Pressing Normal or HighScore
 * returns RESULT_OK with a LIB_MODE extra and closes the screen, while BACK returns
 * RESULT_CANCELED. The options menu has a help entry that shows a help dialog with no title, whose
 * keys HelpKeyListener handles.
 */
package com.evlavik.KatchLite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class MainMenuActivity extends Activity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    	
    	int id = v.getId();
    	Intent res = new Intent();
    	
    	// Normal gives mode 2 and HighScore gives mode 5. Any other view reaching this listener
    	// gives 0, although onCreate registers only those two buttons.
    	if  (id == R.id.Normal)
    		res.putExtra("LIB_MODE", 2);
		else if (id == R.id.HighScore)
			res.putExtra("LIB_MODE", 5);
		else 
			res.putExtra("LIB_MODE", 0);
		
    	setResult(RESULT_OK, res);
    	finish();
    	
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_menu_dialog);
		
        LinearLayout ll = (LinearLayout) findViewById(R.id.MainMenuDialog);

		((Button)ll.findViewById(R.id.Normal)).setOnClickListener(this);
		((Button)ll.findViewById(R.id.HighScore)).setOnClickListener(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		
		// Only id 6, the help dialog, is built here; other ids get null.
		if (id == 6) {
			dialog = new Dialog(this);
	        dialog.setOnKeyListener(new HelpKeyListener(this));
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.help_dialog);
		} 
		return dialog;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        	
            // Search is consumed, so it does nothing on this screen.
            case KeyEvent.KEYCODE_SEARCH:
            	return true;
            	
            case KeyEvent.KEYCODE_BACK:
            	// An empty intent still goes with the cancel result; after finish, break passes
            	// the key on to the default handling.
            	setResult(RESULT_CANCELED, new Intent());
            	finish();
            	break;
        }
        
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_options_free, menu);
	    return true;
	}
	
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {        
        
        case R.id.KatchFreeHelp:
            showDialog(6);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
		
}
