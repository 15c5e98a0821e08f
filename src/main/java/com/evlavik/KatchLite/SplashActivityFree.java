package com.evlavik.KatchLite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.util.Linkify;
import android.widget.TextView;

import com.evlavik.katch.lib.DoneListener;
import com.evlavik.katch.lib.DoneHandler;

import java.util.regex.Pattern;

/**
 * Shows the splash for 3000 ms, then done() ends it with RESULT_OK, which the launcher needs in
 * order to continue.
 */
public class SplashActivityFree extends Activity implements DoneListener {

	DoneHandler splashHandler = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        TextView url = (TextView) findViewById(R.id.splash_url_textview);
        Linkify.addLinks(url, Pattern.compile("www.splash-studio.example"), "http://"); 
        splashHandler = new DoneHandler(this);
        Message msg = new Message();
        msg.what = 0; 
        splashHandler.sendMessageDelayed(msg, 3000);
   }

	public void done(){
		Intent res = new Intent();
		setResult(RESULT_OK, res);
		finish();
	}
	
}
