package com.evlavik.KatchLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evlavik.katch.lib.KatchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Starts the launcher, runs its splash to the end and hands the splash's result back. */
	static KatchLiteActivity launchThroughSplash() {
		KatchLiteActivity launcher = Robolectric.buildActivity(KatchLiteActivity.class).setup().get();
		// The launcher starts the splash for a result with request code 1; that request is cleared
		// so startedClass later sees only what follows the splash.
		ShadowActivity.IntentForResult splashRequest = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(SplashActivityFree.class.getName(), splashRequest.intent.getComponent().getClassName());
		assertEquals(1, splashRequest.requestCode);
		shadowOf(launcher).clearNextStartedActivities();

		// The clock is read before setup so that time spent in setup counts toward the splash's
		// 3000 ms.
		long created = SystemClock.uptimeMillis();
		SplashActivityFree splash = Robolectric.buildActivity(SplashActivityFree.class, splashRequest.intent).setup().get();
		TextView url = (TextView) splash.findViewById(R.id.splash_url_textview);
		// The splash URL text must carry exactly one link span.
		assertEquals(1, ((Spanned) url.getText()).getSpans(0, url.length(), URLSpan.class).length);
		// Idle to 1 ms before the 3000 ms mark: the splash must still be open, then close on the
		// next millisecond.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(splash.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());

		// Hands the splash's result to the launcher the way Android would on its return.
		shadowOf(launcher).receiveResult(splashRequest.intent, Activity.RESULT_OK, shadowOf(splash).getResultIntent());
		return launcher;
	}

	static String startedClass(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity consumes the entry, so each call sees the next start; null means
		// nothing was started.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void launchGoesThroughSplashAndLicenceToTheGameMenu() {
		KatchLiteActivity launcher = launchThroughSplash();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		// Back is sent as both down and up, and the licence dialog must stay open through both.
		eula.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		eula.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(eula.isShowing());

		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Agreeing stores the flag under the launcher's eulaKey in the default preferences.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean(launcher.eulaKey, false));
		Intent game = shadowOf(launcher).getNextStartedActivity();
		assertEquals(KatchActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		KatchActivity katch = Robolectric.buildActivity(KatchActivity.class, game).setup().get();
		ShadowActivity.IntentForResult menu = shadowOf(katch).getNextStartedActivityForResult();
		assertEquals(MainMenuActivity.class.getName(), menu.intent.getComponent().getClassName());
		assertEquals(1, menu.requestCode);
	}

	@Test
	public void turningTheScreenDuringTheSplashStartsNoSecondSplash() {
		ActivityController<KatchLiteActivity> controller = Robolectric.buildActivity(KatchLiteActivity.class).setup();
		shadowOf(controller.get()).clearNextStartedActivities();
		// After a recreate, no new splash request may appear.
		controller.recreate();
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivityForResult());
	}

	@Test
	public void nextLaunchAfterAgreeingGoesStraightToTheGame() {
		KatchLiteActivity first = launchThroughSplash();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(KatchActivity.class.getName(), startedClass(first));
		// Reset so a dialog left over from the first launch can't stand in for the second.
		ShadowAlertDialog.reset();

		KatchLiteActivity second = launchThroughSplash();
		// The stored flag carries over to a new launcher instance, which then shows no licence
		// dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(KatchActivity.class.getName(), startedClass(second));
		assertTrue(second.isFinishing());
	}

	@Test
	public void disagreeOrACancelledSplashClosesTheLauncherWithoutTheGame() {
		KatchLiteActivity launcher = launchThroughSplash();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(launcher.isFinishing());
		assertEquals(null, startedClass(launcher));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean(launcher.eulaKey, false));

		ShadowAlertDialog.reset();
		KatchLiteActivity cancelled = Robolectric.buildActivity(KatchLiteActivity.class).setup().get();
		Intent splash = shadowOf(cancelled).getNextStartedActivityForResult().intent;
		shadowOf(cancelled).clearNextStartedActivities();
		// A cancelled splash must finish the launcher before any dialog or game is started.
		shadowOf(cancelled).receiveResult(splash, Activity.RESULT_CANCELED, new Intent());
		assertTrue(cancelled.isFinishing());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(null, startedClass(cancelled));
	}
}
