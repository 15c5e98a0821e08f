/*
 * Runs a Level against RecordingView and its Hud recorder, using a real SoundPlayer whose handler
 * is the Hud. Items are checked against a bucket 50 wide and 10 high, spanning x 25 to 75 at y 90.
 * The main looper is idled after each step so posted messages reach the log. The tests cover
 * catches and misses, specials that light slots and run out, and a whole round with nothing missed
 * that ends in a bonus and level 2.
 */
package com.evlavik.katch.lib.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlavik.katch.lib.RenderThread;
import com.evlavik.katch.lib.SoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	private final RecordingView view = new RecordingView();
	private final RecordingView.Hud hud = new RecordingView.Hud();
	private SoundPlayer sound;
	private Level level;
	private CatchBucket bucket;

	@Before
	public void setUp() {
		sound = new SoundPlayer(RuntimeEnvironment.getApplication(), true, 100);
		// Routing the player's messages to the Hud lets the tests read what it was sent.
		sound.setHandler(hud);
		level = new Level(1.0f, sound, view, 1.0f);
		// A bucket of the normal size, 50 by 10, from x 25 to 75 on the bottom of the area.
		bucket = new CatchBucket(25, 90, 1, view.area, view, sound, 1.0f);
	}

	private void updateUntil(String call, int maxTicks) {
		// Updates until the call is logged or the ticks run out, then idles so posted HUD work
		// lands before the check.
		for (int i = 0; i < maxTicks && !view.calls.contains(call); i++) {
			level.update(RenderThread.frameInterval);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(call, view.calls.contains(call));
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			level.update(RenderThread.frameInterval);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message that the item's catch check shows, or null. */
	private String caught(FallingItem item) {
		int before = view.calls.size();
		item.checkCatch(bucket, 100);
		shadowOf(Looper.getMainLooper()).idle();
		String message = view.last("message ");
		// The message counts only if it was logged after this check, so a message left over from
		// an earlier catch is not mistaken for this one.
		return view.calls.lastIndexOf(message) >= before ? message : null;
	}

	@Test
	public void itemsOverTheBucketAreCaughtAndBallsThatReachTheBottomCostHealth() {
		Vec2 size = new Vec2(10, 10);
		// Spanning x 16 to 26 overlaps the bucket from 25, and y 81 plus 10 reaches the top at 90,
		// so the ball is caught for +5.
		FallingItem ball = new GreenBallItem(new Vec2(16, 81), size, 1, 1.0f, level);
		assertEquals("message +5", caught(ball));
		// After the catch, advance returns false and a second check shows nothing, so an item is
		// caught only once.
		assertFalse(ball.advance(20));
		assertNull(caught(ball));

		// Spanning 15 to 25 only touches the bucket's edge, and y 80 plus 10 only reaches 90, so
		// neither ball is caught.
		FallingItem beside = new GreenBallItem(new Vec2(15, 81), size, 1, 1.0f, level);
		assertNull(caught(beside));
		FallingItem above = new GreenBallItem(new Vec2(30, 80), size, 1, 1.0f, level);
		assertNull(caught(above));
		beside.position.y = 90;
		// At y 90 the ball reaches the bottom beside the bucket and costs health, shown as -2.
		assertEquals("message -2", caught(beside));
		assertTrue(above.advance(20));

		FallingItem special = new PointsMultItem(new Vec2(0, 95), size, 1, 1.0f, level);
		// A special that reaches the bottom beside the bucket shows no message, and advance
		// returns false.
		assertNull(caught(special));
		assertFalse(special.advance(20));

		assertEquals("message +\u2665", caught(new ExtraLifeItem(new Vec2(30, 85), size, 1, 1.0f, view, level)));
		assertEquals(3, hud.last("lives"));
	}

	@Test
	public void specialsLightTheirSlotsChangeThePlayAndRunOut() {
		updateUntil("hideBonusRequirement", 200);
		Vec2 size = new Vec2(10, 10);
		caught(new PointsMultItem(new Vec2(30, 85), size, 1, 1.0f, level));
		// The points multiplier doubles a green ball's points from +5 to +10.
		assertEquals(4, hud.last("active"));
		assertEquals("message +10", caught(new GreenBallItem(new Vec2(30, 85), size, 1, 1.0f, level)));
		caught(new SlowBallsItem(new Vec2(30, 85), size, 1, 1.0f, level));
		assertEquals(2, hud.last("active"));
		caught(new IncreaseBucketItem(new Vec2(30, 85), size, 1, 1.0f, view, level));
		assertEquals(8, hud.last("active"));
		ticks(1);
		// One tick after the bucket grows, it draws large at y 88, so its bottom stays at 100.
		assertEquals("sprite ITM_BUCKET_LARGE 25 88", view.last("sprite ITM_BUCKET"));

		// The ticks cover 2000 ms plus one frame, enough for the larger bucket to run out and for
		// the normal sprite to return at y 90.
		ticks(2000 / (int) RenderThread.frameInterval + 1);
		assertEquals(9, hud.last("active"));
		assertEquals("sprite ITM_BUCKET_NORMAL 25 90", view.last("sprite ITM_BUCKET"));
		ticks(1000 / (int) RenderThread.frameInterval + 1);
		assertTrue(hud.sent("active", 6) && hud.sent("active", 3));
		// After a further second the multiplier has also run out, and a green ball is worth +5
		// again.
		assertEquals("message +5", caught(new GreenBallItem(new Vec2(30, 85), size, 1, 1.0f, level)));
	}

	@Test
	public void aRoundWithNothingMissedEndsWithAPointsBonusBeforeTheNextLevel() {
		// A bucket 100 wide covers the whole area, so no ball can be missed.
		view.sizes.put(ItemType.ITM_BUCKET_NORMAL, new Vec2(100, 10));
		updateUntil("level 2", 5000);
		int bonus = view.calls.indexOf("bonus BONUS_POINTS 50");
		// The points bonus is logged before the bonus is hidden, and both come before level 2.
		assertTrue(bonus > 0 && bonus < view.calls.indexOf("hideBonus"));
		assertTrue(view.calls.indexOf("hideBonus") < view.calls.indexOf("level 2"));
		int caught = 0;
		for (String call : view.calls) {
			assertFalse(call, call.startsWith("message -"));
			caught += call.startsWith("message +") ? 1 : 0;
		}
		// 45 caught balls match level 1's 45 spawns, with no negative message among them.
		assertEquals(45, caught);
		assertTrue(hud.sent("what", 16711686));

		updateUntil("hideNextLevel", 200);
		// Once the next-level notice is hidden, a single tick sets level 2's condition,
		// NO_BALLS_MISSED.
		updateUntil("condition NO_BALLS_MISSED", 1);
	}
}
