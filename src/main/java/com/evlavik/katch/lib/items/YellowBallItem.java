/*
 * A yellow ball that falls at a speed scaled by level; catching it runs a HealthAction of 10 and
 * missing it runs a CountdownEffect of 5. Its catch and miss sounds use priority 1.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class YellowBallItem extends FallingItem {

	public YellowBallItem(final Vec2 position, final Vec2 bounds, final int level, final float specific_speed_scale, Level host) {
		super(position, bounds, host);
		
		// Level 4 with scale 1.0 gives 52 × 1.21 = 62.92.
		this.speed = specific_speed_scale * 52.0f * (1.0f + 0.07f * (level - 1)); 

		// add actions
		this.onCatch = new HealthAction(this, host, 10);
		this.onMiss = new CountdownEffect(this, host, 5);
		this.catchSound = 0;
		this.catchSound = R.raw.weep;
		this.missSound	= R.raw.boink;
		
		this.soundPriority = 1;
	}

	@Override
	protected void configure() {
		this.type = ItemType.YELLOW_BALL;
	}

	@Override
	public void draw(GameView g, long t) {
		g.drawSprite(this.type, (int)this.position.x, (int)this.position.y);
	}
	
}
