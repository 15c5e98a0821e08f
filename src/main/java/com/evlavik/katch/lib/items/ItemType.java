package com.evlavik.katch.lib.items;

/**
 * The order of the constants matters to anything that relies on ordinal values; add new ones at
 * the end.
 */
public enum ItemType {
	/*
	 * each possible balltype
	 */
	ITEM_NONE, GREEN_BALL, BLUE_BALL, YELLOW_BALL, PURPLE_BALL, CYAN_BALL, RED_BALL,

	/*
	 * each possible special type
	 */
	SPECIAL_POINTS_MULT, SPECIAL_POINTS_DIV, SPECIAL_SMALL_POWER_UP, SPECIAL_SMALL_BOMB, SPECIAL_SLOW_BALLS, SPECIAL_SPEED_BALLS, SPECIAL_LARGE_POWER_UP, SPECIAL_LARGE_BOMB, SPECIAL_INCREASE_BUCKET, SPECIAL_DECREASE_BUCKET, SPECIAL_GOLDEN_EGG, SPECIAL_EXTRA_LIFE,

	/*
	 * the different styles of bucket
	 */
	ITM_BUCKET_SMALL, ITM_BUCKET_NORMAL, ITM_BUCKET_LARGE, ITM_BUCKET_DEATH,
}
