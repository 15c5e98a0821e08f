/*
 * Green ball item: a catch runs a HealthAction of 5 and a miss runs a CountdownEffect of 2, each
 * with its own sound.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class GreenBallItem extends FallingItem {
	public GreenBallItem(Vec2 position, Vec2 size, int level, float scaleFactor, Level levelState) {
		super(position, size, levelState);

		// Speed grows 7% per level: level 5 at scale 1 gives 34.66 × 1.28 ≈ 44.36.
		this.speed = (scaleFactor * 34.66F * (1.0F + (level - 1) * 0.07F));
		this.onCatch = new HealthAction(this, levelState, 5);
		this.onMiss = new CountdownEffect(this, levelState, 2);
		this.catchSound = R.raw.weep;
		this.missSound = R.raw.boink;
		this.soundPriority = 1;
	}

	@Override
	public void draw(GameView gameView, long deltaTime) {
		gameView.drawSprite(this.type, (int) this.position.x, (int) this.position.y);
	}

	@Override
	protected void configure() {
		this.type = ItemType.GREEN_BALL;
	}
}
