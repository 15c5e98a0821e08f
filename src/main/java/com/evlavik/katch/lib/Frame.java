package com.evlavik.katch.lib;

import android.graphics.Bitmap;

// A bitmap together with its drawing position.
class Frame
{
	// Public members:
	public Bitmap bitmap = null;
	public int posX = 0;
	public int posY = 0;

	/**
	 * The view argument is not stored.
	 */
	public Frame(PlayingAreaView view, Bitmap bitmap, int x, int y)
	{
		this.bitmap = bitmap;
		posX = x;
		posY = y;
	}
}
