/*
 * Enumerates the possible bonus conditions, including having no bonus.
 */
package com.evlavik.katch.lib.items;

public enum BonusCondition{
	NO_BONUS,
	NO_BALLS_MISSED,
	NO_OBJECTS_MISSED,
	NOTHING_MISSED,
	NO_GREEN_BALLS_MISSED,
	NO_BLUE_BALLS_MISSED;
}
