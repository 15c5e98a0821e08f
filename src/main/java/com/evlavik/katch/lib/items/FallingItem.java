/*
 * Base for one falling object. The level calls advance each tick to move it down, checkCatch to
 * settle it against the bucket or the floor, and draw to render it. checkCatch moves it from
 * FALLING to DONE once, running the catch or miss action and sound; advance then returns false so
 * the level drops it. Subclasses set speed, actions and sounds in their constructors and the item
 * type in configure.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.katch.lib.SoundPlayer;

public abstract class FallingItem {
	protected SoundPlayer hud = null;
	protected Level level = null;

	protected ItemType type = ItemType.ITEM_NONE;

	protected float speed = 0.0F;

	protected Vec2 position = null;

	protected Action onCatch = null;
	protected Action onMiss = null;

	/**
	 * Zero means no sound is played.
	 */
	protected int catchSound = 0;
	protected int missSound = 0;
	protected int soundPriority = 1;

	private Vec2 size = null;
	private FallState state = FallState.FALLING;

	public FallingItem(Vec2 pos, Vec2 size, Level level) {
		this.position = pos;
		this.size = size;

		this.hud = level.getHud();
		this.level = level;

		// This runs before the subclass's own field initializers and constructor body, so
		// overrides may only set superclass fields.
		configure();
	}
	
	public void reset()
	{
		this.state = FallState.FALLING;
	}

	public boolean advance(long deltaTime) {
		// The item moves even when DONE; speed 60 with deltaTime 20 adds 1.2.
		this.position.y += this.speed * (deltaTime / 1000.0F);

		if (this.state == FallState.DONE) {
			return false;
		}

		return true;
	}

	/**
	 * The first test to pass ends the item: it overlaps the bucket horizontally and its bottom is
	 * below the bucket's top, or else its bottom reaches floorY. This runs at most once per
	 * item.
	 */
	public void checkCatch(CatchBucket bucket, int floorY) {
		if (this.state == FallState.FALLING) {
			Vec2 bucketPosition = bucket.getPosition();
			Vec2 bucketSize = bucket.getCurrentBounds();

			if ((this.position.x + this.size.x > bucketPosition.x)
					&& (this.position.x < bucketPosition.x + bucketSize.x)
					&& (this.position.y + this.size.y > bucketPosition.y)) {
				this.state = FallState.DONE;

				if (this.onCatch != null) {
					this.onCatch.apply();
				}

				if (this.catchSound != 0) {
					this.hud.playSound(this.catchSound, this.soundPriority, false);
				}
			} else if (this.position.y + this.size.y >= floorY) {
				this.state = FallState.DONE;

				this.level.recordMiss(this.type);

				if (this.onMiss != null) {
					this.onMiss.apply();
				}

				if (this.missSound != 0) {
					this.hud.playSound(this.missSound, this.soundPriority, false);
				}
			}
		}
	}

	public abstract void draw(GameView gameView, long deltaTime);

	protected abstract void configure();
}
