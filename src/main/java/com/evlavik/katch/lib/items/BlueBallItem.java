/*
 * A blue ball that falls at a speed scaled by level; catching it runs a HealthAction of 7 and
 * missing it runs a CountdownEffect of 3, with priority-1 sounds.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class BlueBallItem extends FallingItem {

	public BlueBallItem(final Vec2 position, final Vec2 bounds, final int level, final float specific_speed_scale, Level host) {
		super(position, bounds, host);

		// Speed rises 7% per level above 1: scale 1.0 at level 3 gives 49 × 1.14 = 55.86.
		this.speed = specific_speed_scale * 49.0f * (1.0f + 0.07f * (level - 1));

		this.onCatch = new HealthAction(this, host, 7);
		this.onMiss = new CountdownEffect(this, host, 3);
		this.catchSound = R.raw.weep;
		this.missSound = R.raw.boink;

		this.soundPriority = 1;
	}

	@Override
	protected void configure() {
		this.type = ItemType.BLUE_BALL;
	}

	@Override
	public void draw(GameView g, long t) {
		g.drawSprite(this.type, (int) this.position.x, (int) this.position.y);
	}

}
