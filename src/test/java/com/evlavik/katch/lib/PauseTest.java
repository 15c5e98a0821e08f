/*
 * Checks that the render thread stops ticking the level while a pause or help dialog is up and
 * starts again after it. It also checks that quitting or starting a new game ends the thread and
 * opens the menu. The thread is found by scanning every live thread, and ticking() takes its
 * running flag. A game started after a quit runs again.
 */
package com.evlavik.katch.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;

import com.evlavik.KatchLite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	/** The live render thread, or null. */
	static RenderThread renderThread() {
		// The render thread is reached through the JVM's list of live threads.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof RenderThread && thread.isAlive()) {
				return (RenderThread) thread;
			}
		}
		return null;
	}

	/** Whether the render thread ticks the level: it does while it is running. */
	static boolean ticking() {
		// Throws if no render thread is alive, so it is only called while a game runs.
		return renderThread().isRunning();
	}

	static Play playing() {
		Play play = Play.start();
		// Creating the surface is what starts the render thread here.
		play.view.surfaceCreated(play.view.getHolder());
		assertTrue(ticking());
		return play;
	}

	@Test
	public void backPausesTheGameUntilResumeOrQuitAfterWhichTheNextGameRuns() {
		Play play = playing();
		play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog pause = ScoresTest.dialog();
		assertTrue(pause.isShowing());
		assertFalse(ticking());
		// Back on the pause dialog leaves it showing; only Resume or Quit close it.
		ScoresTest.backOn(pause);
		assertTrue(pause.isShowing());

		pause.findViewById(R.id.KatchLibResume).performClick();
		assertFalse(pause.isShowing());
		assertTrue(ticking());

		play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ScoresTest.dialog().findViewById(R.id.KatchLibQuit).performClick();
		// Quit ends the thread rather than pausing it, so no live RenderThread remains.
		assertNull(renderThread());
		ScoresTest.assertMenuStarted(play.activity);

		play.choose(2);
		play.view.surfaceCreated(play.view.getHolder());
		assertTrue(ticking());
		// Stops the thread so that it does not run on after the test.
		play.view.stopGame();
	}

	@Test
	public void theOptionsMenuStartsANewGameOrPausesForHelp() {
		Play play = playing();
		assertTrue(shadowOf(play.activity).clickMenuItem(R.id.KatchLibHelp));
		Dialog help = ScoresTest.dialog();
		assertTrue(help.isShowing());
		assertFalse(ticking());
		ScoresTest.backOn(help);
		// Back closes the help dialog, and ticking resumes at once.
		assertFalse(help.isShowing());
		assertTrue(ticking());

		assertTrue(shadowOf(play.activity).clickMenuItem(R.id.KatchLibNewGame));
		assertNull(renderThread());
		ScoresTest.assertMenuStarted(play.activity);
	}
}
