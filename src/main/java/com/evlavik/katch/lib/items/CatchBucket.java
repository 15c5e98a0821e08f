/*
 * A player-driven bucket slides along the bottom of the play area. Input threads set its direction
 * through the synchronized moveLeft, moveRight and stop, and update reads that direction once per
 * frame. It then moves the position by speed times elapsed seconds and clamps it to the play
 * bounds. setBucketType switches between the normal, small, large and death types and re-seats the
 * bucket on the floor. draw and getCurrentBounds pick sprite and size from that same type, and the
 * death type plays an animation whose end isDeathFinished reports.
 */
package com.evlavik.katch.lib.items;

import com.evlavik.KatchLite.R;
import com.evlavik.katch.lib.SoundPlayer;

public class CatchBucket {

	// bucket types accepted by setBucketType
	private static final int BUCKET_SMALL = 7;
	private static final int BUCKET_LARGE = 8;
	/**
	 * NORMAL and DEATH have package access, so other classes in this package can pass them to
	 * setBucketType.
	 */
	static final int BUCKET_NORMAL = 9;
	static final int BUCKET_DEATH = 10;

	private SoundPlayer soundPlayer = null;

    private Vec2 position = new Vec2();
    private float speed;

    private Direction direction = Direction.STOP;

    private Vec2 bounds = null;
    /**
     * Starts as BUCKET_NORMAL, but y keeps the constructor's yoffset until setBucketType re-seats
     * it.
     */
    private int bucketType = BUCKET_NORMAL;

    private Vec2 normalBounds = null;
    private Vec2 smallBounds = null;
    private Vec2 largeBounds = null;
    
    private int moveSoundId = R.raw.soowwwing2;
    /**
     * Loop count passed to playSound when the bucket switches to the death type.
     */
    protected int moveSoundLoops = 3;
    /**
     * Handle from acquireAnimation, used by draw, releaseDeath and isDeathFinished.
     */
    private Integer deathAnimId;
    
    public CatchBucket(final int xoffset, final int yoffset, final int level, final Vec2 bounds, final GameView gameView, final SoundPlayer soundPlayer, final float specific_speed_scale) {
		this.soundPlayer = soundPlayer;
		// Level adds only a flat 0.05 per level to the scaled base: scale 1.0 at level 5 gives 200
		// + 0.2 = 200.2.
		this.speed = 200.0f * specific_speed_scale + 0.05f * (level-1);
        // The three bucket bitmaps are loaded before their sizes are read, and the sizes stay
        // fixed afterwards.
        gameView.loadBitmap(ItemType.ITM_BUCKET_NORMAL);
    	gameView.loadBitmap(ItemType.ITM_BUCKET_SMALL);
    	gameView.loadBitmap(ItemType.ITM_BUCKET_LARGE);
        this.normalBounds = gameView.getItemSize(ItemType.ITM_BUCKET_NORMAL);
    	this.smallBounds = gameView.getItemSize(ItemType.ITM_BUCKET_SMALL);
    	this.largeBounds = gameView.getItemSize(ItemType.ITM_BUCKET_LARGE);
        
        // Play-area size: x limits rightward travel, and y is the floor that setBucketType aligns
        // the bucket's bottom to.
        this.bounds = bounds;

        this.position.x = xoffset;
        this.position.y = yoffset;

        // The result of prepareAnimation is discarded; only the later acquireAnimation handle is
        // stored as the death animation id.
        gameView.prepareAnimation(ItemType.ITM_BUCKET_DEATH);
		this.deathAnimId = gameView.acquireAnimation(ItemType.ITM_BUCKET_DEATH);
		this.soundPlayer.loadSound(this.moveSoundId);
    }
    
    /**
     * Synchronized like the setters, so a direction written on an input thread is visible to the
     * thread running update.
     */
    private synchronized Direction getDirection() {
    	return this.direction;
    }

