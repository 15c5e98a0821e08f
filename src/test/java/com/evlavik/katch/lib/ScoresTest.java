/*
 * Checks the game-over and high-score flow. gameOver plays into a game, adds points, and loses a
 * full bar of health three times to end it. A score too low for the table gets a plain score
 * dialog. A score that qualifies asks for a name and then shows a nine-row table with the new row
 * highlighted in gray. Each test starts from the same nine rows, ACE at 5000 down to IVY at 100,
 * and a name can be submitted by button, Enter, or Back.
 */
package com.evlavik.katch.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.KatchLite.MainMenuActivity;
import com.evlavik.KatchLite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	static void backOn(Dialog dialog) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static boolean highlighted(int row) {
		ColorDrawable background = (ColorDrawable) dialog().findViewById(row).getBackground();
		// A highlighted row has a gray ColorDrawable background; a row without any background
		// counts as not highlighted.
		return background != null && background.getColor() == Color.GRAY;
	}

	static void assertMenuStarted(KatchActivity activity) {
		ShadowActivity.IntentForResult menu = shadowOf(activity).peekNextStartedActivityForResult();
		assertEquals(MainMenuActivity.class.getName(), menu.intent.getComponent().getClassName());
		// The menu must be started again for a result with request code 1.
		assertEquals(1, menu.requestCode);
	}

	/** Plays into the game and loses every life, having scored the given points. */
	static Play gameOver(int points) {
		Play play = Play.start();
		play.tickUntil("drawable/bucket at", 200);
		play.level.addPoints(points, null);
		// Three full losses of health use up the two spare lives and the last one.
		for (int i = 0; i < 3; i++) {
			play.level.loseHealth(100, null);
		}
		Play.idle();
		return play;
	}

	@Test
	public void gameOverShowsTheScoreOrTakesANameForTheHighScoreTable() {
		Play low = gameOver(99);
		// 99 is below IVY's 100 on the ninth row, so no name is asked for; the score is shown
		// padded to six digits.
		assertEquals("Your score: 000099", text(R.id.KatchLibGameScore));
		Dialog over = dialog();
		over.findViewById(R.id.KatchLibGameOverOk).performClick();
		assertFalse(over.isShowing());
		assertMenuStarted(low.activity);

		Play high = gameOver(4500);
		assertEquals("Your score: 004500", text(R.id.KatchLibGameHighScore));
		((EditText) dialog().findViewById(R.id.KatchLibHSName)).setText("ZED");
		dialog().findViewById(R.id.KatchLibGameOverHSOk).performClick();
		// 4500 ranks between ACE at 5000 and BOB at 4000, so it takes row 2. IVY drops off, and
		// HAL at 500 becomes row 9.
		assertEquals("ZED  004500", text(R.id.score2));
		assertTrue(highlighted(R.id.score2));
		assertFalse(highlighted(R.id.score1));
		assertEquals("HAL  000500", text(R.id.score9));

		Dialog table = dialog();
		backOn(table);
		assertFalse(table.isShowing());
		assertMenuStarted(high.activity);
	}

	@Test
	public void highScoresShowTheNormalTableWhichARestartReadsBack() {
		// Mode 5 opens the table straight away, under the normal table's title.
		Play play = new Play(Robolectric.buildActivity(KatchActivity.class).setup()).choose(5);
		assertEquals(play.activity.getString(R.string.KatchLibHighScoreN), text(R.id.KatchLibHSstring));
		String[] rows = { "ACE  005000", "BOB  004000", "CAT  003000", "DAN  002500", "EVE  002000",
				"FAY  001500", "GUS  001000", "HAL  000500", "IVY  000100" };
		int[] ids = { R.id.score1, R.id.score2, R.id.score3, R.id.score4, R.id.score5, R.id.score6,
				R.id.score7, R.id.score8, R.id.score9 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(rows[i], text(ids[i]));
		}

		Play first = gameOver(2200);
		((EditText) dialog().findViewById(R.id.KatchLibHSName)).setText("NEW");
		dialog().findViewById(R.id.KatchLibGameOverHSOk).performClick();
		// Destroying the activity and starting a new one shows that the table is read back from
		// storage.
		first.controller.pause().stop().destroy();

		new Play(Robolectric.buildActivity(KatchActivity.class).setup()).choose(5);
		// NEW at 2200 comes after DAN at 2500, which puts it on row 5.
		assertEquals("NEW  002200", text(R.id.score5));
		assertEquals("HAL  000500", text(R.id.score9));
	}

	@Test
	public void theLowestScoreStillCountsAndNamesAreSubmittedByEnterBackOrLeftEmpty() {
		Play play = gameOver(0);
		Dialog over = dialog();
		backOn(over);
		assertFalse(over.isShowing());
		assertMenuStarted(play.activity);

		// A score equal to the lowest row still enters the table, taking row 9.
		play.activity.onGameOver(100);
		EditText name = (EditText) dialog().findViewById(R.id.KatchLibHSName);
		name.setText("AAA");
		// A lone Enter key-down submits the name.
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("AAA  000100", text(R.id.score9));
		assertTrue(highlighted(R.id.score9));

		play.activity.onGameOver(100);
		backOn(dialog());
		String player = play.activity.getString(R.string.KatchLibDefaultName);
		// Back submits the default name instead of an empty one.
		assertEquals(player + "  000100", text(R.id.score9));

		play.activity.onGameOver(3000);
		((EditText) dialog().findViewById(R.id.KatchLibHSName)).setText("NEW");
		dialog().findViewById(R.id.KatchLibGameOverHSOk).performClick();
		assertEquals("CAT  003000", text(R.id.score3));
		// On a tie, the new name is listed below the existing 3000, and the older row keeps no
		// highlight.
		assertEquals("NEW  003000", text(R.id.score4));
		assertFalse(highlighted(R.id.score3));
		assertEquals("HAL  000500", text(R.id.score9));

		play.activity.onGameOver(2200);
		name = (EditText) dialog().findViewById(R.id.KatchLibHSName);
		name.setText("TWO");
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Enter is sent down and up, but only one row is added. TWO at 2200 lands on row 6, and
		// GUS stays on row 9; a second entry would have pushed GUS off.
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("TWO  002200", text(R.id.score6));
		assertEquals("GUS  001000", text(R.id.score9));
	}
}
