package com.evlavik.katch.lib.items;

/*
 * Callbacks from the game logic to the display.
 */
public interface GameView {

	public void update();

	/**
	 * Items draw themselves through this call every frame, passing their position truncated to
	 * whole numbers.
	 */
	public boolean spawnItem(ItemType type, int at, int offset);

	public void showMessage(Vec2 pos, int speed, String msg);

	public void addLives(int bonusLives);

	public void reset();

	public boolean hasItem(ItemType type);

	public Integer getItemCount(ItemType type);

	public void showEffect(BonusType type, int duration);

	public Vec2 getItemPosition(ItemType type);

	public void setBonus(BonusCondition bonus);

	public void clearItems();

	public void start();

	public void removeItem(ItemType type);

	public void setStage(Integer stage);

	public int countItem(ItemType type);

	public boolean checkLevel(Integer level);

	public void end();

	public Vec2 getBucket();

	public boolean scoreAt(Integer score, long ticks, int x, int y);

}
