/*
 * Points-multiplier pickup with a ScoreBoostEffect on catch, no miss action or miss sound, and
 * sound priority 2.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class PointsMultItem extends FallingItem {

	public PointsMultItem(Vec2 pos, Vec2 accel, int stage, float modifier,
			Level host) {
		super(pos, accel, host);

		// Speed rises 7% per stage from modifier * 60.66: stage 1 with modifier 1 gives 60.66,
		// stage 11 gives 1.7 * 60.66, about 103.1.
		speed = (1.0f + ((stage - 1) * 0.07f)) * (modifier * 60.66f);

		onCatch = new ScoreBoostEffect(this, host);
		onMiss = null;

		catchSound = R.raw.derding;
		missSound = 0;
		soundPriority = 2;

	}

	@Override
	public void draw(GameView view, long ticks) {
		view.drawSprite(type, (int) position.x, (int) position.y);
	}

	@Override
	protected void configure() {
		type = ItemType.SPECIAL_POINTS_MULT;
	}

}
