/*
 * Lazily created single shared instance that stores and returns an AdRotator reference set through
 * setApp.
 */
package com.evlavik.katch.lib;

import com.evlavik.KatchLite.AdRotator;

public class AppHolder {
    private static AppHolder instance = null;
    private AdRotator app = null;

	private AppHolder() {
	}
	
	static public AppHolder getInstance() {
		if (instance == null) {
			instance = new AppHolder();
		}

		return instance;
	}

	public void setApp(AdRotator app) {
		this.app = app;
	}

	public AdRotator getApp() {
		return app;
	}
}
