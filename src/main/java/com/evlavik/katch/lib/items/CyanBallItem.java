/*
 * A cyan ball, the fastest of the plain balls, that falls at a speed scaled by level; catching it
 * runs a HealthAction of 15 and missing it runs a CountdownEffect of 7.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class CyanBallItem extends FallingItem {

	public CyanBallItem(final Vec2 position, final Vec2 bounds, final int level, final float specific_speed_scale, Level host) {
		super(position, bounds, host);
		
		// At level 2 with scale 1.0: 69.33 × 1.07 ≈ 74.18.
		this.speed = specific_speed_scale * 69.33f * (1.0f + 0.07f * (level - 1)); 

		// add actions
		this.onCatch = new HealthAction(this, host, 15);
		this.onMiss = new CountdownEffect(this, host, 7);
		this.catchSound = R.raw.weep;
		this.missSound	= R.raw.boink;
		
		this.soundPriority = 1;
	}

	@Override
	protected void configure() {
		this.type = ItemType.CYAN_BALL;
	}

	@Override
	public void draw(GameView g, long t) {
    	g.drawSprite(this.type, (int)this.position.x, (int)this.position.y);
	}

}
