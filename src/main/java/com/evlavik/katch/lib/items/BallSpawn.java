package com.evlavik.katch.lib.items;

public class BallSpawn {

	public ItemType ballType; // type of the ball that will spawn
	public int appearTime = 0; // when in the level, in ticks
	public int xOffset = 0; // horizontal coordinates to spawn

	/**
	 * The generator argument is not stored; only the type is kept, and timing and offset are
	 * filled in later by LevelGenerator.generate.
	 */
	public BallSpawn(LevelGenerator gen, ItemType t) {
		ballType = t;
	}
}
