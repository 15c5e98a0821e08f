/*
 * Checks the menu that KatchActivity opens for a result. Normal returns RESULT_OK with 2 in the
 * LIB_MODE extra, and High Score returns 5. Search is consumed without closing the menu. The
 * options menu opens a help dialog that Back closes. Back on the menu itself cancels, and handing
 * that cancel back to the game makes the game finish.
 */
package com.evlavik.KatchLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.evlavik.katch.lib.KatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Sends a down and then an up, because an Activity acts on Back at the key-up that follows a
	 * tracked key-down, so a lone down would not finish the menu.
	 */
	private static void press(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void menuReturnsTheChosenModeOrCancelsAndOffersHelp() {
		KatchActivity game = Robolectric.buildActivity(KatchActivity.class).setup().get();
		// Each menu is built from the intent the game actually started for a result, so every case
		// sees the same launch.
		Intent request = shadowOf(game).getNextStartedActivityForResult().intent;

		MainMenuActivity normal = Robolectric.buildActivity(MainMenuActivity.class, request).setup().get();
		normal.findViewById(R.id.Normal).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(normal).getResultCode());
		assertEquals(2, shadowOf(normal).getResultIntent().getIntExtra("LIB_MODE", 0));

		MainMenuActivity highScore = Robolectric.buildActivity(MainMenuActivity.class, request).setup().get();
		highScore.findViewById(R.id.HighScore).performClick();
		assertEquals(5, shadowOf(highScore).getResultIntent().getIntExtra("LIB_MODE", 0));

		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, request).setup().get();
		// A true return means the menu handled Search itself; the assertion after it shows the key
		// did not close the menu.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertFalse(menu.isFinishing());

		assertTrue(shadowOf(menu).clickMenuItem(R.id.KatchFreeHelp));
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		// Unlike the menu at the end, the help dialog closes on a lone Back key-down.
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(help.isShowing());

		press(menu, KeyEvent.KEYCODE_BACK);
		assertTrue(menu.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());
		// Passes the menu's result to the game exactly as Android would, which is what makes the
		// game finish.
		shadowOf(game).receiveResult(request, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		assertTrue(game.isFinishing());
	}
}
