/*
 * Purple ball falling at the 60.66 base speed; a catch runs HealthAction with 12, and a miss runs
 * CountdownEffect, which takes 6 health from the level.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class PurpleBallItem extends FallingItem {

	public PurpleBallItem(Vec2 pos, Vec2 accel, int stage, float modifier,
			Level host) {
		super(pos, accel, host);

		// Stage 3 with modifier 1 gives 1.14 * 60.66, about 69.15.
		speed = (1.0f + ((stage - 1) * 0.07f)) * (modifier * 60.66f);

		onCatch = new HealthAction(this, host, 12);

		onMiss = new CountdownEffect(this, host, 6);

		catchSound = R.raw.weep;
		missSound = R.raw.boink;
		soundPriority = 1;

	}

	/*
	 * do draw stuff here
	 */
	@Override
	public void draw(GameView view, long ticks) {
		view.drawSprite(type, (int) position.x, (int) position.y);
	}

	@Override
	protected void configure() {
		type = ItemType.PURPLE_BALL;
	}

}
