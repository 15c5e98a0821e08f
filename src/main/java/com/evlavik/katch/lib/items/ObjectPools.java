package com.evlavik.katch.lib.items;

import java.util.ArrayList;

/**
 * Keeps one free list per item class so items can be handed out again instead of built anew; each
 * list starts with room for 5.
 */
public class ObjectPools{
	private ArrayList<GreenBallItem> blockerPool;
	private ArrayList<BlueBallItem> shotPool;
	private ArrayList<YellowBallItem> spikePool;
	private ArrayList<PurpleBallItem> coinPool;
	private ArrayList<CyanBallItem> ballPool;
	private ArrayList<RedBallItem> padPool;
	private ArrayList<SmallBombItem> powerBallPool;
	private ArrayList<SmallPowerUpItem> netPool;
	private ArrayList<PointsMultItem> gatePool;
	private ArrayList<PointsDivItem> wallPool;
	private ArrayList<SlowBallsItem> magnetPool;
	private ArrayList<SpeedBallsItem> laserPool;
	private ArrayList<LargeBomb> largeBombPool;
	private ArrayList<LargePowerUp> largePowerUpPool;
	private ArrayList<IncreaseBucketItem> specialBallPool;
	private ArrayList<DecreaseBucketItem> bonusBallPool;
	private ArrayList<GoldenEggItem> barrierPool;
	private ArrayList<ExtraLifeItem> extraBallPool;
	
	public ObjectPools(){
		blockerPool = new ArrayList<GreenBallItem>(5);
		shotPool = new ArrayList<BlueBallItem>(5);
		spikePool = new ArrayList<YellowBallItem>(5);
		coinPool = new ArrayList<PurpleBallItem>(5);
		ballPool = new ArrayList<CyanBallItem>(5);
		padPool = new ArrayList<RedBallItem>(5);
		powerBallPool = new ArrayList<SmallBombItem>(5);
		netPool = new ArrayList<SmallPowerUpItem>(5);
		gatePool = new ArrayList<PointsMultItem>(5);
		wallPool = new ArrayList<PointsDivItem>(5);
		magnetPool = new ArrayList<SlowBallsItem>(5);
		laserPool = new ArrayList<SpeedBallsItem>(5);
		largeBombPool = new ArrayList<LargeBomb>(5);
		largePowerUpPool = new ArrayList<LargePowerUp>(5);
		specialBallPool = new ArrayList<IncreaseBucketItem>(5);
		bonusBallPool = new ArrayList<DecreaseBucketItem>(5);
		barrierPool = new ArrayList<GoldenEggItem>(5);
		extraBallPool = new ArrayList<ExtraLifeItem>(5);
	}
	
	/**
	 * Takes the first pooled item if there is one, otherwise builds a new one; only the new-item
	 * path uses center, level, multiplier and master.
	 */
	public BlueBallItem obtainShot(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (shotPool.isEmpty()){
			return new BlueBallItem(planet, center, level, multiplier, master);
		}else{
			// Pool order is first-in first-out: index 0 is taken, and removing it shifts the rest
			// down.
			BlueBallItem result = shotPool.get(0);
			shotPool.remove(0);
			// reset() runs before position is set, so the caller's position is the one the item
			// keeps.
			result.reset();
			// The caller's Vec2 is assigned by reference, not copied; changing planet afterwards
			// moves this item.
			result.position = planet;
			return result;
		}
	}
	
