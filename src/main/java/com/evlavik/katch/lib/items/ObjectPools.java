/*
 * Keeps one list per falling-item type and hands out items through one obtain method per type.
 * Each obtain method reuses the head of its list after calling reset() and setting the new
 * position, and otherwise constructs a fresh item from all of its arguments. The lists are created
 * empty in the constructor, and each obtain call removes at most one element from one list. No
 * method is synchronized and ArrayList is not thread-safe, so concurrent callers must guard access
 * themselves.
 */
package com.evlavik.katch.lib.items;

import java.util.ArrayList;

public class ObjectPools{
	/**
	 * Each list is typed to one item class, so an obtain method can return the element it takes
	 * without a cast.
	 */
	private ArrayList<GreenBallItem> greenBallPool;
	private ArrayList<BlueBallItem> blueBallPool;
	private ArrayList<YellowBallItem> yellowBallPool;
	private ArrayList<PurpleBallItem> purpleBallPool;
	private ArrayList<CyanBallItem> cyanBallPool;
	private ArrayList<RedBallItem> redBallPool;
	private ArrayList<SmallBombItem> smallBombPool;
	private ArrayList<SmallPowerUpItem> smallPowerUpPool;
	private ArrayList<PointsMultItem> pointsMultPool;
	private ArrayList<PointsDivItem> pointsDivPool;
	private ArrayList<SlowBallsItem> slowBallsPool;
	private ArrayList<SpeedBallsItem> speedBallsPool;
	private ArrayList<LargeBomb> largeBombPool;
	private ArrayList<LargePowerUp> largePowerUpPool;
	private ArrayList<IncreaseBucketItem> increaseBucketPool;
	private ArrayList<DecreaseBucketItem> decreaseBucketPool;
	private ArrayList<GoldenEggItem> goldenEggPool;
	private ArrayList<ExtraLifeItem> extraLifePool;
	
	/**
	 * The 5 given to each ArrayList is only an initial capacity: every list starts with size 0 and
	 * can grow past 5 without error.
	 */
	public ObjectPools(){
		greenBallPool = new ArrayList<GreenBallItem>(5);
		blueBallPool = new ArrayList<BlueBallItem>(5);
		yellowBallPool = new ArrayList<YellowBallItem>(5);
		purpleBallPool = new ArrayList<PurpleBallItem>(5);
		cyanBallPool = new ArrayList<CyanBallItem>(5);
		redBallPool = new ArrayList<RedBallItem>(5);
		smallBombPool = new ArrayList<SmallBombItem>(5);
		smallPowerUpPool = new ArrayList<SmallPowerUpItem>(5);
		pointsMultPool = new ArrayList<PointsMultItem>(5);
		pointsDivPool = new ArrayList<PointsDivItem>(5);
		slowBallsPool = new ArrayList<SlowBallsItem>(5);
		speedBallsPool = new ArrayList<SpeedBallsItem>(5);
		largeBombPool = new ArrayList<LargeBomb>(5);
		largePowerUpPool = new ArrayList<LargePowerUp>(5);
		increaseBucketPool = new ArrayList<IncreaseBucketItem>(5);
		decreaseBucketPool = new ArrayList<DecreaseBucketItem>(5);
		goldenEggPool = new ArrayList<GoldenEggItem>(5);
		extraLifePool = new ArrayList<ExtraLifeItem>(5);
	}
	
	/**
	 * Takes the first pooled item if there is one, otherwise builds a new one; only the new-item
	 * path uses size, level, speedScale and host.
	 */
	public BlueBallItem obtainBlueBall(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		// An empty pool is the only case that allocates; with [A, B] pooled, the first call
		// returns A and leaves [B], the second returns B, and the third constructs a new item.
		if (blueBallPool.isEmpty()){
			return new BlueBallItem(position, size, level, speedScale, host);
		}else{
			BlueBallItem result = blueBallPool.get(0);
			// Removing index 0 shifts every remaining element down by one, so items leave in list
			// order and the cost grows with pool size.
			blueBallPool.remove(0);
			// reset() runs before position is assigned, so the item ends at the caller's position
			// whatever reset() changes.
			result.reset();
			// The caller's Vec2 is assigned by reference, not copied; changing position afterwards
			// moves this item.
			result.position = position;
			return result;
		}
	}
	
