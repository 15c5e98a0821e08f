/*
 * Drives whole games through Play, which builds KatchActivity, answers its menu, then ticks the
 * level and draws frames. The canvas description of each frame is searched for drawable names and
 * positions. The tests cover the screen's banner and controls, menu modes that close the game, a
 * round of falling balls with its sounds and bonus slots, bucket movement to the edges of the
 * area, lives lost until the game-over dialog, and the big layout chosen by screen qualifiers. One
 * test swaps in StopRecordingSoundPool to count stopped streams.
 */
package com.evlavik.katch.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlavik.KatchLite.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Robolectric's SoundPool, which also keeps the streams that were stopped. */
	@Implements(SoundPool.class)
	public static class StopRecordingSoundPool extends ShadowSoundPool {
		/**
		 * Static so the test can reach the shadow of the pool the game created; it points to the
		 * last shadow constructed.
		 */
		static StopRecordingSoundPool last;
		final List<Integer> stopped = new ArrayList<Integer>();

		public StopRecordingSoundPool() {
			last = this;
		}

		@Implementation
		protected void stop(int streamId) {
			// Only records the stream id, so the test can count how many sounds were stopped.
			stopped.add(streamId);
		}
	}

	static int icon(ImageView view) {
		// Identifies an image view's current picture by the drawable resource it was created from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static void touch(MyControl control, int action) {
		// The control only looks at the action, so any point and time will do.
		control.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	static int banner(Play play, int id) {
		// The banner is child 0 of the playing area's parent, and the id selects one image inside
		// it.
		return icon((ImageView) ((ViewGroup) play.view.getParent()).getChildAt(0).findViewById(id));
	}

	@Test
	public void gameScreenHoldsBannerPlayingAreaAndControlsThatTheRenderThreadDrives() throws Exception {
		Play play = Play.start();
		assertEquals(play.activity.getString(R.string.KatchLibToast), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.add1, banner(play, R.id.ad_image_view1));
		assertFalse(play.controls instanceof ControlAreaBig);
		assertEquals(100, play.controls.healthBar.getProgress());
		assertTrue(play.controls.getPaddingLeft() > 0);

		// Creating the surface lets the render thread run. The loop waits up to 300 times 10 ms
		// for it to fill in the lives text, idling the main looper so that posted HUD updates
		// land.
		play.view.surfaceCreated(play.view.getHolder());
		for (int i = 0; i < 300 && play.controls.livesText.length() == 0; i++) {
			Thread.sleep(10);
			Play.idle();
		}
		// Stops the thread before reading texts, so that they cannot change under the assertions.
		play.view.stopGame();
		assertEquals("Lives: \u2665\u2665", play.controls.livesText.getText().toString());
		assertEquals("Score: 0", play.controls.scoreText.getText().toString());

		// A second game chosen from the menu rotates the banner from add1 to add2.
		KatchActivity.startNewGame(play.activity);
		play.choose(2);
		assertEquals(R.drawable.add2, banner(play, R.id.ad_image_view1));
	}

	@Test
	public void menuChoicesThatAreNoGameOrTableCloseTheGame() {
		// Mode 0 and mode 9 are neither a game nor the score table, so no view is built and the
		// activity finishes.
		for (int mode : new int[] { 0, 9 }) {
			Play play = new Play(Robolectric.buildActivity(KatchActivity.class).setup()).choose(mode);
			assertNull(play.view);
			assertTrue(play.activity.isFinishing());
		}
	}

	@Test
	@Config(shadows = StopRecordingSoundPool.class)
	public void aRoundOfFallingBallsIsCaughtOrMissedThenTheNextLevelComes() {
		Play play = Play.start();
		play.tick();
		String frame = play.tick();
		// Draw appends the texts drawn, so the bonus requirement message shows up in the second
		// frame.
		assertTrue(frame, frame.contains(play.activity.getString(R.string.KatchLibBonusReqBall)));

		frame = play.tickUntil("ball at", 400);
		assertNotNull(Play.at(frame, "bucket"));
		// Pulls out the name of the drawable ending in "ball" that is drawn just before " at".
		String ball = frame.replaceAll("(?s).*drawable/(\\w+ball) at.*", "$1");
		int y = Play.at(frame, ball)[1];
		for (int i = 0; i < 10; i++) {
			frame = play.tick();
		}
		// A larger y after ten ticks means the ball has moved down the screen.
		assertTrue(Play.at(frame, ball)[1] > y);

		// Starts a looping sound before the speed change; by the next level exactly one stream has
		// been stopped.
		play.level.getHud().playSound(R.raw.soowwwing2, 1, true);
		play.level.startBallSpeedChange(3000, -0.4f, 2);
		play.draw();
		// While the speed change runs, slot 3 shows green_arrow; after it runs out, slot 3 shows
		// transp.
		assertEquals(R.drawable.green_arrow, icon(play.controls.slot3));
		play.tickUntil(play.activity.getString(R.string.KatchLibNextLevel2) + " 2", 6000);
		// substring(7) skips the "Score: " prefix.
		assertTrue(Integer.parseInt(play.controls.scoreText.getText().toString().substring(7)) > 0);
		// Either some health was lost or a life was, so the round included misses.
		assertTrue(play.controls.healthBar.getProgress() < 100
				|| !play.controls.livesText.getText().toString().equals("Lives: \u2665\u2665"));
		assertTrue(StopRecordingSoundPool.last.wasResourcePlayed(R.raw.weep));
		assertTrue(StopRecordingSoundPool.last.wasResourcePlayed(R.raw.boink));
		assertEquals(1, StopRecordingSoundPool.last.stopped.size());
		assertEquals(R.drawable.transp, icon(play.controls.slot3));

		play.tickUntil(play.activity.getString(R.string.KatchLibBonusReq), 200);
		// The round ends in the next level, not in a game-over dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void holdingAControlMovesTheBucketUntilTheEdgeOfThePlayingArea() {
		Play play = Play.start();
		int start = Play.at(play.tickUntil("drawable/bucket at", 200), "bucket")[0];
		int width = (int) play.view.getAreaSize().x;
		// The bucket starts centred and is 48 wide. For an area 320 wide, the left edge of the
		// area lies 160 - 24 = 136 pixels left of the bucket's start.
		int left = start - (int) (width / 2.0f - 24);

		touch(play.controls.leftControl, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.left_down, icon(play.controls.leftControl));
		// One tick while held moves the normal bucket 4 pixels.
		assertEquals(start - 4, Play.at(play.tick(), "bucket")[0]);
		for (int i = 0; i < 100; i++) {
			play.tick();
		}
		// After 100 more ticks the bucket is held at the left edge.
		assertEquals(left, Play.at(play.tick(), "bucket")[0]);

		touch(play.controls.leftControl, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.left, icon(play.controls.leftControl));
		touch(play.controls.rightControl, MotionEvent.ACTION_DOWN);
		for (int i = 0; i < 100; i++) {
			play.tick();
		}
		// The right limit is the left edge plus the width minus the bucket's 48.
		assertEquals(left + width - 48, Play.at(play.tick(), "bucket")[0]);
		touch(play.controls.rightControl, MotionEvent.ACTION_UP);
		touch(play.controls.leftControl, MotionEvent.ACTION_DOWN);
		touch(play.controls.leftControl, MotionEvent.ACTION_UP);
		// A press and release with no tick in between leaves the bucket where it was.
		assertEquals(left + width - 48, Play.at(play.tick(), "bucket")[0]);
	}

	@Test
	public void losingAllHealthPlaysTheDeathAnimationUntilNoLifeIsLeftAndTheGameIsOver() {
		Play play = Play.start();
		play.tickUntil("drawable/bucket at", 200);
		// Losing 100 health takes a life and refills the health bar to 100.
		play.level.loseHealth(100, null);
		play.draw();
		assertEquals("Lives: \u2665", play.controls.livesText.getText().toString());
		assertEquals(100, play.controls.healthBar.getProgress());

		// The death animation reaches its transp frame, and the new-life message comes while no
		// bucket is drawn; the bucket is drawn again after that.
		play.tickUntil("drawable/transp at", 20);
		String frame = play.tickUntil(play.activity.getString(R.string.KatchLibNewLife1), 100);
		assertFalse(frame.contains("drawable/bucket at"));
		play.tickUntil("drawable/bucket at", 200);
		assertNull(ShadowDialog.getLatestDialog());

		play.level.loseHealth(100, null);
		play.level.loseHealth(100, null);
		play.draw();
		// With no life left, health stays at 0 and a dialog is showing.
		assertEquals(0, play.controls.healthBar.getProgress());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void aBigScreenGetsTheBigBannerControlsAndAssets() {
		Play play = Play.start();
		assertTrue(play.controls instanceof ControlAreaBig);
		assertEquals(R.drawable.add1, banner(play, R.id.ad_image_view_big1));
		assertEquals(R.drawable.right_big, icon(play.controls.rightControl));

		String frame = play.tickUntil("ball_b at", 400);
		int start = Play.at(frame, "bucket_b")[0];
		touch(play.controls.rightControl, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.right_down_big, icon(play.controls.rightControl));
		// The big bucket moves 6 pixels per tick instead of 4.
		assertEquals(start + 6, Play.at(play.tick(), "bucket_b")[0]);

		play.level.startPointsFactor(3000, 2.0f, 4);
		play.draw();
		assertEquals(R.drawable.cube_green_b, icon(play.controls.slot2));
		play.level.loseHealth(100, null);
		play.tickUntil("drawable/transp_big at", 20);
	}
}
