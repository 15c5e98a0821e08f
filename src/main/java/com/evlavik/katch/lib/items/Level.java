/*
 * Runs one game session as a tick-driven state machine: update is called once per frame and
 * branches on an integer state code. State 1 builds the spawner, bucket and resources. State 6
 * shows the round's bonus requirement. State 2 moves, spawns, catches and draws items. State 4
 * settles the round bonus and builds the next round. State 7 plays the bucket's death sequence.
 * Items and their actions call back through recordMiss and the score, health, life and effect
 * methods, which share these counters and report to the SoundPlayer HUD.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;
import com.evlavik.katch.lib.AppHolder;
import com.evlavik.katch.lib.RenderThread;
import com.evlavik.katch.lib.SoundPlayer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

public class Level {
	/**
	 * Ticks are frames, so 2000 ms at a 20 ms frame interval gives 100 ticks; a changed frame
	 * interval changes the tick count with it.
	 */
	private static final int intermissionTicks = (int) (2000L / RenderThread.frameInterval);
	/**
	 * The death outro waits as long as an intermission.
	 */
	private static final int outroTicks = intermissionTicks;
	/**
	 * Number of ticks that state 6 shows the bonus requirement before play resumes.
	 */
	private static final int introTicks = (int) (2000L / RenderThread.frameInterval);

	private float scale = 1.0F;

	private int level = 1;
	private int score = 0;
	/**
	 * Spare lives. When health reaches zero with none left, the game moves to state 5; otherwise
	 * one is spent.
	 */
	private int lives = 2;
	/**
	 * gainHealth keeps this at most 100, and it is refilled to 100 when a life is spent.
	 */
	private int health = 100;
	private SoundPlayer hud = null;
	private GameView screen = null;

	/**
	 * Starts at 1 so the first update does setup. loseHealth sets 5 or 7; update has no branch for
	 * 5, so nothing further runs there.
	 */
	private int state = 1;

	private Vec2 playArea = null;
	/**
	 * Holds the green ball bitmap width, which is subtracted from the play width passed to
	 * generate.
	 */
	private int greenBallCount = 0;
	private LevelGenerator spawner = null;

	private ObjectPools itemFactory = new ObjectPools();

	private CatchBucket bucket = null;
	/**
	 * FallingItem instances on screen; an item is removed when advance returns false, and the list
	 * is cleared at round end.
	 */
	private ArrayList activeItems = new ArrayList();
	private float speedScale;
	/**
	 * BallSpawn entries; only the head is ever examined, so they must be in appearTime order.
	 */
	private ArrayList spawnQueue = null;
	/**
	 * Ticks of state 2 since the round began, starting at 1; a spawn fires when its appearTime
	 * equals this.
	 */
	private int spawnCounter = 1;
	/**
	 * flashTicks and hudDirty together limit score and health HUD sends to at most one per 15
	 * ticks.
	 */
	private int flashTicks = 0;
	private boolean hudDirty = false;
	/**
	 * Tick counter for the bonus and next-level phases of state 4; state 2 zeroes it on entry.
	 */
	private int stateTicks = 0;
	/**
	 * Makes the round-end settlement in state 4 run once, and keeps state 2 from re-entering state
	 * 4 meanwhile.
	 */
	private boolean roundFinished = false;

	private boolean deathStarted = false;
	private boolean deathHandled = false;
	private int deathTicks = 0;

	/**
	 * Effect timers: durations and elapsed totals are sums of deltaTime. The slot fields start at
	 * 3, 6 and 9 and are restored to them on expiry; the HUD is told only when a slot value
	 * changes.
	 */
	private int ballSpeedDuration = 0;
	private int ballSpeedElapsed = 0;
	private boolean ballSpeedActive = false;
	private float ballSpeedFactor = 0.0F;
	private int ballSpeedSlot = 3;
	private int pointsFactorDuration = 0;
	private int pointsFactorElapsed = 0;
	private boolean pointsFactorActive = false;
	private float pointsFactor = 0.0F;
	private int pointsFactorSlot = 6;
	private int bucketBoostDuration = 0;
	private int bucketBoostElapsed = 0;
	private boolean bucketBoostActive = false;
	private int bucketBoostSlot = 9;

	/**
	 * Per-round miss tallies filled by recordMiss, checked against the bonus condition and zeroed
	 * when the round ends.
	 */
	private int missedBallsRound = 0;
	private int missedObjectsRound = 0;
	private int missedGreenRound = 0;
	private int missedBlueRound = 0;
	private boolean bonusAwarded = false;
	private BonusType bonusType = BonusType.BONUS_NONE;
	private int bonusValue = 0;
	private boolean bonusConditionShown = false;
	private int introCounter = 0;

	/**
	 * speedScale is difficulty times scale: difficulty 1.5 at scale 2 gives 3.0, passed to every
	 * item as its scaleFactor.
	 */
	public Level(float difficulty, SoundPlayer hud, GameView screen, float scale) {
		this.speedScale = difficulty * scale;

		this.hud = hud;
		this.screen = screen;
		this.scale = scale;
	}

	/**
	 * Loads the bitmap or animation for each pickup type the spawner can produce, plus their
	 * sounds; types outside this chain load nothing.
	 */
	private void loadItemResources() {
		TreeSet localTreeSet = new TreeSet();
		Integer localInteger = Integer.valueOf(0);

		// This needs spawner to be set, so it may only run after state 1 has created it.
		Iterator localIterator = this.spawner.getPickupTypes().iterator();
		while (localIterator.hasNext()) {
			ItemType localItemType = (ItemType) localIterator.next();
			if (localItemType == ItemType.GREEN_BALL) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weep);
				localTreeSet.add(localInteger);
				localInteger = Integer.valueOf(R.raw.boink);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.BLUE_BALL) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weep);
				localTreeSet.add(localInteger);
				localInteger = Integer.valueOf(R.raw.boink);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.YELLOW_BALL) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weep);
				localTreeSet.add(localInteger);
				localInteger = Integer.valueOf(R.raw.boink);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.PURPLE_BALL) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weep);
				localTreeSet.add(localInteger);
				localInteger = Integer.valueOf(R.raw.boink);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.CYAN_BALL) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weep);
				localTreeSet.add(localInteger);
				localInteger = Integer.valueOf(R.raw.boink);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.RED_BALL) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weep);
				localTreeSet.add(localInteger);
				localInteger = Integer.valueOf(R.raw.boink);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_POINTS_MULT) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.derding);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_POINTS_DIV) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.dingder);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_SMALL_POWER_UP) {
				this.screen.prepareAnimation(localItemType);
				localInteger = Integer.valueOf(R.raw.brrring3);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_SMALL_BOMB) {
				this.screen.prepareAnimation(localItemType);
				localInteger = Integer.valueOf(R.raw.boom_new);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_SLOW_BALLS) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weeouuu2);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_SPEED_BALLS) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.ouuuuwee);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_LARGE_POWER_UP) {
				this.screen.prepareAnimation(localItemType);
				localInteger = Integer.valueOf(R.raw.brrring3);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_LARGE_BOMB) {
				this.screen.prepareAnimation(localItemType);
				localInteger = Integer.valueOf(R.raw.boom_new);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_INCREASE_BUCKET) {
				this.screen.prepareAnimation(localItemType);
				localInteger = Integer.valueOf(R.raw.peewing);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_DECREASE_BUCKET) {
				this.screen.prepareAnimation(localItemType);
				localInteger = Integer.valueOf(R.raw.ewuuu);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_GOLDEN_EGG) {
				this.screen.loadBitmap(localItemType);
				localInteger = Integer.valueOf(R.raw.weeoouuwee);
				localTreeSet.add(localInteger);
			} else if (localItemType == ItemType.SPECIAL_EXTRA_LIFE) {
				this.screen.prepareAnimation(localItemType);
				localInteger = Integer.valueOf(R.raw.brrring3);
				localTreeSet.add(localInteger);
			}
		}

		// The TreeSet holds each sound id once, so the six ball types that share two sounds still
		// load each sound a single time.
		localInteger = Integer.valueOf(0);
		localIterator = localTreeSet.iterator();
		while (localIterator.hasNext()) {
			localInteger = (Integer) localIterator.next();
			this.hud.loadSound(localInteger.intValue());
		}
	}

	/**
	 * Picks a health or a points bonus at random, applies it and sends score and health to the HUD
	 * at once instead of waiting for the throttled flush.
	 */
	private void awardRandomBonus() {
		int i = 100;
		Random localRandom = new Random();
		this.bonusValue = 0;
		this.bonusType = BonusType.BONUS_NONE;
		float f;
		// nextFloat is in [0, 1), so below 25 health the health bonus comes up about half the
		// time. At full health, f is 2.0 and it never does. Otherwise the chance is about 30%.
		if (this.health < 25.0D) {
			f = 0.5F;
		} else {
			if (this.health == 100) {
				f = 2.0F;
			} else {
				f = 0.7F;
			}
		}

		if (localRandom.nextFloat() > f) {
			this.bonusType = BonusType.BONUS_HEALTH;
			// Level 3 gives 20; from level 6 on, 35 and up are capped at 30.
			this.bonusValue = ((this.level - 1) * 5 + 10);
			if (this.bonusValue > i * 0.3D) {
				this.bonusValue = ((int) (i * 0.3D));
			}

			gainHealth(this.bonusValue, null);
			this.hud.sendScoreLife(this.score, this.health);
		} else {
			// Each threshold adds 25 per level beyond it: level 7 gives 50 + 150 + 50 = 250, and
			// level 12 gives 50 + 275 + 175 + 50 = 550.
			this.bonusValue = 50;
			this.bonusType = BonusType.BONUS_POINTS;
			if (this.level > 1) {
				this.bonusValue = ((this.level - 1) * 25 + this.bonusValue);
			}
			if (this.level > 5) {
				this.bonusValue = ((this.level - 5) * 25 + this.bonusValue);
			}
			if (this.level > 10) {
				this.bonusValue = ((this.level - 10) * 25 + this.bonusValue);
			}
			addPoints(this.bonusValue, null);
			this.hud.sendScoreLife(this.score, this.health);
		}
	}

	public void update(long deltaTime) {
		if (this.state == 1) {
			// One-time setup; the play area must be known before the spawn range and bucket
			// position are computed.
			this.playArea = this.screen.getAreaSize();

			this.spawner = new LevelGenerator();
			this.greenBallCount = this.screen.getBitmapWidth(ItemType.GREEN_BALL);
			// Spawn x offsets are limited to the play width minus one ball width, so a spawned
			// ball stays inside the area.
			this.spawnQueue = this.spawner.generate(this.level, this.speedScale,
					RenderThread.frameInterval,
					(int) this.playArea.x - this.greenBallCount, this.lives);

			// Bucket bitmaps are loaded before the normal bucket's size is read to center the new
			// bucket.
			this.screen.loadBitmap(ItemType.ITM_BUCKET_NORMAL);
			this.screen.loadBitmap(ItemType.ITM_BUCKET_SMALL);
			this.screen.loadBitmap(ItemType.ITM_BUCKET_LARGE);

			Vec2 bucketSize = this.screen.getItemSize(ItemType.ITM_BUCKET_NORMAL);

			// This centers the bucket: width 480 with an 80-wide bucket gives x = 200, and y puts
			// its bottom on the floor.
			int i = (int) (this.playArea.x / 2.0F - bucketSize.x / 2.0F);
			this.bucket = new CatchBucket(i, (int) (this.playArea.y - bucketSize.y),
					this.level, this.playArea, this.screen, this.hud, this.scale);

			// Runs after the spawner exists, because it reads the spawner's pickup types.
			loadItemResources();

			this.hud.loadSound(R.raw.tata);
			this.hud.sendScoreLife(this.score, this.health);
			this.hud.sendLives(this.lives);

			AppHolder.getInstance().getApp().onLevelStart();

			this.state = 6;
		} else if (this.state == 6) {
			// The requirement is shown on the first intro tick only; the flag is cleared when the
			// intro ends so the next round shows it again.
			if (this.bonusConditionShown != true) {
				BonusCondition localBonusCondition = this.spawner.getBonus();
				this.screen.showBonusRequirement(localBonusCondition);
				this.bonusConditionShown = true;
			}

			this.introCounter += 1;
			if (this.introCounter >= introTicks) {
				this.screen.hideBonusRequirement();
				this.bonusConditionShown = false;
				this.introCounter = 0;
				this.state = 2;
			}
		} else {
			if (this.state == 2) {
				FallingItem localItem = null;
				// items fall with the speed-adjusted delta, the bucket keeps the real one
				long itemDelta = deltaTime;

				// Expiry is checked before this tick's delta is added. With a duration of 2000 and
				// 20 per tick, elapsed reaches 2000 after 100 ticks and the effect ends on tick
				// 101.
				if (this.pointsFactorActive) {
					if (this.pointsFactorElapsed >= this.pointsFactorDuration) {
						this.pointsFactorActive = false;
						this.pointsFactorSlot = 6;

						this.hud.notifyActive(6);
					}
					this.pointsFactorElapsed = (int) (this.pointsFactorElapsed + deltaTime);
				}

				// On expiry the bucket goes back to BUCKET_NORMAL, whatever boost type was
				// applied.
				if (this.bucketBoostActive) {
					if (this.bucketBoostElapsed >= this.bucketBoostDuration) {
						this.bucketBoostActive = false;
						this.hud.sendActive(9);

						this.bucketBoostSlot = 9;
						this.bucket.setBucketType(CatchBucket.BUCKET_NORMAL);
					}
					this.bucketBoostElapsed = (int) (this.bucketBoostElapsed + deltaTime);
				}

				// On the tick the speed change expires, items get the plain deltaTime. Effect
				// timers only advance in this state, so they pause during intro, intermission and
				// death.
				if (this.ballSpeedActive) {
					if (this.ballSpeedElapsed >= this.ballSpeedDuration) {
						this.ballSpeedActive = false;
						this.ballSpeedSlot = 3;
						this.hud.broadcastActive(3);
					} else {
						this.ballSpeedElapsed = ((int) (this.ballSpeedElapsed + deltaTime));
						// The speed factor is added on top of the real delta: a factor of -0.5
						// makes items fall at half speed. Only items use this delta; the bucket
						// keeps deltaTime.
						itemDelta = (long) (this.ballSpeedFactor * deltaTime) + deltaTime;
					}
				}

				// Items settled by checkCatch on the previous tick are dropped here, because
				// advance returns false once they are DONE.
				Iterator localIterator = this.activeItems.iterator();
				while (localIterator.hasNext()) {
					localItem = (FallingItem) localIterator.next();
					if (!localItem.advance(itemDelta)) {
						localIterator.remove();
					}
				}

				// At most one item spawns per tick, and only when the head's appearTime matches
				// the counter exactly.
				if (!this.spawnQueue.isEmpty()) {
					BallSpawn spawn = (BallSpawn) this.spawnQueue.get(0);
					if (spawn.appearTime == this.spawnCounter) {
						Vec2 itemSize = this.screen.getItemSize(spawn.ballType);
						// case values are ItemType ordinals
						switch (spawn.ballType.ordinal()) {
						case 1:
							localItem = this.itemFactory.obtainGreenBall(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 2:
							localItem = this.itemFactory.obtainBlueBall(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 3:
							localItem = this.itemFactory.obtainYellowBall(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 4:
							localItem = this.itemFactory.obtainPurpleBall(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 5:
							localItem = this.itemFactory.obtainCyanBall(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 6:
							localItem = this.itemFactory.obtainRedBall(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 7:
							localItem = this.itemFactory.obtainPointsMult(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 8:
							localItem = this.itemFactory.obtainPointsDiv(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 9:
							localItem = this.itemFactory.obtainSmallPowerUp(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this.screen, this);
							break;
						case 10:
							localItem = this.itemFactory.obtainSmallBomb(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this.screen, this);
							break;
						case 11:
							localItem = this.itemFactory.obtainSlowBalls(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 12:
							localItem = this.itemFactory.obtainSpeedBalls(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 13:
							localItem = this.itemFactory.obtainLargePowerUp(new Vec2(
									spawn.xOffset, 0.0F), itemSize, this.level,
									this.speedScale, this.screen, this);
							break;
						case 14:
							localItem = this.itemFactory.obtainLargeBomb(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this.screen, this);
							break;
						case 15:
							localItem = this.itemFactory.obtainIncreaseBucket(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this.screen, this);
							break;
						case 16:
							localItem = this.itemFactory.obtainDecreaseBucket(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this.screen, this);
							break;
						case 17:
							localItem = this.itemFactory.obtainGoldenEgg(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this);
							break;
						case 18:
							localItem = this.itemFactory.obtainExtraLife(new Vec2(spawn.xOffset,
									0.0F), itemSize, this.level, this.speedScale, this.screen, this);
							break;
						default:
							localItem = null;
						}

						this.activeItems.add(localItem);
						this.spawnQueue.remove(0);
					}
				} else if ((this.activeItems.isEmpty()) && (!this.roundFinished)) {
					this.state = 4;
					this.stateTicks = 0;
				}

				// The bucket moves before the catch tests, so they use its position for this tick.
				this.bucket.update(deltaTime);

				// Each item that is still falling is settled here. A catch or miss runs its
				// action, which may call back into this class and change health, score or state
				// during this tick.
				localIterator = this.activeItems.iterator();
				while (localIterator.hasNext()) {
					localItem = (FallingItem) localIterator.next();
					if (localItem != null) {
						localItem.checkCatch(this.bucket, (int) this.playArea.y);
					}
				}

				// Items settled above are still drawn this tick and removed by advance on the next
				// one.
				localIterator = this.activeItems.iterator();
				while (localIterator.hasNext()) {
					localItem = (FallingItem) localIterator.next();
					localItem.draw(this.screen, deltaTime);
				}

				this.bucket.draw(this.screen, deltaTime);

				// flashTicks keeps counting while nothing is dirty, so a change after a quiet
				// spell is sent at once; later ones wait until 15 ticks have passed.
				if ((this.hudDirty) && (this.flashTicks >= 15)) {
					this.hud.sendScoreLife(this.score, this.health);
					this.hudDirty = false;
					this.flashTicks = 0;
				}
				this.flashTicks += 1;
				this.spawnCounter += 1;

			} else if (this.state == 4) {
				BonusCondition bonusCondition;
				// Everything in this block runs on the first tick of state 4 only.
				if (this.roundFinished == false) {
					this.roundFinished = true;

					bonusCondition = this.spawner.getBonus();

					// Every tenth level, a player with at most one spare life gets a life, ahead
					// of any bonus condition. The test uses the level that just ended, before the
					// increment.
					if ((this.level % 10 == 0) && (this.lives <= 1)) {
						this.bonusAwarded = true;
						this.bonusValue = 1;
						this.bonusType = BonusType.BONUS_LIFE;
						gainLife(1, null);
					} else if ((bonusCondition == BonusCondition.NO_BALLS_MISSED)
							&& (this.missedBallsRound == 0)) {
						this.bonusAwarded = true;

						awardRandomBonus();
					} else if ((bonusCondition == BonusCondition.NOTHING_MISSED)
							&& (this.missedBallsRound == 0) && (this.missedObjectsRound == 0)) {
						this.bonusAwarded = true;

						awardRandomBonus();
					} else if ((bonusCondition == BonusCondition.NO_OBJECTS_MISSED)
							&& (this.missedObjectsRound == 0)) {
						this.bonusAwarded = true;

						awardRandomBonus();
					} else if ((bonusCondition == BonusCondition.NO_GREEN_BALLS_MISSED)
							&& (this.missedGreenRound == 0)) {
						this.bonusAwarded = true;

						awardRandomBonus();
					} else if ((bonusCondition == BonusCondition.NO_BLUE_BALLS_MISSED)
							&& (this.missedBlueRound == 0)) {
						this.bonusAwarded = true;

						awardRandomBonus();
					} else {
						this.bonusAwarded = false;
					}

					this.level += 1;

					this.missedBallsRound = 0;
					this.missedObjectsRound = 0;
					this.missedGreenRound = 0;
					this.missedBlueRound = 0;

					// The old queue and the items still in play are discarded; then the next
					// round's queue is built for the new level with the current lives.
					if (this.spawnQueue != null) {
						this.spawnQueue.clear();
					}

					this.activeItems.clear();

					this.spawnCounter = 1;
					this.hudDirty = false;

					this.spawnQueue = this.spawner.generate(this.level, this.speedScale,
							RenderThread.frameInterval,
							(int) this.playArea.x - this.greenBallCount, this.lives);

					// Runs again because the new level may bring pickup types whose assets are not
					// yet loaded.
					loadItemResources();

					this.hud.sendStop();

					if (this.bonusAwarded) {
						this.hud.playSound(R.raw.tata, 3, false);
						this.screen.showBonus(this.bonusType, this.bonusValue);
					} else {
						this.screen.showNextLevel(this.level);
					}
				}

				// With a bonus, the bonus screen holds for half an intermission (50 ticks at 20
				// per tick). Then the next-level screen appears, with stateTicks and bonusAwarded
				// reset so the branch below times it.
				if (this.bonusAwarded) {
					if (this.stateTicks >= intermissionTicks / 2) {
						this.screen.hideBonus();
						this.screen.showNextLevel(this.level);

						this.stateTicks = 0;
						this.bonusAwarded = false;
					}
				} else if (this.stateTicks >= intermissionTicks) {
					this.screen.hideNextLevel();

					this.roundFinished = false;
					this.state = 6;
				}

				this.stateTicks += 1;
			} else if (this.state == 7) {
				// First tick of the death sequence: active effects end at once instead of timing
				// out, and the bucket switches to its death type.
				if (!this.deathStarted) {
					this.deathStarted = true;
					this.deathHandled = false;
					this.deathTicks = 0;

					if (this.pointsFactorActive) {
						this.pointsFactorActive = false;
						this.pointsFactorSlot = 6;

						this.hud.notifyActive(6);
					}

					if (this.bucketBoostActive) {
						this.bucketBoostActive = false;
						this.hud.sendActive(9);

						this.bucketBoostSlot = 9;
					}

					if (this.ballSpeedActive) {
						this.ballSpeedActive = false;
						this.ballSpeedSlot = 3;
						this.hud.broadcastActive(3);
					}

					this.bucket.setBucketType(CatchBucket.BUCKET_DEATH);
				} else if (!this.bucket.isDeathFinished(this.screen)) {
					this.bucket.draw(this.screen, deltaTime);
				} else if (!this.deathHandled) {
					this.screen.showNewLife();

					this.deathHandled = true;
				} else {
					if (this.deathTicks >= outroTicks) {
						this.screen.hideNewLife();

						this.deathStarted = false;
						this.deathHandled = false;
						this.state = 2;

						this.bucket.releaseDeath(this.screen);
						this.bucket.setBucketType(CatchBucket.BUCKET_NORMAL);
					}
					this.deathTicks += 1;
				}
			}
		}
	}

	/**
	 * Input may arrive before state 1 has created the bucket, so each move call checks for null.
	 */
	public void moveBucketLeft() {
		if (this.bucket != null) {
			this.bucket.moveLeft();
		}
	}

	public void moveBucketRight() {
		if (this.bucket != null) {
			this.bucket.moveRight();
		}
	}

	public void stopBucket() {
		if (this.bucket != null) {
			this.bucket.stop();
		}
	}

	/**
	 * Nothing is drawn at a null position; the round-end life bonus passes null.
	 */
	public void gainLife(int lives, Vec2 position) {
		this.lives += lives;
		this.hud.sendLives(this.lives);

		if (position != null) {
			this.screen.showMessage(position, -16776961, "+♥");
		}
	}

	/**
	 * Marks the HUD dirty instead of sending, so update sends the score at most once per 15 ticks.
	 * A null position shows no floating text.
	 */
	public void addPoints(int points, Vec2 position) {
		this.hudDirty = true;

		if (this.pointsFactorActive) {
			// While a points factor is on, every score gain, including a round bonus, is scaled by the
			// factor and truncated to an int.
			points = (int) (this.pointsFactor * points);
		}

		if (position != null) {
			String str = "+" + points;
			this.screen.showMessage(position, -16711936, str);
		}

		this.score += points;
	}

	/**
	 * Health 10 minus 25 gives -15. With spare lives, one is spent, health returns to 100, the HUD
	 * is updated immediately and state 7 starts. With none, the game reaches state 5.
	 */
	public void loseHealth(int amount, Vec2 position) {
		if (position != null) {
			String str = "-" + amount;
			this.screen.showMessage(position, -65536, str);
		}

		this.health -= amount;

		if (this.health <= 0) {
			if (this.lives < 1) {
				this.state = 5;

				this.hud.sendState(this.state, this.score, this.level);
			} else {
				this.lives -= 1;
				this.health = 100;
				this.state = 7;

				this.hud.sendScoreLife(this.score, this.health);
				this.hud.sendLives(this.lives);
			}

		} else {
			this.hudDirty = true;
		}
	}

	/**
	 * A new call restarts the timer and replaces the factor instead of stacking with the previous
	 * one.
	 */
	public void startPointsFactor(int duration, float factor, int slot) {
		this.pointsFactorDuration = duration;
		this.pointsFactorElapsed = 0;
		this.pointsFactorActive = true;
		this.pointsFactor = factor;

		if (this.pointsFactorSlot != slot) {
			this.pointsFactorSlot = slot;

			this.hud.notifyActive(slot);
		}
	}

	public SoundPlayer getHud() {
		return this.hud;
	}

	/**
	 * Health is capped at 100: 90 plus 25 gives 100.
	 */
	public void gainHealth(int amount, Vec2 position) {
		this.hudDirty = true;

		if (position != null) {
			String str = "+" + amount;
			this.screen.showMessage(position, -65281, str);
		}

		this.health += amount;

		if (this.health > 100) {
			this.health = 100;
		}
	}

	/**
	 * Like startPointsFactor, this restarts the timer and replaces any running speed factor.
	 */
	public void startBallSpeedChange(int duration, float factor, int slot) {
		this.ballSpeedDuration = duration;
		this.ballSpeedElapsed = 0;
		this.ballSpeedActive = true;
		this.ballSpeedFactor = factor;

		if (this.ballSpeedSlot != slot) {
			this.ballSpeedSlot = slot;

			this.hud.broadcastActive(slot);
		}
	}

	/**
	 * The bucket must exist, so this is valid only after state 1. The new type applies at once,
	 * and update restores BUCKET_NORMAL when the duration runs out.
	 */
	public void startBucketBoost(int duration, int bucketType) {
		this.bucketBoostDuration = duration;
		this.bucketBoostElapsed = 0;
		this.bucketBoostActive = true;

		if (this.bucketBoostSlot != bucketType) {
			this.bucketBoostSlot = bucketType;

			this.hud.sendActive(bucketType);
		}

		this.bucket.setBucketType(bucketType);
	}

	/**
	 * Green and blue misses count both in their own tally and as ball misses. The other four ball
	 * colors count only as ball misses. Every other type counts as an object miss.
	 */
	public void recordMiss(ItemType type) {
		if (type == ItemType.GREEN_BALL) {
			this.missedGreenRound += 1;
			this.missedBallsRound += 1;
		} else if (type == ItemType.BLUE_BALL) {
			this.missedBlueRound += 1;
			this.missedBallsRound += 1;
		} else if ((type == ItemType.YELLOW_BALL)
				|| (type == ItemType.PURPLE_BALL)
				|| (type == ItemType.CYAN_BALL)
				|| (type == ItemType.RED_BALL)) {
			this.missedBallsRound += 1;
		} else {
			this.missedObjectsRound += 1;
		}
	}
}
