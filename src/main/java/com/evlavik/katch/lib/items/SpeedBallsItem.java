/*
 * A special item drawn as a static sprite. Catching it runs SpeedBoostAction, which starts a ball
 * speed change on the level. It has no miss action, and its sounds use priority 2.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class SpeedBallsItem extends FallingItem {

	public SpeedBallsItem(final Vec2 position, final Vec2 bounds, final int level, final float specific_speed_scale, final Level host) {
		super(position, bounds, host);
		
		this.speed = specific_speed_scale * 60.66f * (1.0f + 0.07f * (level - 1));

		// add actions
		this.onCatch = new SpeedBoostAction(this, host);
		this.onMiss = null;
		this.catchSound = R.raw.ouuuuwee;
		this.missSound = 0;

		this.soundPriority = 2;
	}

	@Override
	protected void configure() {
		this.type = ItemType.SPECIAL_SPEED_BALLS;
	}
	
	@Override
	public void draw(GameView g, long t) {
		g.drawSprite(this.type, (int)this.position.x, (int)this.position.y);
	}

}
