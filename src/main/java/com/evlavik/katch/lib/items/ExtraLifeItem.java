/*
 * An animated special item whose catch runs ExtraLifeAction, which calls the level's gainLife with
 * 1. It has no miss action, its miss sound is 0, and its sounds use priority 2.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class ExtraLifeItem extends FallingItem {

	private Integer spriteId = 0;

	public ExtraLifeItem(final Vec2 position, final Vec2 bounds, final int level, final float specific_speed_scale,
			final GameView g, final Level host) {
		super(position, bounds, host);

		this.speed = specific_speed_scale * 60.66f * (1.0f + 0.07f * (level - 1));

		// Uses this.type, which only configure sets to SPECIAL_EXTRA_LIFE; draw reuses the handle
		// every frame.
		this.spriteId = g.acquireAnimation(this.type);

		// add actions
		this.onCatch = new ExtraLifeAction(this, host);
		this.onMiss = null;
		this.catchSound = R.raw.brrring3;
		this.missSound = 0;

		this.soundPriority = 2;
	}

	@Override
	protected void configure() {
		this.type = ItemType.SPECIAL_EXTRA_LIFE;
	}

	@Override
	public void draw(GameView g, long t) {
		g.drawAnimation(this.spriteId, t, (int) this.position.x, (int) this.position.y);
	}

}
