/*
 * Checks LevelGenerator.generate with speed 1.0, 20, a width of 100 and a given number of spare
 * lives. The tests cover the ball count per level, the bonus condition, the gaps between spawns, x
 * offsets inside the width, which types may appear at which level, and how many extra lives a run
 * of levels holds. One generator is reused across calls, so state that persists between levels is
 * tested as well.
 */
package com.evlavik.katch.lib.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class LevelGeneratorTest {
	private final LevelGenerator generator = new LevelGenerator();

	private List<BallSpawn> generate(int level, int lives) {
		// generate returns a raw collection, which is copied into a typed list.
		return new ArrayList<BallSpawn>(generator.generate(level, 1.0f, 20, 100, lives));
	}

	@Test
	public void levelsGrowByFiveBallsUpToSeventyFiveAndChangeTheirBonusCondition() {
		int[] levels = { 1, 6, 7, 11, 12, 19, 20 };
		// Level 1 has 45 balls, and each level adds 5, so level 6 has 70; from level 7 the count
		// stays at 75.
		int[] counts = { 45, 70, 75, 75, 75, 75, 75 };
		// The bonus condition is no balls missed up to level 11, no green balls missed from level
		// 12, and no blue balls missed at level 20.
		BonusCondition[] bonuses = { BonusCondition.NO_BALLS_MISSED, BonusCondition.NO_BALLS_MISSED,
				BonusCondition.NO_BALLS_MISSED, BonusCondition.NO_BALLS_MISSED,
				BonusCondition.NO_GREEN_BALLS_MISSED, BonusCondition.NO_GREEN_BALLS_MISSED,
				BonusCondition.NO_BLUE_BALLS_MISSED };
		for (int i = 0; i < levels.length; i++) {
			assertEquals(counts[i], generate(levels[i], 1).size());
			assertEquals(bonuses[i], generator.getBonus());
		}
	}

	@Test
	public void spawnsComeInOrderTwentyFiveToFiftyTicksApartInsideTheWidth() {
		List<BallSpawn> spawns = generate(1, 1);
		Set<ItemType> types = new LinkedHashSet<ItemType>();
		// Gaps are measured from tick 1, so the first spawn also comes 25 to 50 ticks in.
		int previous = 1;
		for (BallSpawn spawn : spawns) {
			int gap = spawn.appearTime - previous;
			assertTrue("gap " + gap, gap >= 25 && gap <= 50);
			assertTrue(spawn.xOffset >= 0 && spawn.xOffset < 100);
			// At level 1 only types up to RED_BALL in enum order appear.
			assertTrue(spawn.ballType.ordinal() <= ItemType.RED_BALL.ordinal());
			types.add(spawn.ballType);
			previous = spawn.appearTime;
		}
		// getPickupTypes lists each type that spawned once, in the order of its first appearance.
		assertEquals(new ArrayList<ItemType>(types), generator.getPickupTypes());

		// At level 3 every spawn falls in the enum range from GREEN_BALL to SPECIAL_POINTS_DIV.
		Set<ItemType> allowed = EnumSet.range(ItemType.GREEN_BALL, ItemType.SPECIAL_POINTS_DIV);
		for (BallSpawn spawn : generate(3, 1)) {
			assertTrue(spawn.ballType.toString(), allowed.contains(spawn.ballType));
		}
		previous = 1;
		for (BallSpawn spawn : generate(31, 1)) {
			// By level 31 the gaps shrink to at most 29 ticks.
			assertTrue(spawn.appearTime - previous <= 29);
			previous = spawn.appearTime;
		}
	}

	@Test
	public void extraLivesComeThreeTimesAtMostTwoLevelsApartAndOnlyWithoutSpareLives() {
		List<Integer> lifeLevels = new ArrayList<Integer>();
		// With no spare lives, each level from 12 to 60 holds at most one extra life. Exactly
		// three levels hold one, at least two levels apart.
		for (int level = 12; level <= 60; level++) {
			int lives = 0;
			for (BallSpawn spawn : generate(level, 0)) {
				lives += spawn.ballType == ItemType.SPECIAL_EXTRA_LIFE ? 1 : 0;
			}
			assertTrue(lives <= 1);
			if (lives == 1) {
				lifeLevels.add(level);
			}
		}
		assertEquals(3, lifeLevels.size());
		assertTrue(lifeLevels.get(1) - lifeLevels.get(0) >= 2 && lifeLevels.get(2) - lifeLevels.get(1) >= 2);

		// A fresh generator with one spare life never places an extra life in the same levels.
		LevelGenerator withSpareLife = new LevelGenerator();
		for (int level = 12; level <= 60; level++) {
			for (Object spawn : withSpareLife.generate(level, 1.0f, 20, 100, 1)) {
				assertTrue(((BallSpawn) spawn).ballType != ItemType.SPECIAL_EXTRA_LIFE);
			}
		}
	}
}
