/*
 * Supplies the free build's ad banner and app hooks. inflate builds a small or big banner and
 * keeps its image view, nextImage rotates three drawables through that view, and startMainMenu
 * opens MainMenuActivity for a result. setActivity must be called before inflate, and inflate
 * before nextImage, because each later call uses the field the earlier one sets. setLevel stores
 * the level whose HUD stopSounds reaches.
 */
package com.evlavik.KatchLite;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlavik.katch.lib.items.Level;

public class AdRotator {

	private LinearLayout adLayout = null;
	private Activity activity = null;
	private ImageView adImage;
	/**
	 * Next picture to show, cycling 1, 2, 3; any other value is treated as 3 and then wraps to 1.
	 */
	private int imageIndex = 1;
	private Level level = null;
	
	public void setActivity(Activity activity){
		this.activity = activity;
	}
	
	public void nextImage() {
		if (imageIndex == 1) {
			adImage.setImageResource(R.drawable.add1);
			imageIndex = 2;
		} else if (imageIndex == 2) {
			adImage.setImageResource(R.drawable.add2);
			imageIndex = 3;
		} else {
			adImage.setImageResource(R.drawable.add3);
			imageIndex = 1;
		}
		
	}
	
	/**
	 * Each call replaces adLayout and adImage, so nextImage only changes the banner that was
	 * inflated most recently.
	 */
	public View inflate(boolean forBigScreens) {
		LayoutInflater factory = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE);
		if (forBigScreens) {
			adLayout = (LinearLayout)factory.inflate(R.layout.ad_view_big, null);
			adImage = (ImageView) adLayout.findViewById(R.id.ad_image_view_big1);
		} else {
			adLayout = (LinearLayout)factory.inflate(R.layout.ad_view, null);
			adImage = (ImageView) adLayout.findViewById(R.id.ad_image_view1);
		}
		return adLayout;
	}

	public void startMainMenu(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, MainMenuActivity.class), requestCode);
	}
	
	public void setLevel(Level level) {
		this.level = level;
	}

	/**
	 * Stops the looped sounds of the level last handed to setLevel.
	 */
	public void stopSounds() {
		level.getHud().stopSounds();
	}

	public boolean isPaidVersion() {
		return false;
	}

	public void initialize() {
	}

	public void onLevelStart() {
	}

	public void release() {
	}

	public String getAppId() {
		return "YOUR_APP_ID";
	}
	
}