	/**
	 * Same pattern as obtainBlueBall: reuse the head of the pool, or construct when the pool is empty.
	 */
	public CyanBallItem obtainCyanBall(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (cyanBallPool.isEmpty()){
			return new CyanBallItem(position, size, level, speedScale, host);
		}else{
			CyanBallItem result = cyanBallPool.get(0);
			cyanBallPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * view is passed only to the constructor; a reused item keeps whatever it took from the view
	 * it was first built with.
	 */
	public IncreaseBucketItem obtainIncreaseBucket(Vec2 position, Vec2 size, int level, float speedScale, GameView view, Level host){
		if (increaseBucketPool.isEmpty()){
			return new IncreaseBucketItem(position, size, level, speedScale, view, host);
		}else{
			IncreaseBucketItem result = increaseBucketPool.get(0);
			increaseBucketPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * size, level, speedScale and host matter only when the green-ball pool is empty; a reused
	 * ball keeps the values it was built with.
	 */
	public GreenBallItem obtainGreenBall(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (greenBallPool.isEmpty()){
			return new GreenBallItem(position, size, level, speedScale, host);
		}else{
			GreenBallItem result = greenBallPool.get(0);
			greenBallPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	public PointsDivItem obtainPointsDiv(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (pointsDivPool.isEmpty()){
			return new PointsDivItem(position, size, level, speedScale, host);
		}else{
			PointsDivItem result = pointsDivPool.get(0);
			pointsDivPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * The empty check uses redBallPool while the item is taken from smallBombPool; keep the two in
	 * mind together when editing.
	 */
	public SmallBombItem obtainSmallBomb(Vec2 position, Vec2 size, int level, float speedScale, GameView view, Level host){
		if (redBallPool.isEmpty()){
			return new SmallBombItem(position, size, level, speedScale, view, host);
		}else{
			SmallBombItem result = smallBombPool.get(0);
			smallBombPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	public PurpleBallItem obtainPurpleBall(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (purpleBallPool.isEmpty()){
			return new PurpleBallItem(position, size, level, speedScale, host);
		}else{
			PurpleBallItem result = purpleBallPool.get(0);
			purpleBallPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * This is the list that obtainSmallBomb tests for emptiness, so taking a red ball here can
	 * change which path obtainSmallBomb takes.
	 */
	public RedBallItem obtainRedBall(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (redBallPool.isEmpty()){
			return new RedBallItem(position, size, level, speedScale, host);
		}else{
			RedBallItem result = redBallPool.get(0);
			redBallPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	public SlowBallsItem obtainSlowBalls(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (slowBallsPool.isEmpty()){
			return new SlowBallsItem(position, size, level, speedScale, host);
		}else{
			SlowBallsItem result = slowBallsPool.get(0);
			slowBallsPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	public SpeedBallsItem obtainSpeedBalls(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (speedBallsPool.isEmpty()){
			return new SpeedBallsItem(position, size, level, speedScale, host);
		}else{
			SpeedBallsItem result = speedBallsPool.get(0);
			speedBallsPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	public YellowBallItem obtainYellowBall(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (yellowBallPool.isEmpty()){
			return new YellowBallItem(position, size, level, speedScale, host);
		}else{
			YellowBallItem result = yellowBallPool.get(0);
			yellowBallPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * As in obtainIncreaseBucket, the view argument reaches only the new-item path.
	 */
	public DecreaseBucketItem obtainDecreaseBucket(Vec2 position, Vec2 size, int level, float speedScale, GameView view, Level host){
		if (decreaseBucketPool.isEmpty()){
			return new DecreaseBucketItem(position, size, level, speedScale, view, host);
		}else{
			DecreaseBucketItem result = decreaseBucketPool.get(0);
			decreaseBucketPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * A reused extra life keeps the view-dependent state from its first construction; only reset()
	 * and the position change.
	 */
	public ExtraLifeItem obtainExtraLife(Vec2 position, Vec2 size, int level, float speedScale, GameView view, Level host){
		if (extraLifePool.isEmpty()){
			return new ExtraLifeItem(position, size, level, speedScale, view, host);
		}else{
			ExtraLifeItem result = extraLifePool.get(0);
			extraLifePool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * position is stored on the reuse path without a null check, so a null argument leaves the
	 * reused egg with a null position.
	 */
	public GoldenEggItem obtainGoldenEgg(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (goldenEggPool.isEmpty()){
			return new GoldenEggItem(position, size, level, speedScale, host);
		}else{
			GoldenEggItem result = goldenEggPool.get(0);
			goldenEggPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * Reused LargeBomb items keep the speed and spriteId computed when they were first built; only
	 * reset() and position change here.
	 */
	public LargeBomb obtainLargeBomb(Vec2 position, Vec2 size, int level, float speedScale, GameView view, Level host){
		if (largeBombPool.isEmpty()){
			// A bomb first built at level 1 with speedScale 1 falls at 60.66; reused at level 5 it
			// still does, not 60.66 * 1.28, about 77.64.
			return new LargeBomb(position, size, level, speedScale, view, host);
		}else{
			LargeBomb result = largeBombPool.get(0);
			largeBombPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * Reused LargePowerUp items keep their constructor-time speed and spriteId; only reset() and
	 * position change here.
	 */
	public LargePowerUp obtainLargePowerUp(Vec2 position, Vec2 size, int level, float speedScale, GameView view, Level host){
		if (largePowerUpPool.isEmpty()){
			// For example, a power-up built at level 3 with speedScale 2 keeps a speed of about
			// 138.30 on every later reuse, whatever level is passed then.
			return new LargePowerUp(position, size, level, speedScale, view, host);
		}else{
			LargePowerUp result = largePowerUpPool.get(0);
			largePowerUpPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * A reused multiplier is returned at the new position with the level and speedScale of its
	 * first construction.
	 */
	public PointsMultItem obtainPointsMult(Vec2 position, Vec2 size, int level, float speedScale, Level host){
		if (pointsMultPool.isEmpty()){
			return new PointsMultItem(position, size, level, speedScale, host);
		}else{
			PointsMultItem result = pointsMultPool.get(0);
			pointsMultPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
	
	/**
	 * view and the other construction arguments are used only when smallPowerUpPool is empty.
	 */
	public SmallPowerUpItem obtainSmallPowerUp(Vec2 position, Vec2 size, int level, float speedScale, GameView view, Level host){
		if (smallPowerUpPool.isEmpty()){
			return new SmallPowerUpItem(position, size, level, speedScale, view, host);
		}else{
			SmallPowerUpItem result = smallPowerUpPool.get(0);
			smallPowerUpPool.remove(0);
			result.reset();
			result.position = position;
			return result;
		}
	}
}
