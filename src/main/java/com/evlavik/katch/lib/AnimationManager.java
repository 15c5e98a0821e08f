/*
 * Hands out integer handles to playing animations. prepareAnimation parses a copy into a
 * per-resource pool; acquireAnimation moves a pooled copy, or a freshly loaded one, into the
 * active map under a new handle and rewinds it; drawAnimation, resetAnimation and
 * isAnimationFinished then look it up by handle. Handles count up from 1, so -1 never names an
 * active animation.
 */
package com.evlavik.katch.lib;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.evlavik.katch.lib.items.Vec2;

import java.util.ArrayList;
import java.util.TreeMap;

public class AnimationManager {
	private AnimationLoader loader = null;
	private TreeMap activeAnimations = null;
	private TreeMap pooledAnimations = null;
	private int nextHandle = 1;
	
	AnimationManager(Resources resources) {
		loader = new AnimationLoader(resources);
		activeAnimations = new TreeMap();
		pooledAnimations = new TreeMap();
	}
	
	// returns the handle of an animation taken from the pool or freshly loaded
	// returns -1 if it can't be loaded
	Integer acquireAnimation(int animationId) {
		// Returned unchanged when the pool is empty and loading fails.
		Integer result = -1;
		ArrayList pool;
		Animation foundAnim = null;
		
		pool = (ArrayList)pooledAnimations.get(new Integer(animationId));
		
		if(pool != null) {
			if(!pool.isEmpty()) {
				// Taking and removing the first entry means each pooled copy goes to one handle
				// only.
				foundAnim = (Animation)pool.get(0);
				pool.remove(0);
				// Copies start finished, so this reset is what lets the first draw show a frame.
				foundAnim.reset();
				result = new Integer(nextHandle++);
				activeAnimations.put(result, foundAnim);
			}
		}
		
		if(foundAnim == null) {
			foundAnim = loader.loadAnimation(animationId);
			if(foundAnim != null) {
				foundAnim.reset();
				result = new Integer(nextHandle++);
				activeAnimations.put(result, foundAnim);
			}
		}
		
		return result;
	}
	
	// loads the animation to get its size
	public Vec2 getAnimationSize(int animationId) {
		Animation foundAnim = null;
		Vec2 result = null;
		ArrayList pool;
		
		// Only the pool is consulted: an id never passed to prepareAnimation has no pool and
		// yields null without loading.
		pool = (ArrayList)pooledAnimations.get(new Integer(animationId));
		if(pool != null) {
			if(!pool.isEmpty()) {
				foundAnim = (Animation)pool.get(0);

				if(foundAnim != null) {
					result = foundAnim.getSize();
				}
			}
			else
			{	
				foundAnim = loader.loadAnimation(animationId);

				if(foundAnim != null) {
					// The loaded copy is pooled so a later acquire can reuse it.
					pool.add(foundAnim);
					result = foundAnim.getSize();
				}
			}
		}
		
		return result;
	}
	
	// loads the animation and adds to the pool
	boolean prepareAnimation(int animationId) {
		boolean result = false;
		Animation foundAnim = null;
		ArrayList pool;

		foundAnim = loader.loadAnimation(animationId);
		if(foundAnim != null) {
			result = true;
			
			// ResourceId of animation is the pool key
			pool = (ArrayList)pooledAnimations.get(new Integer(animationId));
			
			if(pool == null) {
				// Initial capacity only; the list grows as more copies are prepared.
				pool = new ArrayList(5);
				pooledAnimations.put(new Integer(animationId), pool);
			}
			
			// Set animation in the pool
			pool.add(foundAnim);
		}
		
		return result;
	}

	public void resetAnimation(Integer handle) {
		Animation foundAnim = (Animation)activeAnimations.get(handle);
		
		if(foundAnim != null) {
			foundAnim.reset();
		}
	}
	
	boolean drawAnimation(Integer handle, long intervalTime, int x, int y, Canvas canvas) {
		boolean result = false;
		Animation foundAnim;
		
		foundAnim = (Animation)activeAnimations.get(handle);
		if(foundAnim != null) {
			result = foundAnim.draw(intervalTime, x, y, canvas);
		}
		
		return result;
	}

	public boolean isAnimationFinished(Integer handle) {
		Animation foundAnim = (Animation)activeAnimations.get(handle);
		
		if(foundAnim != null) {
			return foundAnim.isFinished();
		}
		
		return false;
	}
}
