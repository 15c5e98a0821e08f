/*
 * Four bonus kinds: none, points, health and life.
 */
package com.evlavik.katch.lib.items;

public enum BonusType {
	BONUS_NONE,
	BONUS_POINTS,
	BONUS_HEALTH,
	BONUS_LIFE
}
