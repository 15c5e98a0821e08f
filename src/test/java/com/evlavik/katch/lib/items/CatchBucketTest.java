/*
 * Drives a CatchBucket inside RecordingView's area. The bucket starts at x 25 on the bottom and
 * moves 200 units a second. It stops at 0 on the left and at the area's width minus its own width
 * on the right, and its bucket type sets its size, its height on the screen and whether it draws a
 * sprite or the death animation.
 */
package com.evlavik.katch.lib.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evlavik.katch.lib.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatchBucketTest {
	private final RecordingView view = new RecordingView();
	private final CatchBucket bucket = new CatchBucket(25, 90, 1, view.area, view,
			new SoundPlayer(RuntimeEnvironment.getApplication(), true, 100), 1.0f);

	private float moved(long millis) {
		bucket.update(millis);
		return bucket.getPosition().x;
	}

	@Test
	public void theBucketMovesAt200PerSecondAndStopsAtTheEdgesForItsOwnWidth() {
		bucket.moveLeft();
		// 100 ms at 200 units a second is 20 units, from 25 to 5; the next 100 ms stops at 0.
		assertEquals(5, moved(100), 0.001f);
		assertEquals(0, moved(100), 0.001f);
		bucket.moveRight();
		// Stopping at 50 with the normal width of 50 shows that the area is 100 wide.
		assertEquals(50, moved(1000), 0.001f);
		bucket.setBucketType(8);
		// Stopping at 30 means type 8 is 70 wide, because 100 - 70 = 30.
		assertEquals(30, moved(20), 0.001f);
		bucket.setBucketType(7);
		// Type 7 stops at 70, so it is 30 wide.
		assertEquals(70, moved(1000), 0.001f);
		bucket.stop();
		assertEquals(70, moved(1000), 0.001f);
	}

	@Test
	public void eachTypeRestsOnTheBottomWithItsOwnSizeAndTheDeathBucketAnimates() {
		bucket.setBucketType(7);
		// The smaller type sits lower, at y 92 instead of 90, so its bottom stays on the bottom of
		// the area.
		assertEquals(92, bucket.getPosition().y, 0.001f);
		assertSame(view.sizes.get(ItemType.ITM_BUCKET_SMALL), bucket.getCurrentBounds());
		bucket.draw(view, 20);
		assertEquals("sprite ITM_BUCKET_SMALL 25 92", view.last("sprite"));

		bucket.setBucketType(10);
		assertEquals(90, bucket.getPosition().y, 0.001f);
		assertSame(view.sizes.get(ItemType.ITM_BUCKET_LARGE), bucket.getCurrentBounds());
		bucket.draw(view, 20);
		// The expected handle is 40 plus the ordinal of the death type.
		int death = 40 + ItemType.ITM_BUCKET_DEATH.ordinal();
		assertEquals("animation " + death + " 25 90", view.last("animation"));
		bucket.moveLeft();
		assertEquals(25, moved(1000), 0.001f);
		bucket.moveRight();
		assertEquals(225, moved(1000), 0.001f);
		bucket.releaseDeath(view);
		// Releasing the death bucket resets its animation.
		assertEquals("resetAnimation " + death, view.last("resetAnimation"));
	}
}
