package com.evlavik.katch.lib.items;

import android.os.Bundle;
import android.os.Message;

import com.evlavik.katch.lib.GameMessageHandler;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A display for the rules alone: it records what the rules ask of it and gives the sizes that a
 * test sets, 10 by 10 unless set, in a playing area of 100 by 100.
 */
class RecordingView implements GameView {
	/**
	 * Entries such as "sprite TYPE x y" or "message text" are appended in call order.
	 */
	final List<String> calls = new ArrayList<String>();
	final Map<ItemType, Vec2> sizes = new EnumMap<ItemType, Vec2>(ItemType.class);
	Vec2 area = new Vec2(100, 100);
	/**
	 * Every handle reports this value, so a test sets it to true to end all animations at once.
	 */
	boolean animationsFinished = false;

	RecordingView() {
		// Only the three buckets get preset sizes; other types fall back to 10 by 10 in size.
		sizes.put(ItemType.ITM_BUCKET_SMALL, new Vec2(30, 8));
		sizes.put(ItemType.ITM_BUCKET_NORMAL, new Vec2(50, 10));
		sizes.put(ItemType.ITM_BUCKET_LARGE, new Vec2(70, 12));
	}

	/** The game's HUD handler, keeping each message's data instead of showing it. */
	static class Hud extends GameMessageHandler {
		final List<Bundle> data = new ArrayList<Bundle>();

		Hud() {
			super(null);
		}

		@Override
		public void handleMessage(Message msg) {
			Bundle b = new Bundle(msg.getData());
			// The message code is stored under "what", so tests can query it like any data key.
			b.putInt("what", msg.what);
			data.add(b);
		}

		/**
		 * True if any recorded message held key with exactly value, for example sent("what", 3).
		 */
		boolean sent(String key, int value) {
			for (Bundle b : data) {
				if (b.containsKey(key) && b.getInt(key) == value) {
					return true;
				}
			}
			return false;
		}

		/** The last value sent under key, or -1. */
		int last(String key) {
			for (int i = data.size() - 1; i >= 0; i--) {
				if (data.get(i).containsKey(key)) {
					return data.get(i).getInt(key);
				}
			}
			return -1;
		}
	}

	/**
	 * The prefix match means "level 1" also finds "level 10"; null when nothing matches.
	 */
	String last(String prefix) {
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i).startsWith(prefix)) {
				return calls.get(i);
			}
		}
		return null;
	}

	private Vec2 size(ItemType type) {
		return sizes.containsKey(type) ? sizes.get(type) : new Vec2(10, 10);
	}

	public void hideNewLife() { calls.add("hideNewLife"); }
	public boolean drawSprite(ItemType type, int x, int y) { calls.add("sprite " + type + " " + x + " " + y); return false; }
	public void showMessage(Vec2 pos, int colour, String msg) { calls.add("message " + msg); }
	public void showNextLevel(int level) { calls.add("level " + level); }
	public void hideNextLevel() { calls.add("hideNextLevel"); }
	public boolean prepareAnimation(ItemType type) { return true; }
	/**
	 * Each type gets a fixed handle of 40 plus its ordinal, so handles differ between types.
	 */
	public Integer acquireAnimation(ItemType type) { return 40 + type.ordinal(); }
	public void showBonus(BonusType type, int value) { calls.add("bonus " + type + " " + value); }
	public Vec2 getItemSize(ItemType type) { return size(type); }
	public void showBonusRequirement(BonusCondition bonus) { calls.add("condition " + bonus); }
	public void showNewLife() { calls.add("showNewLife"); }
	public void hideBonusRequirement() { calls.add("hideBonusRequirement"); }
	public void loadBitmap(ItemType type) { }
	public void resetAnimation(Integer handle) { calls.add("resetAnimation " + handle); }
	/**
	 * The width is the x size cast to int, so any fraction is dropped.
	 */
	public int getBitmapWidth(ItemType type) { return (int) size(type).x; }
	public boolean isAnimationFinished(Integer handle) { return animationsFinished; }
	public void hideBonus() { calls.add("hideBonus"); }
	public Vec2 getAreaSize() { return area; }
	public boolean drawAnimation(Integer handle, long deltaTime, int x, int y) { calls.add("animation " + handle + " " + x + " " + y); return true; }
}
