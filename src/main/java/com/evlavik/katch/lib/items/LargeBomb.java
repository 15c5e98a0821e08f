/*
 * Defines a falling bomb that draws an animation at its position truncated to whole pixels and,
 * when caught, runs a CountdownEffect; a miss has no action and no sound.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;

public class LargeBomb extends FallingItem{
	private Integer spriteId = 0;
	
	public LargeBomb(Vec2 p, Vec2 c, int l, float ul, GameView view, Level s){
		super(p, c, s);
		// Speed rises 7% per level above 1: at level 1 it is 60.66 * ul, and at level 11 it is
		// 60.66 * ul * 1.7.
		speed = 60.66f * ul * (1 + (0.07f * (float)(l - 1)));
		// The handle from acquireAnimation is the first argument to drawAnimation in draw.
		spriteId = view.acquireAnimation(type);
		onCatch = new CountdownEffect(this, s, 25);
		onMiss = null;
		catchSound = R.raw.boom_new;
		missSound = 0;
		soundPriority = 2;
	}
	
	@Override
	public void draw(GameView v, long now){
		v.drawAnimation(spriteId, now, (int)position.x, (int)position.y);
	}

	@Override
	protected void configure(){
		type = ItemType.SPECIAL_LARGE_BOMB;
	}
}
