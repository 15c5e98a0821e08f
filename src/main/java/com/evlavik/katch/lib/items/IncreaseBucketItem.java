package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

/**
 * A pickup that boosts the bucket for 2000 ms when caught. It draws itself as an animation, not as a
 * sprite.
 */
public class IncreaseBucketItem extends FallingItem {
	private Integer spriteId = Integer.valueOf(0);

	public IncreaseBucketItem(Vec2 position, Vec2 size, int level, float scaleFactor, GameView gameView, Level levelState) {
		super(position, size, levelState);

		this.speed = (scaleFactor * 60.66F * (1.0F + (level - 1) * 0.07F));
		// Runs after configure() in the super constructor, so the type is already
		// SPECIAL_INCREASE_BUCKET here.
		this.spriteId = gameView.acquireAnimation(this.type);
		this.onCatch = new IncreaseBucketEffect(this, levelState);
		this.onMiss = null;
		this.catchSound = R.raw.peewing;
		this.missSound = 0;
		this.soundPriority = 2;
	}

	@Override
	public void draw(GameView gameView, long deltaTime) {
		gameView.drawAnimation(this.spriteId, deltaTime, (int) this.position.x, (int) this.position.y);
	}

	@Override
	protected void configure() {
		this.type = ItemType.SPECIAL_INCREASE_BUCKET;
	}
}
