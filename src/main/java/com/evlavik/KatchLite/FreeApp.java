/*
 * Application class that hands a new AdRotator to the AppHolder singleton before the rest of
 * start-up runs.
 */
package com.evlavik.KatchLite;

import android.app.Application;
import android.util.Log;

import com.evlavik.katch.lib.AppHolder;

public class FreeApp extends Application {
	@Override
	public void onCreate() {
		AppHolder.getInstance().setApp(new AdRotator());
		Log.w("FreeApp", "created");
		super.onCreate();
	}
}
