/*
 * Slow-balls pickup falling at the 60.66 base speed, growing 7% per stage; a catch runs
 * SlowDownEffect, while a miss has no action and no sound, and sound priority is 2.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class SlowBallsItem extends FallingItem {

	public SlowBallsItem(Vec2 pos, Vec2 accel, int stage, float modifier,
			Level host) {
		super(pos, accel, host);

		speed = (1.0f + ((stage - 1) * 0.07f)) * (modifier * 60.66f);

		onCatch = new SlowDownEffect(this, host);

		onMiss = null;

		catchSound = R.raw.weeouuu2;
		missSound = 0;
		soundPriority = 2;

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
		type = ItemType.SPECIAL_SLOW_BALLS;
	}
}
