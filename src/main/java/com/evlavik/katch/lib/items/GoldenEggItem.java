/*
 * Golden egg item: a fast-falling pickup whose catch runs a HealthAction of 25 and plays a sound,
 * with no miss action or miss sound.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class GoldenEggItem extends FallingItem {
	public GoldenEggItem(Vec2 pos, Vec2 size, int level, float scaleFactor, Level levelState) {
		super(pos, size, levelState);

		// Level 3 at scale 1 gives 60.66 × 1.14 ≈ 69.15 per 1000 of deltaTime.
		this.speed = (scaleFactor * 60.66F * (1.0F + (level - 1) * 0.07F));
		this.onCatch = new HealthAction(this, levelState, 25);
		this.onMiss = null;
		this.catchSound = R.raw.weeoouuwee;
		this.missSound = 0;
		this.soundPriority = 2;
	}

	@Override
	public void draw(GameView gameView, long deltaTime) {
		gameView.drawSprite(this.type, (int) this.position.x, (int) this.position.y);
	}

	@Override
	protected void configure() {
		this.type = ItemType.SPECIAL_GOLDEN_EGG;
	}
}
