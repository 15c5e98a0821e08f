/*
 * Mutable 2D float vector; set and the copy constructor copy both components, so later changes to
 * the source leave the copy alone.
 */
package com.evlavik.katch.lib.items;

public class Vec2 {
	
	public float x = 0.0f;
	public float y = 0.0f;
	
	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public void set(Vec2 vec) {
		this.x = vec.x;
		this.y = vec.y;
	}
	
	public Vec2() {
	}

	public Vec2(Vec2 vec) {
		this.x = vec.x;
		this.y = vec.y;
	}
}
