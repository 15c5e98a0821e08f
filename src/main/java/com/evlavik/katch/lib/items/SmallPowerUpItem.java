/*
 * An animated special item whose catch runs a PointsAction of 10, which calls the level's
 * gainHealth with that amount. Missing it has no action and a miss sound of 0.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class SmallPowerUpItem extends FallingItem {

	private Integer spriteId = 0;

	public SmallPowerUpItem(final Vec2 position, final Vec2 bounds, final int level,
			final float specific_speed_scale, final GameView view, final Level host) {
		super(position, bounds, host);

		this.speed = specific_speed_scale * 60.66f * (1.0f + 0.07f * (level - 1));

		// Uses this.type, which only configure sets to SPECIAL_SMALL_POWER_UP; draw animates this
		// handle.
		this.spriteId = view.acquireAnimation(this.type);

		// add actions
		this.onCatch = new PointsAction(this, host, 10);
		this.onMiss = null;
		this.catchSound = R.raw.brrring3;
		this.missSound = 0;

		this.soundPriority = 2;
	}

	@Override
	protected void configure() {
		this.type = ItemType.SPECIAL_SMALL_POWER_UP;
	}

	@Override
	public void draw(GameView g, long t) {
		g.drawAnimation(this.spriteId, t, (int) this.position.x, (int) this.position.y);
	}

}
