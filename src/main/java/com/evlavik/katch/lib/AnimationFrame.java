/*
 * Pairs one decoded bitmap with how long it stays shown during Animation playback.
 */
package com.evlavik.katch.lib;

import android.graphics.Bitmap;

public class AnimationFrame {
	public long duration = 0;
	public Bitmap image = null;

	AnimationFrame(Animation parent, int id, long delay, Bitmap bitmap) {
		duration = delay;
		image = bitmap;
	}
}
