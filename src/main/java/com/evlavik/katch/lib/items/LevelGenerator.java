/*
 * Builds the spawn list for one level. generate zeroes the per-level counters, fixes the ball
 * count and bonus condition from the level number, and draws one item type per ball from a
 * Gaussian sample. The six colours fill the centre of the draw, and the tails become specials
 * whose variety widens as the level rises. Each spawn then gets a rising appear time and a random
 * horizontal offset. getPickupTypes and getBonus report the last generate call, while lives and
 * nextLifeLevel are not reset by generate and carry over between levels.
 */
package com.evlavik.katch.lib.items;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class LevelGenerator {

	// current level and how many balls we have to spawn
	private int level = 1;
	private int ballCount = 0;

	// condition for the level bonus
	private BonusCondition bonus = BonusCondition.NO_BONUS;

	// extra lives handed out so far (at most 3)
	private int lives = 0;
	/**
	 * Lowest level at which another extra life may spawn, set to the granting level plus 2.
	 */
	private int nextLifeLevel = 0;

	/**
	 * Lives the player had when generate was last called; an extra life is offered only while this
	 * is below 1.
	 */
	private int playerLives = 0;

	/**
	 * Distinct item types of the last generated level in first-appearance order; a type is added
	 * when its counter goes from 0 to 1.
	 */
	private ArrayList pickupTypes = new ArrayList();

	/**
	 * Reused list that generate clears, refills and returns itself, so a list obtained from an
	 * earlier call changes when generate runs again.
	 */
	private ArrayList spawns = new ArrayList();

	/**
	 * Per-colour tallies; generate zeroes them first so each 'count == 0' check detects the first
	 * occurrence of that type in the current level.
	 */
	int greenCount = 0;
	int blueCount = 0;
	int yellowCount = 0;
	int purpleCount = 0;
	int cyanCount = 0;
	int redCount = 0;

	/**
	 * Number of draws outside the colour band of -4 to 4 that went to the level-dependent tail
	 * branch; on level 1 those are still balls.
	 */
	int spawnedCount = 0;

	/**
	 * Per-special tallies, reset by generate; besides first-occurrence tracking, smallPowerUpCount
	 * caps small power ups at 2 and largePowerUpCount caps large power ups at 1 per level.
	 */
	int pointsMultCount = 0;
	int pointsDivCount = 0;
	int smallPowerUpCount = 0;
	int smallBombCount = 0;
	int slowBallsCount = 0;
	int speedBallsCount = 0;
	int largePowerUpCount = 0;
	int largeBombCount = 0;
	int increaseBucketCount = 0;
	int decreaseBucketCount = 0;
	int goldenEggCount = 0;
	int extraLifeCount = 0;

	public LevelGenerator() {

	}

	/**
	 * lvl chooses ball count, bonus and special mix; frameInterval turns the accumulated delay
	 * into frame counts, spawnWidth bounds the offsets and currentLives gates the extra life.
	 */
	public ArrayList generate(int lvl, float ratio, long frameInterval,
			int spawnWidth, int currentLives) {
		greenCount = 0;
		blueCount = 0;
		yellowCount = 0;
		purpleCount = 0;
		cyanCount = 0;
		redCount = 0;

		spawnedCount = 0;

		pointsMultCount = 0;
		pointsDivCount = 0;
		smallPowerUpCount = 0;
		smallBombCount = 0;
		slowBallsCount = 0;
		speedBallsCount = 0;
		largePowerUpCount = 0;
		largeBombCount = 0;
		increaseBucketCount = 0;
		decreaseBucketCount = 0;
		goldenEggCount = 0;
		extraLifeCount = 0;

		level = lvl;
		// level 1 is 45 balls
		ballCount = 45 + ((level - 1) * 5);

		// The cap is reached at level 7 (45 + 6 * 5 = 75); level 9 would give 85 and is clamped. A
		// level of -8 or lower gives zero or a negative count, and the draw loop then adds
		// nothing.
		if (ballCount > 75) {
			ballCount = 75;
		}
		playerLives = currentLives;

		// Clearing here, with the zeroed counters above, keeps the previous level's results out of
		// this one; the same list objects are reused rather than replaced.
		spawns.clear();
		pickupTypes.clear();

		// Levels 1 to 11 require no misses at all, 12 to 19 no green misses, and any other value,
		// including 20 and above or a level below 1, no blue misses.
		if (1 <= level && level < 12) {
			bonus = BonusCondition.NO_BALLS_MISSED;
		} else if (12 <= level && level < 20) {
			bonus = BonusCondition.NO_GREEN_BALLS_MISSED;
		} else {
			bonus = BonusCondition.NO_BLUE_BALLS_MISSED;
		}

		// pick numbers
		Random rand = new Random();
		// A fresh unseeded Random per call, so equal arguments generally give different levels.
		// Every branch below adds exactly one spawn per draw, so spawns ends with ballCount
		// entries.
		int cnt = 0;

		while (cnt < ballCount) {
			// normally distributed value with a standard deviation of 3
			double dbl = rand.nextGaussian() * 3.0;
			cnt++;
			// the six balls share the band from -4 to 4; each type is
			// listed in pickupTypes the first time it appears
			if (dbl <= 0.666666 && dbl >= -0.666666) {
				// Each colour band is 0.666666 wide on both sides of zero; with the deviation of
				// 3, green (|dbl| <= 0.666666, about 18% of draws) is the most common and each
				// colour further out is rarer, red being about 8%.
				spawns.add(new BallSpawn(this, ItemType.GREEN_BALL));

				if (greenCount == 0) {
					pickupTypes.add(ItemType.GREEN_BALL);
				}

				greenCount++;
			} else if ((dbl > 0.666666 && dbl <= 1.333333)
					|| (dbl < -0.666666 && dbl >= -1.333333)) {
				spawns.add(new BallSpawn(this, ItemType.BLUE_BALL));

				if (blueCount == 0) {
					pickupTypes.add(ItemType.BLUE_BALL);
				}

				blueCount++;
			} else if ((dbl > 1.333333 && dbl <= 2.0)
					|| (dbl < -1.333333 && dbl >= -2.0)) {
				spawns.add(new BallSpawn(this, ItemType.YELLOW_BALL));

				if (yellowCount == 0) {
					pickupTypes.add(ItemType.YELLOW_BALL);
				}

				yellowCount++;
			} else if ((dbl > 2.0 && dbl <= 2.666666)
					|| (dbl < -2.0 && dbl >= -2.666666)) {
				spawns.add(new BallSpawn(this, ItemType.PURPLE_BALL));

				if (purpleCount == 0) {
					pickupTypes.add(ItemType.PURPLE_BALL);
				}

				purpleCount++;
			} else if ((dbl > 2.666666 && dbl <= 3.333333)
					|| (dbl < -2.666666 && dbl >= -3.333333)) {
				spawns.add(new BallSpawn(this, ItemType.CYAN_BALL));

				if (cyanCount == 0) {
					pickupTypes.add(ItemType.CYAN_BALL);
				}

				cyanCount++;
			} else if ((dbl > 3.333333 && dbl <= 4.0)
					|| (dbl < -3.333333 && dbl >= -4.0)) {
				spawns.add(new BallSpawn(this, ItemType.RED_BALL));

				if (redCount == 0) {
					pickupTypes.add(ItemType.RED_BALL);
				}

				redCount++;
			} else {
				// About 18% of draws land beyond 4 in size (beyond 1.333 deviations). On level 1
				// they still become balls: purple out to 4.666666, cyan out to about 5.33, and red
				// for anything farther, so level 1 has no specials.
				if (level == 1) {
					if ((dbl > 4.0 && dbl <= 4.666666)
							|| (dbl < -4.0 && dbl >= -4.666666)) {
						spawns.add(new BallSpawn(this, ItemType.PURPLE_BALL));

						if (purpleCount == 0) {
							pickupTypes.add(ItemType.PURPLE_BALL);
						}

						purpleCount++;
					} else if ((dbl > 4.666666 && dbl <= 5.33333)
							|| (dbl < -4.666666 && dbl >= -5.333333)) {
						spawns.add(new BallSpawn(this, ItemType.CYAN_BALL));

						if (cyanCount == 0) {
							pickupTypes.add(ItemType.CYAN_BALL);
						}

						cyanCount++;
					} else {
						spawns.add(new BallSpawn(this, ItemType.RED_BALL));

						if (redCount == 0) {
							pickupTypes.add(ItemType.RED_BALL);
						}

						redCount++;
					}
				} else if (level == 2 || level == 3) {

					// dbl is already beyond 4 in size here, so its sign alone splits these draws
					// about evenly between multiplier and divider.
					if (dbl >= 0.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_MULT));

						if (pointsMultCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
						}

						pointsMultCount++;
					} else {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_DIV));

						if (pointsDivCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_DIV);
						}

						pointsDivCount++;
					}
				} else if (level == 4 || level == 5) {
					// points mult, points div, bucket size

					double tmpDbl = rand.nextGaussian();
					// A second, unscaled Gaussian picks the special: |tmpDbl| <= 1 (about 68%)
					// gives multiplier or divider by sign, and the tails beyond 1 in size (about
					// 16% each) give bucket increase or decrease. The four ranges cover every
					// value.
					if (tmpDbl <= 1.0 && tmpDbl >= 0.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_MULT));

						if (pointsMultCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
						}

						pointsMultCount++;
					} else if (tmpDbl < 0.0 && tmpDbl >= -1.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_DIV));

						if (pointsDivCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_DIV);
						}

						pointsDivCount++;
					} else if (tmpDbl > 1.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_INCREASE_BUCKET));

						if (increaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_INCREASE_BUCKET);
						}

						increaseBucketCount++;
					} else if (tmpDbl < -1.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_DECREASE_BUCKET));

						if (decreaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_DECREASE_BUCKET);
						}

						decreaseBucketCount++;
					}
				} else if (level == 6 || level == 7) {
					// points mult, points div, bucket size, slow balls,
					// speed balls

					double tmpDbl = rand.nextGaussian();
					// Bands of about 0.667 per side: multiplier or divider near zero (about 25%
					// each), then bucket increase or decrease (about 16% each), and beyond 1.3333
					// in size (about 9% each) slow or speed balls.
					if (tmpDbl <= 0.66666 && tmpDbl >= 0.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_MULT));

						if (pointsMultCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
						}

						pointsMultCount++;
					} else if (tmpDbl < 0.0 && tmpDbl >= -0.66666) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_DIV));

						if (pointsDivCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_DIV);
						}

						pointsDivCount++;

					} else if (tmpDbl > 0.66666 && tmpDbl <= 1.3333) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_INCREASE_BUCKET));

						if (increaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_INCREASE_BUCKET);
						}

						increaseBucketCount++;
					} else if (tmpDbl < -0.6666 && tmpDbl >= -1.3333) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_DECREASE_BUCKET));

						if (decreaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_DECREASE_BUCKET);
						}

						decreaseBucketCount++;
					} else if (tmpDbl > 1.3333) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SLOW_BALLS));

						if (slowBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SLOW_BALLS);
						}

						slowBallsCount++;
					} else if (tmpDbl < -1.3333) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SPEED_BALLS));

						if (speedBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SPEED_BALLS);
						}

						speedBallsCount++;
					}
				} else if (level == 8 || level == 9) {
					// as above, plus small power up and small bomb

					double tmpDbl = rand.nextGaussian();
					// Half-unit bands: multiplier or divider, bucket increase or decrease, slow or
					// speed, then beyond 1.5 in size small power up or small bomb, each side about
					// 6.7% of these draws.
					if (tmpDbl <= 0.5 && tmpDbl >= 0.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_MULT));

						if (pointsMultCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
						}

						pointsMultCount++;
					} else if (tmpDbl < 0.0 && tmpDbl >= -0.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_DIV));

						if (pointsDivCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_DIV);
						}

						pointsDivCount++;
					} else if (tmpDbl > 0.5 && tmpDbl <= 1.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_INCREASE_BUCKET));

						if (increaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_INCREASE_BUCKET);
						}

						increaseBucketCount++;
					} else if (tmpDbl < -0.5 && tmpDbl >= -1.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_DECREASE_BUCKET));

						if (decreaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_DECREASE_BUCKET);
						}

						decreaseBucketCount++;
					} else if (tmpDbl > 1.0 && tmpDbl <= 1.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SLOW_BALLS));

						if (slowBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SLOW_BALLS);
						}

						slowBallsCount++;
					} else if (tmpDbl < -1.0 && tmpDbl >= -1.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SPEED_BALLS));

						if (speedBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SPEED_BALLS);
						}

						speedBallsCount++;
					} else if (tmpDbl > 1.5) {
						// at most two small power ups per level
						if (smallPowerUpCount < 2) {
							// Once two small power ups exist this level, further draws in this
							// band become bucket increases, so the spawn count is unchanged.
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_SMALL_POWER_UP));

							if (smallPowerUpCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_SMALL_POWER_UP);
							}

							smallPowerUpCount++;
						} else {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_INCREASE_BUCKET));

							if (increaseBucketCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_INCREASE_BUCKET);
							}

							increaseBucketCount++;
						}
					} else if (tmpDbl < -1.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SMALL_BOMB));

						if (smallBombCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SMALL_BOMB);
						}

						smallBombCount++;
					}
				} else if (level == 10 || level == 11) {
					// as above, plus large power up and large bomb

					double tmpDbl = rand.nextGaussian();
					// Same bands as levels 8 and 9, but small power up and small bomb now sit
					// between 1.5 and 2 in size, and beyond 2 (about 2.3% per side) come large
					// power up or large bomb.
					if (tmpDbl <= 0.5 && tmpDbl >= 0.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_MULT));

						if (pointsMultCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
						}

						pointsMultCount++;
					} else if (tmpDbl < 0.0 && tmpDbl >= -0.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_DIV));

						if (pointsDivCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_DIV);
						}

						pointsDivCount++;
					} else if (tmpDbl > 0.5 && tmpDbl <= 1.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_INCREASE_BUCKET));

						if (increaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_INCREASE_BUCKET);
						}

						increaseBucketCount++;
					} else if (tmpDbl < -0.5 && tmpDbl >= -1.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_DECREASE_BUCKET));

						if (decreaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_DECREASE_BUCKET);
						}

						decreaseBucketCount++;
					} else if (tmpDbl > 1.0 && tmpDbl <= 1.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SLOW_BALLS));

						if (slowBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SLOW_BALLS);
						}

						slowBallsCount++;
					} else if (tmpDbl < -1.0 && tmpDbl >= -1.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SPEED_BALLS));

						if (speedBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SPEED_BALLS);
						}

						speedBallsCount++;
					} else if (tmpDbl > 1.5 && tmpDbl <= 2.0) {

						if (smallPowerUpCount < 2) {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_SMALL_POWER_UP));

							if (smallPowerUpCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_SMALL_POWER_UP);
							}

							smallPowerUpCount++;
						} else {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_INCREASE_BUCKET));

							if (increaseBucketCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_INCREASE_BUCKET);
							}

							increaseBucketCount++;
						}
					} else if (tmpDbl < -1.5 && tmpDbl >= -2.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SMALL_BOMB));

						if (smallBombCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SMALL_BOMB);
						}

						smallBombCount++;
					} else if (tmpDbl > 2.0) {

						// at most one large power up per level
						if (largePowerUpCount < 1) {
							// Later draws in this band fall back to a points multiplier, keeping
							// one spawn per draw.
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_LARGE_POWER_UP));

							if (largePowerUpCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_LARGE_POWER_UP);
							}

							largePowerUpCount++;
						} else {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_POINTS_MULT));

							if (pointsMultCount == 0) {
								pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
							}

							pointsMultCount++;
						}
					} else if (tmpDbl < -2.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_LARGE_BOMB));

						if (largeBombCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_LARGE_BOMB);
						}

						largeBombCount++;
					}
				} else {
					// later levels, every special can appear
					double tmpDbl = rand.nextGaussian() * 3.0;

					// This branch also takes level 0 and below. The draw is scaled by 3 and cut
					// into 0.7-wide bands; every range out to 3.5 in size is tested first, so only
					// values above 3.5 (golden egg) or below -3.5 (extra life or golden egg)
					// remain, each about 12% of draws.
					if (tmpDbl <= 0.7 && tmpDbl >= 0.0) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_MULT));

						if (pointsMultCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
						}

						pointsMultCount++;
					} else if (tmpDbl < 0.0 && tmpDbl >= -0.7) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_POINTS_DIV));

						if (pointsDivCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_POINTS_DIV);
						}

						pointsDivCount++;

					} else if (tmpDbl > 0.7 && tmpDbl <= 1.4) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_INCREASE_BUCKET));

						if (increaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_INCREASE_BUCKET);
						}

						increaseBucketCount++;
					} else if (tmpDbl < -0.7 && tmpDbl >= -1.4) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_DECREASE_BUCKET));

						if (decreaseBucketCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_DECREASE_BUCKET);
						}

						decreaseBucketCount++;
					} else if (tmpDbl > 1.4 && tmpDbl <= 2.1) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SLOW_BALLS));

						if (slowBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SLOW_BALLS);
						}

						slowBallsCount++;
					} else if (tmpDbl < -1.4 && tmpDbl >= -2.1) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SPEED_BALLS));

						if (speedBallsCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SPEED_BALLS);
						}

						speedBallsCount++;
					} else if (tmpDbl > 2.1 && tmpDbl <= 2.8) {

						// Same caps as levels 8 to 11: at most two small power ups and one large
						// power up, with the overflow becoming bucket increases and multipliers.
						if (smallPowerUpCount < 2) {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_SMALL_POWER_UP));

							if (smallPowerUpCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_SMALL_POWER_UP);
							}

							smallPowerUpCount++;
						} else {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_INCREASE_BUCKET));

							if (increaseBucketCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_INCREASE_BUCKET);
							}

							increaseBucketCount++;
						}
					} else if (tmpDbl < -2.1 && tmpDbl >= -2.8) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_SMALL_BOMB));

						if (smallBombCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_SMALL_BOMB);
						}

						smallBombCount++;
					} else if (tmpDbl > 2.8 && tmpDbl <= 3.5) {
						if (largePowerUpCount < 1) {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_LARGE_POWER_UP));

							if (largePowerUpCount == 0) {
								pickupTypes
										.add(ItemType.SPECIAL_LARGE_POWER_UP);
							}

							largePowerUpCount++;
						} else {
							spawns.add(new BallSpawn(this,
									ItemType.SPECIAL_POINTS_MULT));

							if (pointsMultCount == 0) {
								pickupTypes.add(ItemType.SPECIAL_POINTS_MULT);
							}

							pointsMultCount++;
						}
					} else if (tmpDbl < -2.8 && tmpDbl >= -3.5) {
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_LARGE_BOMB));

						if (largeBombCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_LARGE_BOMB);
						}

						largeBombCount++;
					} else if (tmpDbl > 3.5) {
						// Reached only for tmpDbl above 3.5, since every lower positive range is
						// tested earlier.
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_GOLDEN_EGG));

						if (goldenEggCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_GOLDEN_EGG);
						}

						goldenEggCount++;
					} else if (lives < 3 && nextLifeLevel <= level
							&& playerLives < 1) {
						// at most 3 extra lives, at least 2 levels apart,
						// and only while the player has no spare life
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_EXTRA_LIFE));

						if (extraLifeCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_EXTRA_LIFE);
						}

						extraLifeCount++;

						// Moving nextLifeLevel above the current level also fails the check for
						// the rest of this call, so at most one extra life spawns per level; a
						// life on level 12 allows the next no earlier than level 14, and none
						// after the third.
						lives++;
						nextLifeLevel = level + 2;
					} else {
						// Draws below -3.5 that cannot become an extra life become a golden egg,
						// so the spawn count still matches ballCount.
						spawns.add(new BallSpawn(this,
								ItemType.SPECIAL_GOLDEN_EGG));

						if (goldenEggCount == 0) {
							pickupTypes.add(ItemType.SPECIAL_GOLDEN_EGG);
						}

						goldenEggCount++;
					}
				}
				++spawnedCount;
			}
		}

		// maximum extra gap between spawns, shrinking with the level
		float ticksToBalls = (float) (Math.exp(-(Math.pow(level - 1, 2)) / 450) * 500);

		// ticksToBalls is 500 * exp(-(level - 1)^2 / 450) in floating point, since Math.pow
		// returns a double: level 1 gives 500, level 11 about 400, level 21 about 206, level 31
		// about 68, so gaps shrink toward their 500 floor.
		Random rand2 = new Random();
		// Running sum of all gaps; each gap is at least 500, so appear times never decrease along
		// the list, which stays in draw order.
		float cumulativeDelay = 0;

		Iterator spwnItr = spawns.iterator();
		while (spwnItr.hasNext()) {
			BallSpawn sp = (BallSpawn) spwnItr.next();

			// each spawn comes 500 to 500 + ticksToBalls after the previous one
			cumulativeDelay += rand2.nextFloat() * ticksToBalls + 500;

			// Example with frameInterval 50: gaps of 750 and 600 give delays 750 and 1350, so
			// appear times 16 and 28; with spawnWidth 320, a draw of 0.5 gives xOffset 160.
			float pos = rand2.nextFloat();
			pos *= spawnWidth;
			// This divides by frameInterval, so zero gives infinity and the cast clamps it to
			// Integer.MAX_VALUE. The +1 keeps every time at 1 or above.
			sp.appearTime = (int) (cumulativeDelay / frameInterval) + 1;
			// The offset is truncated into the range 0 to spawnWidth - 1 for positive widths.
			sp.xOffset = (int) pos;
		}

		// Returns the field itself, not a copy.
		return spawns;
	}

	/**
	 * Live list of the last call's distinct types; empty before the first generate call and
	 * cleared by the next one.
	 */
	public ArrayList getPickupTypes() {
		return pickupTypes;
	}

	/**
	 * NO_BONUS until generate first runs, then the condition chosen for the last level.
	 */
	public BonusCondition getBonus() {
		return bonus;
	}

}
