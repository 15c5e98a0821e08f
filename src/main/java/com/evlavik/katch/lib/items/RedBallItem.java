/*
 * Red ball on the faster 78 base; a catch runs HealthAction with 18, and a miss runs
 * CountdownEffect, which takes 9 health from the level.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class RedBallItem extends FallingItem {

	public RedBallItem(Vec2 pos, Vec2 accel, int stage, float modifier,
			Level host) {
		super(pos, accel, host);

		// Stage 5 with modifier 1 gives 1.28 * 78, about 99.84, against 60.66 * 1.28 for a purple
		// ball.
		speed = (1.0f + ((stage - 1) * 0.07f)) * (modifier * 78.0f);

		onCatch = new HealthAction(this, host, 18);

		onMiss = new CountdownEffect(this, host, 9);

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
		type = ItemType.RED_BALL;
	}

}
