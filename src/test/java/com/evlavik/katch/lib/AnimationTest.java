/*
 * Checks AnimationLoader and AnimationManager against the app's animation resources. The loader is
 * expected to read size, frames and looping, to return a new object on every load, and to return
 * null for a resource that is no animation. The manager is expected to give out numbered handles
 * to separate copies, to know a size only after preparing, and to answer false or -1 for handles
 * and resources it cannot use. Every draw passes 150 ms, so seven draws cover 1050 ms.
 */
package com.evlavik.katch.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.evlavik.KatchLite.R;
import com.evlavik.katch.lib.items.Vec2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
	private final Resources resources = RuntimeEnvironment.getApplication().getResources();

	private static void assertSize(int width, int height, Vec2 size) {
		// Vec2 holds floats, and a delta of 0 demands exact pixel sizes.
		assertEquals(width, size.x, 0);
		assertEquals(height, size.y, 0);
	}

	@Test
	public void theLoaderReadsFramesAndLoopingAndHandsOutFreshCopies() {
		AnimationLoader loader = new AnimationLoader(resources);
		Animation death = loader.loadAnimation(R.anim.bucket_death);
		assertSize(48, 20, death.getSize());
		// A freshly loaded animation reports finished until reset is called.
		assertTrue(death.isFinished());

		death.reset();
		Canvas canvas = new Canvas();
		// Six draws of 150 ms each leave the animation running, and the seventh at 1050 ms reports
		// that it has ended.
		for (int i = 1; i < 7; i++) {
			assertFalse(death.draw(150, 0, 0, canvas));
		}
		assertTrue(death.draw(150, 0, 0, canvas));
		String drawn = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
		// The (?s) flag lets .* cross the description's newlines, so the pattern only requires the
		// bucket, transp and bucket frames to appear in that order.
		assertTrue(drawn, drawn.matches("(?s).*drawable/bucket\\n.*drawable/transp\\n.*drawable/bucket\\n.*"));

		Animation again = loader.loadAnimation(R.anim.bucket_death);
		// The second load is a different object and is finished again, so the reset and draws
		// above did not carry over to it.
		assertNotSame(death, again);
		assertTrue(again.isFinished());

		Animation looped = loader.loadAnimation(R.anim.life_small_anim);
		looped.reset();
		// Fifty draws, 7500 ms in all, never report an end, because this resource loops.
		for (int i = 0; i < 50; i++) {
			assertFalse(looped.draw(150, 0, 0, canvas));
		}
		assertNull(loader.loadAnimation(R.layout.help_dialog));
	}

	@Test
	public void theManagerPoolsCopiesBehindHandlesAndRefusesWhatItCannotLoad() {
		AnimationManager manager = new AnimationManager(resources);
		// Before prepareAnimation the manager knows no size for the resource.
		assertNull(manager.getAnimationSize(R.anim.life_small_anim));
		assertTrue(manager.prepareAnimation(R.anim.life_small_anim));
		assertSize(18, 18, manager.getAnimationSize(R.anim.life_small_anim));

		Integer death = manager.acquireAnimation(R.anim.bucket_death);
		// Handles count up across resources, so two acquisitions of the same animation get two
		// handles, 2 and 3, each with its own copy.
		assertEquals(Integer.valueOf(2), manager.acquireAnimation(R.anim.life_small_anim));
		assertEquals(Integer.valueOf(3), manager.acquireAnimation(R.anim.life_small_anim));
		assertSize(18, 18, manager.getAnimationSize(R.anim.life_small_anim));

		// Unlike a freshly loaded animation, an acquired one starts unfinished.
		assertFalse(manager.isAnimationFinished(death));
		Canvas canvas = new Canvas();
		for (int i = 0; i < 7; i++) {
			manager.drawAnimation(death, 150, 0, 0, canvas);
		}
		assertTrue(manager.isAnimationFinished(death));
		manager.resetAnimation(death);
		assertFalse(manager.isAnimationFinished(death));

		// An unknown handle answers false to both calls instead of throwing.
		assertFalse(manager.isAnimationFinished(99));
		assertFalse(manager.drawAnimation(99, 150, 0, 0, canvas));
		// A resource that is no animation makes acquire return -1 rather than null, and prepare
		// return false.
		assertEquals(Integer.valueOf(-1), manager.acquireAnimation(R.layout.help_dialog));
		assertFalse(manager.prepareAnimation(R.layout.help_dialog));
	}
}