    public void update(long timeDiff) {
        // Milliseconds to seconds: a 16 ms frame at speed 200 moves 200 × 0.016 = 3.2 units.
        final float timeDelta = timeDiff / 1000.0f;

        // Read once, so the whole frame acts on a single direction even if input changes it
        // meanwhile.
        final Direction currentDirection = this.getDirection(); //Thread saftey!
        
        if (currentDirection == Direction.LEFT) {
            // Left movement is skipped while the bucket has the death type.
            if (this.bucketType != BUCKET_DEATH) {
            	this.position.x -= this.speed * timeDelta;

	            if (this.position.x < 0)
	                this.position.x = 0;
            }
        } else if(currentDirection == Direction.RIGHT) {
        	this.position.x += this.speed * timeDelta;
	        
        	// The right edge is clamped by the current sprite width so the bucket stays inside:
        	// with bounds.x 480 and a normal bucket 64 wide, x stops at 416. No clamp applies for
        	// the death type.
        	if (this.bucketType == BUCKET_NORMAL) {
	        	if (this.position.x > this.bounds.x - this.normalBounds.x)
	        		this.position.x = this.bounds.x - this.normalBounds.x;
	        } else if (this.bucketType == BUCKET_SMALL) {
	        	if (this.position.x > this.bounds.x - this.smallBounds.x)
	        		this.position.x = this.bounds.x - this.smallBounds.x;
	        } else if (this.bucketType == BUCKET_LARGE) {
	        	if (this.position.x > this.bounds.x - this.largeBounds.x)
	        		this.position.x = this.bounds.x - this.largeBounds.x;
	        }
        }
    }

    /**
     * Returns the position field itself, so callers see later moves.
     */
    public Vec2 getPosition() {
    	return this.position;
    }

    public synchronized void moveLeft() {
        this.direction = Direction.LEFT;
    }

    public synchronized void moveRight() {
        this.direction = Direction.RIGHT;
    }
    
    public synchronized void stop() {
    	this.direction = Direction.STOP;
    }
    
    public void releaseDeath(GameView g){
		g.resetAnimation(this.deathAnimId);
	}

	public void draw(GameView g, long t){
    	if(this.bucketType == BUCKET_NORMAL) {
    		g.drawSprite(ItemType.ITM_BUCKET_NORMAL, (int)this.position.x, (int)this.position.y);
    	} else if(this.bucketType == BUCKET_SMALL) { 
    		g.drawSprite(ItemType.ITM_BUCKET_SMALL, (int)this.position.x, (int)this.position.y);
    	} else if (this.bucketType == BUCKET_LARGE) { 
    		g.drawSprite(ItemType.ITM_BUCKET_LARGE, (int)this.position.x, (int)this.position.y);
    	} else if (this.bucketType == BUCKET_DEATH) {
    		// The death type draws its animation at time t instead of a static sprite.
    		g.drawAnimation(this.deathAnimId, t, (int)this.position.x, (int)this.position.y);
    	}
    }

    /**
     * Any type other than normal or small, including death, reports the large size.
     */
    public Vec2 getCurrentBounds() {
        if(this.bucketType == BUCKET_NORMAL) { 
            return this.normalBounds;
        } else if (this.bucketType == BUCKET_SMALL){ 
            return this.smallBounds;
        }else{
			return this.largeBounds;
		}
    }

    /**
     * Stores the type and sets y so the bucket's bottom sits on bounds.y: a floor of 800 and a
     * small bucket 40 tall give y = 760. Other values are stored without moving the bucket.
     */
    public void setBucketType(final int bucketType) {
        this.bucketType = bucketType;
        
        if(this.bucketType == BUCKET_NORMAL) { 
        	this.position.y = bounds.y - this.normalBounds.y;
        } else if (this.bucketType == BUCKET_SMALL) { 
        	this.position.y = bounds.y - this.smallBounds.y;
        } else if (this.bucketType == BUCKET_LARGE) { 
        	this.position.y = bounds.y - this.largeBounds.y;
        } else if (this.bucketType == BUCKET_DEATH) {
        	// Death is placed using the normal height, and it starts the move sound with
        	// moveSoundLoops loops.
        	this.position.y = bounds.y - this.normalBounds.y;
    		this.soundPlayer.playSound(this.moveSoundId, this.moveSoundLoops, false);
        }
    }
	
	/**
	 * Lets the caller poll for the end of the death animation before it moves on.
	 */
	public boolean isDeathFinished(final GameView gameView){
		return gameView.isAnimationFinished(this.deathAnimId);
	}

}
