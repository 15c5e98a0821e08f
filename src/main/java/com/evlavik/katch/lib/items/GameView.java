/*
 * Display operations the game logic depends on, covering sprite drawing, timed animations,
 * messages, bonus and level banners, the extra-life indicator and size queries. Animations are
 * tracked through Integer handles: acquireAnimation returns one, and drawAnimation, resetAnimation
 * and isAnimationFinished take it back, with drawAnimation also given the elapsed time.
 */
package com.evlavik.katch.lib.items;

/*
 * Callbacks from the game logic to the display.
 */
public interface GameView {

	public void hideNewLife();

	public boolean drawSprite(ItemType type, int x, int y);

	public void showMessage(Vec2 pos, int color, String msg);

	public void showNextLevel(int level);

	public void hideNextLevel();

	public boolean prepareAnimation(ItemType type);

	public Integer acquireAnimation(ItemType type);

	public void showBonus(BonusType type, int value);

	public Vec2 getItemSize(ItemType type);

	public void showBonusRequirement(BonusCondition bonus);

	public void showNewLife();

	public void hideBonusRequirement();

	public void loadBitmap(ItemType type);

	public void resetAnimation(Integer handle);

	public int getBitmapWidth(ItemType type);

	public boolean isAnimationFinished(Integer handle);

	public void hideBonus();

	public Vec2 getAreaSize();

	public boolean drawAnimation(Integer handle, long deltaTime, int x, int y);

}
