package com.evlavik.katch.lib;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import com.evlavik.katch.lib.items.Level;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * A game as KatchActivity builds it from the menu's choice, ticked as its render thread ticks it:
 * the level's update, then a draw, whose drawing Robolectric records as text.
 */
public class Play {
	public final ActivityController<KatchActivity> controller;
	public final KatchActivity activity;
	public PlayingAreaView view;
	public ControlArea controls;
	public Level level;

	public Play(ActivityController<KatchActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts KatchActivity and chooses a Normal game in the menu that it opens. */
	public static Play start() {
		return new Play(Robolectric.buildActivity(KatchActivity.class).setup()).choose(2);
	}

	/** Hands the menu's result to the game, which Android pauses and resumes around it. */
	public Play choose(int mode) {
		Intent menu = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The game is paused before the result and resumed after it, the way Android does around a
		// returning activity.
		controller.pause();
		shadowOf(activity).receiveResult(menu, Activity.RESULT_OK, new Intent().putExtra("LIB_MODE", mode));
		controller.resume();
		// Runs the work the result posted, so gameView is set before it is read.
		idle();
		view = activity.gameView;
		if (view != null) {
			// The control area is child 2 of the playing area's parent, and its listener is the
			// level.
			controls = (ControlArea) ((ViewGroup) view.getParent()).getChildAt(2);
			level = controls.listener;
		}
		return this;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the playing area once and runs the HUD's messages; returns what was drawn. */
	public String draw() {
		Canvas canvas = new Canvas();
		// onDraw is called directly, bypassing the render thread.
		view.onDraw(canvas);
		idle();
		ShadowLegacyCanvas texts = (ShadowLegacyCanvas) Shadow.extract(canvas);
		StringBuilder drawn = new StringBuilder(texts.getDescription());
		// Text draws are appended one per line so callers can search a frame for on-screen
		// messages.
		for (int i = 0; i < texts.getTextHistoryCount(); i++) {
			drawn.append('\n').append(texts.getDrawnTextEvent(i).text);
		}
		return drawn.toString();
	}

	public String tick() {
		// One tick advances the level by the render thread's frame interval.
		level.update(RenderThread.frameInterval);
		return draw();
	}

	public String tickUntil(String drawn, int maxTicks) {
		for (int i = 0; i < maxTicks; i++) {
			String frame = tick();
			if (frame.contains(drawn)) {
				return frame;
			}
		}
		// fail throws; the return only satisfies the compiler.
		fail("not drawn within " + maxTicks + " ticks: " + drawn);
		return null;
	}

	/** Where a frame drew the named drawable first, or null. */
	public static int[] at(String frame, String drawable) {
		// Coordinates may be negative.
		Matcher m = Pattern.compile("drawable/" + drawable + " at \\((-?\\d+),(-?\\d+)\\)").matcher(frame);
		return m.find() ? new int[] { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) } : null;
	}
}