	/**
	 * Same pattern as obtainShot: reuse the head of the pool, or construct when the pool is empty.
	 */
	public CyanBallItem obtainBall(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (ballPool.isEmpty()){
			return new CyanBallItem(planet, center, level, multiplier, master);
		}else{
			CyanBallItem result = ballPool.get(0);
			ballPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	/**
	 * Takes a GameView because IncreaseBucketItem's constructor needs one; a reused item never
	 * sees the view passed here.
	 */
	public IncreaseBucketItem obtainSpecialBall(Vec2 planet, Vec2 center, int level, float multiplier, GameView view, Level master){
		if (specialBallPool.isEmpty()){
			return new IncreaseBucketItem(planet, center, level, multiplier, view, master);
		}else{
			IncreaseBucketItem result = specialBallPool.get(0);
			specialBallPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public GreenBallItem obtainBlocker(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (blockerPool.isEmpty()){
			return new GreenBallItem(planet, center, level, multiplier, master);
		}else{
			GreenBallItem result = blockerPool.get(0);
			blockerPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public PointsDivItem obtainWall(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (wallPool.isEmpty()){
			return new PointsDivItem(planet, center, level, multiplier, master);
		}else{
			PointsDivItem result = wallPool.get(0);
			wallPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	/**
	 * The empty check uses padPool while the item is taken from powerBallPool; keep the two in
	 * mind together when editing.
	 */
	public SmallBombItem obtainPowerBall(Vec2 planet, Vec2 center, int level, float multiplier, GameView view, Level master){
		if (padPool.isEmpty()){
			return new SmallBombItem(planet, center, level, multiplier, view, master);
		}else{
			SmallBombItem result = powerBallPool.get(0);
			powerBallPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public PurpleBallItem obtainCoin(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (coinPool.isEmpty()){
			return new PurpleBallItem(planet, center, level, multiplier, master);
		}else{
			PurpleBallItem result = coinPool.get(0);
			coinPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	/**
	 * Reuses a pooled RedBallItem or builds one; on reuse only position changes among the
	 * arguments.
	 */
	public RedBallItem obtainPad(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (padPool.isEmpty()){
			return new RedBallItem(planet, center, level, multiplier, master);
		}else{
			RedBallItem result = padPool.get(0);
			padPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public SlowBallsItem obtainMagnet(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (magnetPool.isEmpty()){
			return new SlowBallsItem(planet, center, level, multiplier, master);
		}else{
			SlowBallsItem result = magnetPool.get(0);
			magnetPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public SpeedBallsItem obtainLaser(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (laserPool.isEmpty()){
			return new SpeedBallsItem(planet, center, level, multiplier, master);
		}else{
			SpeedBallsItem result = laserPool.get(0);
			laserPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public YellowBallItem obtainSpike(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (spikePool.isEmpty()){
			return new YellowBallItem(planet, center, level, multiplier, master);
		}else{
			YellowBallItem result = spikePool.get(0);
			spikePool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	/**
	 * Like the other view-taking methods, the view is only passed on when a new item is
	 * constructed.
	 */
	public DecreaseBucketItem obtainBonusBall(Vec2 planet, Vec2 center, int level, float multiplier, GameView view, Level master){
		if (bonusBallPool.isEmpty()){
			return new DecreaseBucketItem(planet, center, level, multiplier, view, master);
		}else{
			DecreaseBucketItem result = bonusBallPool.get(0);
			bonusBallPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public ExtraLifeItem obtainExtraBall(Vec2 planet, Vec2 center, int level, float multiplier, GameView view, Level master){
		if (extraBallPool.isEmpty()){
			return new ExtraLifeItem(planet, center, level, multiplier, view, master);
		}else{
			ExtraLifeItem result = extraBallPool.get(0);
			extraBallPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public GoldenEggItem obtainBarrier(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (barrierPool.isEmpty()){
			return new GoldenEggItem(planet, center, level, multiplier, master);
		}else{
			GoldenEggItem result = barrierPool.get(0);
			barrierPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	/**
	 * Reused LargeBomb items keep the speed and soundId computed when they were first built; only
	 * reset() and position change here.
	 */
	public LargeBomb obtainLargeBomb(Vec2 planet, Vec2 center, int level, float multiplier, GameView view, Level master){
		if (largeBombPool.isEmpty()){
			return new LargeBomb(planet, center, level, multiplier, view, master);
		}else{
			LargeBomb result = largeBombPool.get(0);
			largeBombPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	/**
	 * Reused LargePowerUp items keep their constructor-time speed and soundId; only reset() and
	 * position change here.
	 */
	public LargePowerUp obtainLargePowerUp(Vec2 planet, Vec2 center, int level, float multiplier, GameView view, Level master){
		if (largePowerUpPool.isEmpty()){
			return new LargePowerUp(planet, center, level, multiplier, view, master);
		}else{
			LargePowerUp result = largePowerUpPool.get(0);
			largePowerUpPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public PointsMultItem obtainGate(Vec2 planet, Vec2 center, int level, float multiplier, Level master){
		if (gatePool.isEmpty()){
			return new PointsMultItem(planet, center, level, multiplier, master);
		}else{
			PointsMultItem result = gatePool.get(0);
			gatePool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
	
	public SmallPowerUpItem obtainNet(Vec2 planet, Vec2 center, int level, float multiplier, GameView view, Level master){
		if (netPool.isEmpty()){
			return new SmallPowerUpItem(planet, center, level, multiplier, view, master);
		}else{
			SmallPowerUpItem result = netPool.get(0);
			netPool.remove(0);
			result.reset();
			result.position = planet;
			return result;
		}
	}
}
