/*
 * Renders the game's play area on a SurfaceView and serves as its GameView. Game code queues
 * sprite and animation draws through drawSprite and drawAnimation; onDraw paints the background,
 * then the queued items shifted by the area offset, then any overlay message, and clears both
 * queues, so every frame must be queued again. Item types map either to drawable ids, decoded into
 * a bitmap cache, or to animation XML ids, played through AnimationManager; useAltAssets picks
 * between two sets of ids and sizes. onMeasure fixes the area size and offsets that drawing and
 * getAreaSize use.
 */
package com.evlavik.katch.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evlavik.KatchLite.R;
import com.evlavik.katch.lib.items.BonusCondition;
import com.evlavik.katch.lib.items.BonusType;
import com.evlavik.katch.lib.items.GameView;
import com.evlavik.katch.lib.items.ItemType;
import com.evlavik.katch.lib.items.Level;
import com.evlavik.katch.lib.items.Vec2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class PlayingAreaView extends SurfaceView implements SurfaceHolder.Callback, GameView {

	/**
	 * Created in init and started from surfaceCreated; stopGame, pause, resume and setLevel
	 * forward to it.
	 */
	private RenderThread gameThread = null;
	private AnimationManager animations = null;

	/**
	 * Read by init and onMeasure to choose resource ids, text sizes and layout dimensions; only
	 * the two-argument constructor can set it.
	 */
	private boolean useAltAssets = false;
	
	private Paint areaPaint = null;
	private Paint borderPaint = null;
	private Paint textPaint = null;
	
	private String titleText;
	private String subtitleText;
	private String detailText;
	
	/**
	 * Set by onMeasure: viewWidth is the requested width clamped to a density-based maximum,
	 * areaWidth and areaHeight are the play area, and offsetX and offsetY are its position inside
	 * the view.
	 */
	private int viewWidth = 0;
	private int areaWidth = 0;
	private int offsetX = 0;
	private int offsetY = 0;
	private int areaHeight = 0;
	private long lastFrameTime = 0;

	private Context context = null;
	
	/**
	 * Keyed by ItemType; filled lazily by loadBitmap and getBitmapWidth, and read by drawSprite and
	 * getItemSize.
	 */
	private TreeMap bitmapCache = null;
	/**
	 * ItemType to resource id: drawable ids are decoded as bitmaps, R.anim ids are parsed as
	 * animations.
	 */
	private TreeMap resourceIds = null;
	
	/**
	 * Draw requests queued during a tick, painted in queue order and cleared at the end of onDraw.
	 */
	private ArrayList spriteDraws = null;
	private ArrayList animationDraws = null;

	private int level;
	private boolean nextLevelShown = false;
	/**
	 * Overlay flags, each kept until its hide method runs; onDraw shows only the first one set, in
	 * the order next level, bonus, bonus requirement, new life.
	 */
	private boolean bonusShown = false;
	private boolean bonusRequirementShown = false;
	private boolean newLifeShown = false;
	
	/**
	 * Line height for overlay text; each extra line is drawn textSize pixels lower.
	 */
	float textSize;
	
	FloatingTextPool floatingText = null;
	float popupTextSize = 0;
	
	public PlayingAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PlayingAreaView(Context context, boolean useAltAssets) {
		super(context);
		// Assigned before init because init reads it.
		this.useAltAssets = useAltAssets;
		init(context);
	}
	
	private void init(Context context)
	{
		this.context = context;
		animations = new AnimationManager(this.context.getResources());
		resourceIds = new TreeMap();
		
		// Items mapped to R.anim ids go through AnimationManager; those mapped to drawables go
		// through bitmapCache.
		if(!useAltAssets) {
	    	resourceIds.put(ItemType.GREEN_BALL, R.drawable.greenball);
	    	resourceIds.put(ItemType.BLUE_BALL, R.drawable.blueball);
	    	resourceIds.put(ItemType.YELLOW_BALL, R.drawable.yellowball);
	    	resourceIds.put(ItemType.PURPLE_BALL, R.drawable.purpleball);
	    	resourceIds.put(ItemType.CYAN_BALL, R.drawable.cyanball);
	    	resourceIds.put(ItemType.RED_BALL, R.drawable.redball);
	    	resourceIds.put(ItemType.SPECIAL_POINTS_MULT, R.drawable.cube_green);
	    	resourceIds.put(ItemType.SPECIAL_POINTS_DIV, R.drawable.cube_red);
	    	resourceIds.put(ItemType.SPECIAL_SMALL_POWER_UP, R.anim.life_small_anim);
	    	resourceIds.put(ItemType.SPECIAL_SMALL_BOMB, R.anim.bomb_small_anim);
	    	resourceIds.put(ItemType.SPECIAL_SLOW_BALLS, R.drawable.green_arrow);
	    	resourceIds.put(ItemType.SPECIAL_SPEED_BALLS, R.drawable.red_arrow);
	    	resourceIds.put(ItemType.SPECIAL_LARGE_POWER_UP, R.anim.life_large_anim);
	    	resourceIds.put(ItemType.SPECIAL_LARGE_BOMB, R.anim.bomb_large_anim);
	    	resourceIds.put(ItemType.SPECIAL_INCREASE_BUCKET, R.anim.increase_bucket_anim);
	    	resourceIds.put(ItemType.SPECIAL_DECREASE_BUCKET, R.anim.decrease_bucket_anim);
	    	resourceIds.put(ItemType.SPECIAL_GOLDEN_EGG, R.drawable.egg);
	    	resourceIds.put(ItemType.SPECIAL_EXTRA_LIFE, R.anim.extra_life_anim);
	    	resourceIds.put(ItemType.ITM_BUCKET_SMALL, R.drawable.bucket_small);
	    	resourceIds.put(ItemType.ITM_BUCKET_NORMAL, R.drawable.bucket);
	    	resourceIds.put(ItemType.ITM_BUCKET_LARGE, R.drawable.bucket_large);
	    	resourceIds.put(ItemType.ITM_BUCKET_DEATH, R.anim.bucket_death);
		}
		else {
	    	resourceIds.put(ItemType.GREEN_BALL, R.drawable.greenball_b);
	    	resourceIds.put(ItemType.BLUE_BALL, R.drawable.blueball_b);
	    	resourceIds.put(ItemType.YELLOW_BALL, R.drawable.yellowball_b);
	    	resourceIds.put(ItemType.PURPLE_BALL, R.drawable.purpleball_b);
	    	resourceIds.put(ItemType.CYAN_BALL, R.drawable.cyanball_b);
	    	resourceIds.put(ItemType.RED_BALL, R.drawable.redball_b);
	    	resourceIds.put(ItemType.SPECIAL_POINTS_MULT, R.drawable.cube_green_b);
	    	resourceIds.put(ItemType.SPECIAL_POINTS_DIV, R.drawable.cube_red_b);
	    	resourceIds.put(ItemType.SPECIAL_SMALL_POWER_UP, R.anim.life_small_anim_b);
	    	resourceIds.put(ItemType.SPECIAL_SMALL_BOMB, R.anim.bomb_small_anim_b);
	    	resourceIds.put(ItemType.SPECIAL_SLOW_BALLS, R.drawable.green_arrow_b);
	    	resourceIds.put(ItemType.SPECIAL_SPEED_BALLS, R.drawable.red_arrow_b);
	    	resourceIds.put(ItemType.SPECIAL_LARGE_POWER_UP, R.anim.life_large_anim_b);
	    	resourceIds.put(ItemType.SPECIAL_LARGE_BOMB, R.anim.bomb_large_anim_b);
	    	resourceIds.put(ItemType.SPECIAL_INCREASE_BUCKET, R.anim.increase_bucket_anim_b);
	    	resourceIds.put(ItemType.SPECIAL_DECREASE_BUCKET, R.anim.decrease_bucket_anim_b);
	    	resourceIds.put(ItemType.SPECIAL_GOLDEN_EGG, R.drawable.egg_b);
	    	resourceIds.put(ItemType.SPECIAL_EXTRA_LIFE, R.anim.extra_life_anim_b);
	    	resourceIds.put(ItemType.ITM_BUCKET_SMALL, R.drawable.bucket_small_b);
	    	resourceIds.put(ItemType.ITM_BUCKET_NORMAL, R.drawable.bucket_b);
	    	resourceIds.put(ItemType.ITM_BUCKET_LARGE, R.drawable.bucket_large_b);
	    	resourceIds.put(ItemType.ITM_BUCKET_DEATH, R.anim.bucket_death_b);
		}
		
		bitmapCache = new TreeMap();
		
		spriteDraws = new ArrayList();
		animationDraws = new ArrayList();
		
		getHolder().addCallback(this);
		// Created here but started only in surfaceCreated, once a surface exists.
		gameThread = new RenderThread(this, getHolder());
		setFocusable(true);

		lastFrameTime = System.currentTimeMillis();
		
		floatingText = new FloatingTextPool();
		
		areaPaint = new Paint();
		// Opaque ARGB colours: dark grey play area, black border behind it, green text.
		areaPaint.setColor(0xFF1F1F1F);
		
		borderPaint = new Paint();
		borderPaint.setColor(0xFF000000);
		
		textPaint = new Paint();
		textPaint.setColor(0xFF00FF00);  
		textPaint.setAntiAlias(true);  
        textPaint.setSubpixelText(true); 
        
		if(!useAltAssets) {
			// Converts scaled pixels to pixels using the display density and font scale; at
			// density 1.5 with scale 1, 27 sp gives 40.5 px.
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 27, getResources().getDisplayMetrics());
		}
		else {
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics());
		}
		textPaint.setTextSize(textSize);
		
		if(!useAltAssets) {
			popupTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
		}
		else {
			popupTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Java thread can be started only once, so start is called only while it is still NEW.
		if (gameThread.getState() == Thread.State.NEW)
			gameThread.start();
		else if (gameThread.getState() == Thread.State.TERMINATED) {
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		
	}

	@Override
	public Vec2 getItemSize(ItemType item) {
		Vec2 vec = null;
		Bitmap bitmap;
		Integer defId;
		
		// Sprites must already be cached by loadBitmap or getBitmapWidth; otherwise the animation
		// pool is asked, which yields null unless prepareAnimation ran for the same resource id.
		bitmap = (Bitmap) bitmapCache.get(item);
		if (bitmap != null) {
			vec = new Vec2();
			vec.y = bitmap.getHeight();
			vec.x = bitmap.getWidth();
		} 
		else {
			defId = (Integer) resourceIds.get(item);
			if (defId != null) {
				vec = animations.getAnimationSize(defId.intValue());
			}
		}

		return vec;
	}

	@Override
	public Integer acquireAnimation(ItemType item) {
		// Stays null for an unmapped item; AnimationManager gives -1 when the animation can't be
		// loaded.
		Integer result = null;
		Integer defId = (Integer) resourceIds.get(item);
		if (defId != null) {
			result = animations.acquireAnimation(defId.intValue());
		}
		return result;
	}

	@Override
	public void loadBitmap(ItemType item) {
		Bitmap bitmap = (Bitmap) bitmapCache.get(item);
		// A failed decode caches nothing, so a later call tries again.
		if (bitmap == null) {
			Integer defId = (Integer) resourceIds.get(item);
			if (defId != null) {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						defId.intValue());
				if (bitmap != null) {
					bitmapCache.put(item, bitmap);
				}
			}

		}
	}

	@Override
	public int getBitmapWidth(ItemType item) {
		Bitmap bitmap = (Bitmap) bitmapCache.get(item);
		// Stays 0 for an unmapped item or a bitmap that can't be decoded.
		int width = 0;
		if (bitmap == null) {
			Integer defId = (Integer) resourceIds.get(item);
			if (defId != null) {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						defId.intValue());
				if (bitmap != null) {
					bitmapCache.put(item, bitmap);
					width = bitmap.getWidth();
				}
			}
		} else {
			width = bitmap.getWidth();
		}

		return width;
	}

	@Override
	public Vec2 getAreaSize() {
		// Both sizes are 0 until onMeasure has run.
		return new Vec2(areaWidth, areaHeight);
	}

	public void stopGame() {
		// Asks the thread to stop, then waits with join; an interrupt ends the wait, so the method
		// may return while the thread is still alive.
		gameThread.requestStop();
		boolean retry = true;
		while (retry) {
			try {
				gameThread.join();
				retry = false;
			} catch (InterruptedException e) {
				// stop waiting once interrupted
				break;
			}
		}
	}

	public void pause() {
		gameThread.setRunning(false);

	}

	public void resume() {
		gameThread.setRunning(true);

	}

	public void setLevel(Level level) {
		gameThread.setTicker(level);

	}

	@Override
	public boolean drawSprite(ItemType item, int x, int y) {
		// Stays false on every path; only items whose bitmap is already cached get queued.
		boolean result = false;

		Bitmap bitmap = (Bitmap) bitmapCache.get(item);
		if (bitmap != null) {
			spriteDraws.add(new Frame(this, bitmap, x, y));
		}

		return result;
	}

	@Override
	public boolean prepareAnimation(ItemType item) {
		boolean result = false;

		Integer defId = (Integer) resourceIds.get(item);
		if (defId != null) {
			// Each call pools another copy for the item's resource id.
			result = animations.prepareAnimation(defId);
		}

		return result;
	}

	@Override
	public boolean drawAnimation(Integer handle, long deltaTime, int x, int y) {
		// Nothing is drawn here; onDraw plays the request later, passing deltaTime to
		// Animation.draw as the time to advance.
		AnimationRequest request = new AnimationRequest(this, handle, deltaTime, x, y);
		animationDraws.add(request);

		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(canvas != null) {
			long currentFrameTime = System.currentTimeMillis();
			long deltaTime = currentFrameTime - lastFrameTime;
			lastFrameTime = currentFrameTime;

			// The whole view is filled black only when an offset leaves margins around the play
			// area.
			if(offsetX > 0 || offsetY > 0) {
				canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
			}

			canvas.drawRect(offsetX, offsetY, offsetX + areaWidth, offsetY + areaHeight, areaPaint);

			for (Iterator i = spriteDraws.iterator(); i.hasNext();) {
				Frame sprite = (Frame) i.next();
				// Queued positions are relative to the area, so the offsets move them into view
				// coordinates.
				canvas.drawBitmap(sprite.bitmap, sprite.posX + offsetX, sprite.posY + offsetY, null);
			}

			for (Iterator i = animationDraws.iterator(); i.hasNext();) {
				AnimationRequest request = (AnimationRequest) i.next();
				animations.drawAnimation(request.handle, request.interval, request.posX + offsetX, request.posY + offsetY, canvas);
			}

			// Text baselines start 125 px below the area top, one textSize apart: with textSize
			// 40.5 the lines sit at 125, 165.5 and 206.
			if(nextLevelShown) {
				// These strings are looked up on every frame, unlike bonus texts, which are stored
				// when shown.
				String text1 = getResources().getString(R.string.KatchLibNextLevel1);
				String text2 = getResources().getString(R.string.KatchLibNextLevel2) + " " + level;

				canvas.drawText(text1, 20 + offsetX, 125 + offsetY, textPaint);
				canvas.drawText(text2, 20 + offsetX, 125 + textSize + offsetY, textPaint);
			}
			else if (bonusShown) {
				canvas.drawText(titleText, 20 + offsetX, 125 + offsetY, textPaint);
				canvas.drawText(subtitleText, 20 + offsetX, 125 + textSize + offsetY, textPaint);
			}
			else if (bonusRequirementShown) {
				canvas.drawText(titleText, 20 + offsetX, 125 + offsetY, textPaint);
				canvas.drawText(subtitleText, 20 + offsetX, 125 + textSize + offsetY, textPaint);
				canvas.drawText(detailText, 20 + offsetX, 125 + (textSize * 2) + offsetY, textPaint);
			}
			else if (newLifeShown) {
				String text1 = getResources().getString(R.string.KatchLibNewLife1);
				String text2 = getResources().getString(R.string.KatchLibNewLife2);
				String text3 = getResources().getString(R.string.KatchLibNewLife3);

				canvas.drawText(text1, 20 + offsetX, 125 + offsetY, textPaint);
				canvas.drawText(text2, 20 + offsetX, 125 + textSize + offsetY, textPaint);
				canvas.drawText(text3, 20 + offsetX, 125 + (textSize * 2) + offsetY, textPaint);
			}

			// Clearing here means each tick must queue its sprites and animations again.
			spriteDraws.clear();
			animationDraws.clear();

			// Floating text advances by the render thread's fixed interval, not by the measured
			// frame time.
			floatingText.updateAll(RenderThread.frameInterval, canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fallback only; both branches below replace it.
		int maxWidth = 480;
		int containerHeight = 0;
		int itemHeight = 0;
		int itemHeight2 = 0;
		int viewY = 0;
		
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        
		if(!useAltAssets)
		{
			// Heights converted from dp to pixels and subtracted from the screen height below to
			// find the room left for the area.
			containerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 67, metrics);
			itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, metrics);
			itemHeight2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, KatchActivity.defaultGridColumns, metrics);

			// Caps the area width by density bucket; at 320 dpi, for example, the cap is 640 px.
			if (metrics.densityDpi >= 320)
				maxWidth=640;
			else if (metrics.densityDpi >= 240)
				maxWidth=480;
			else if (metrics.densityDpi >= 160)
				maxWidth=320;
			else
				maxWidth=240;
		}
		else {
			containerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
			itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, metrics);
			itemHeight2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, KatchActivity.defaultGridRows, metrics);

			if (metrics.densityDpi >= 320)
				maxWidth=960;
			else if (metrics.densityDpi >= 240)
				maxWidth=720;
			else if (metrics.densityDpi >= 160)
				maxWidth=480;
			else
				maxWidth=360;
		}
		
		// Takes the size from the spec whatever its mode.
		viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// the requested width before clamping; the area is centred within it
		int measuredWidth = viewWidth;
		
		if (viewWidth > maxWidth) {
			viewWidth = maxWidth;
		}

		areaWidth = viewWidth;
		offsetY = 0;
		offsetX = 0;
		
		// Height is about 13/12 of the width; the 0.9231 factor below is roughly the inverse.
		areaHeight = (int)(areaWidth * 1.0833f);
		
		int screenHeight = metrics.heightPixels;
		
		// For example, at 320 dpi with a requested width of 720 px, viewWidth clamps to 640 and
		// areaHeight becomes 693; with a 1280 px screen and reserved heights summing to 400,
		// remainingHeight is 880, so the else branch runs.
		int remainingHeight = screenHeight - (containerHeight + itemHeight + itemHeight2);
		
		// When the area does not fit, its height shrinks to the room left less 3 px, and its width
		// follows the ratio, centred in the requested width.
		if(remainingHeight - areaHeight < 0) {
			areaHeight = screenHeight - (containerHeight + itemHeight + itemHeight2 + 3);
			
			// The width is derived from the height so the ratio holds: a 650 px height gives a 600
			// px width.
			areaWidth = (int)(areaHeight * 0.9231f);

			offsetX = (measuredWidth - areaWidth) / 2;
		}
		else {
			viewY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
			
			// Otherwise the area is centred horizontally if narrower and, when more than 20 dp are
			// spare, pushed down to sit 10 px above the bottom of the remaining space.
			if(remainingHeight - areaHeight - viewY > 0) {
				// Continuing the example, 880 - 693 - 40 is positive, so offsetY = 187 - 10 = 177,
				// and offsetX = (720 - 640) / 2 = 40.
				offsetY = (remainingHeight - areaHeight) - 10;
			}

			if(areaWidth < measuredWidth) {
				offsetX = (measuredWidth - areaWidth) / 2;
			}
		}
		
		
		// Reports the clamped width plus left margin and the area height plus top margin; in the
		// example that is 680 by 870.
		setMeasuredDimension(viewWidth + offsetX, areaHeight + offsetY);

	}

	@Override
	public void showNewLife() {
		newLifeShown = true;
	}
	
	@Override
	public void showNextLevel(int level) {
		this.level = level;
		nextLevelShown = true;
	}

	@Override
	public void hideBonusRequirement() {
		bonusRequirementShown = false;
	}
	
	@Override
	public void hideBonus() {
		bonusShown = false;
	}
	
	@Override
	public void hideNextLevel() {
		nextLevelShown = false;
	}
	
	@Override
	public void resetAnimation(Integer handle) {
		animations.resetAnimation(handle);
	}

	@Override
	public void showBonus(BonusType effect, int value) {
		bonusShown = true;
		
		if(effect == BonusType.BONUS_HEALTH) {
			titleText = getResources().getString(R.string.KatchLibBonusHealth);
			subtitleText = "+" + value;
		}
		else if(effect == BonusType.BONUS_POINTS) {
			titleText = getResources().getString(R.string.KatchLibBonusPoints);
			subtitleText = "+" + value;
		}
		else if(effect == BonusType.BONUS_LIFE) {
			titleText = getResources().getString(R.string.KatchLibBonusLife);
			subtitleText = "+\u2665";
		}
		else {
			titleText = getResources().getString(R.string.KatchLibBonusNone);
			subtitleText = "";
		}
	}

	@Override
	public void showBonusRequirement(BonusCondition condition) {
		// Every known condition shares the title and detail strings and differs only in the
		// subtitle; any other condition shows the no-bonus title with empty lines.
		bonusRequirementShown = true;

		if(condition == BonusCondition.NO_BALLS_MISSED) {
			titleText = getResources().getString(R.string.KatchLibBonusReq);
			subtitleText = getResources().getString(R.string.KatchLibBonusReqBall);
			detailText = getResources().getString(R.string.KatchLibBonusReqBonus);
		}
		else if(condition == BonusCondition.NO_OBJECTS_MISSED) {
			titleText = getResources().getString(R.string.KatchLibBonusReq);
			subtitleText = getResources().getString(R.string.KatchLibBonusReqSpecial);
			detailText = getResources().getString(R.string.KatchLibBonusReqBonus);
		}
		else if(condition == BonusCondition.NOTHING_MISSED) {
			titleText = getResources().getString(R.string.KatchLibBonusReq);
			subtitleText = getResources().getString(R.string.KatchLibBonusReqAll);
			detailText = getResources().getString(R.string.KatchLibBonusReqBonus);
		}
		else if(condition == BonusCondition.NO_GREEN_BALLS_MISSED) {
			titleText = getResources().getString(R.string.KatchLibBonusReq);
			subtitleText = getResources().getString(R.string.KatchLibBonusReqGreen);
			detailText = getResources().getString(R.string.KatchLibBonusReqBonus);
		}
		else if(condition == BonusCondition.NO_BLUE_BALLS_MISSED) {
			titleText = getResources().getString(R.string.KatchLibBonusReq);
			subtitleText = getResources().getString(R.string.KatchLibBonusReqBlue);
			detailText = getResources().getString(R.string.KatchLibBonusReqBonus);
		}
		else {
			titleText = getResources().getString(R.string.KatchLibBonusNone);
			subtitleText = "";
			detailText = "";
		}
	}

	@Override
	public void showMessage(Vec2 position, int color, String message) {
		// Works on a new Vec2 built from position, shifted by the area offset so game coordinates
		// land inside the play area.
		Vec2 temp = new Vec2(position);
		temp.x = temp.x + offsetX;
		temp.y = temp.y + offsetY;
		floatingText.spawn(temp, color, message, popupTextSize);
	}

	@Override
	public void hideNewLife() {
		newLifeShown = false;
	}

	@Override
	public boolean isAnimationFinished(Integer handle) {
		// False for an unknown handle.
		return animations.isAnimationFinished(handle);
	}
}
