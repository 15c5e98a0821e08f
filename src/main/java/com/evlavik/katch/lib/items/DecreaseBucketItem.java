/*
 * A special item drawn as an animation. Catching it runs TimeBonusAction, which asks the level for
 * a bucket boost. Missing it has no action, and a miss sound of 0.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class DecreaseBucketItem extends FallingItem {

	private Integer spriteId = 0;
	
	public DecreaseBucketItem(final Vec2 position, final Vec2 bounds, final int level, final float specific_speed_scale, final GameView view, final Level host) {
		super(position, bounds, host);
		
		this.speed = specific_speed_scale * 60.66f * (1.0f + 0.07f * (level - 1));

		// this.type must already be set here, because only configure assigns it; the returned
		// handle is what draw animates with the frame time.
		this.spriteId = view.acquireAnimation(this.type);
		
		// add actions
		this.onCatch = new TimeBonusAction(this, host);
		this.onMiss = null;
		this.catchSound = R.raw.ewuuu;
		this.missSound	= 0;
	}

	@Override
	protected void configure() {
		this.type = ItemType.SPECIAL_DECREASE_BUCKET;
	}
	
	@Override
	public void draw(GameView g, long t) {
		g.drawAnimation(this.spriteId, t, (int)this.position.x, (int)this.position.y);
	}

}
