/*
 * A special item drawn as a static sprite. Catching it runs SlowdownAction, which starts a points
 * factor on the level. Missing it does nothing and has a miss sound of 0.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class PointsDivItem extends FallingItem {

	public PointsDivItem(final Vec2 position, final Vec2 bounds, final int level, final float specific_speed_scale, Level host) {
		super(position, bounds, host);
		
		this.speed = specific_speed_scale * 60.66f * (1.0f + 0.07f * (level - 1));

		// add actions
		this.onCatch = new SlowdownAction(this, host);
		this.onMiss = null;
		this.catchSound = R.raw.dingder;
		this.missSound = 0;

		this.soundPriority = 2;
	}

	@Override
	protected void configure() {
		this.type = ItemType.SPECIAL_POINTS_DIV;
	}
	
	@Override
	public void draw(GameView g, long t) {
		g.drawSprite(this.type, (int)this.position.x, (int)this.position.y);
	}

}
