/*
 * Plays timed bitmap frames: addFrame decodes and appends frames, reset rewinds playback, and each
 * draw advances by the interval it is given, switching frame once a frame's duration is reached.
 * Copies share frames but start finished, so reset must come before draw.
 */
package com.evlavik.katch.lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.evlavik.katch.lib.items.Vec2;

import java.util.ArrayList;
import java.util.Iterator;

public class Animation {
	private boolean looped = false;
	private int frameIndex = 0;
	private int frameCount = 0;
	private int elapsed = 0;
	/**
	 * True for new and copied animations, so draw shows nothing until reset clears it.
	 */
	private boolean finished = true;
	private ArrayList frames;
	private int resourceId;
	
	Animation(int id, boolean loop) {
		looped = loop;
		resourceId = id;
		frames = new ArrayList();
	}
	
	public Animation copy() {
		Animation result;
		
		result = new Animation(resourceId, looped);
		// New list holding the same frame objects; frameIndex and elapsed are not carried over.
		result.frames = new ArrayList(frames);
		result.frameCount = frameCount;
		
		return result;
	}
	
	public Vec2 getSize() {
		int maxHeight = 0;
		int maxWidth = 0;

		for(Iterator i = frames.iterator(); i.hasNext();) {
			AnimationFrame source = (AnimationFrame)i.next();
			
			int imageHeight = source.image.getHeight();
			int imageWidth = source.image.getWidth();
			
			if(imageHeight > maxHeight) {
				maxHeight = imageHeight;
			}
			
			if(imageWidth > maxWidth) {
				maxWidth = imageWidth;
			}
		}
		
		return new Vec2(maxWidth, maxHeight);
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	public void reset() {
		frameIndex = 0;
		elapsed = 0;
		finished = false;
	}

	public void addFrame(int id, long duration, Resources resources) {
		Bitmap bitmap = BitmapFactory.decodeResource(resources,	id);
		AnimationFrame frame = new AnimationFrame(this, id, duration, bitmap);
		frames.add(frame);
		frameCount++;
	}

	// returns whether the animation is finished
	public boolean draw(long intervalTime, int x, int y, Canvas canvas) {
		AnimationFrame frame;
		
		if(!finished) {
			frame = ((AnimationFrame)frames.get(frameIndex));
			
			// The advance happens before drawing and sets elapsed back to 0, dropping any
			// overshoot: with durations of 100 and intervals of 40, frame 0 is drawn at elapsed 0,
			// 40 and 80, and frame 1 first at 120.
			if(elapsed >= frame.duration) {
				elapsed = 0;
				frameIndex++;
				if(frameIndex >= frameCount) {
					if(looped) {
						frameIndex = 0;
						frame = (AnimationFrame)frames.get(frameIndex);
					}
					else {
						// The last frame is still drawn once on this call, since frame was not
						// replaced.
						finished = true;
					}
				}
				else {
					frame = (AnimationFrame)frames.get(frameIndex);
				}
			}

			canvas.drawBitmap(frame.image, x, y, null);
			
			elapsed += intervalTime;
		}
		
		return finished;
	} 
}
