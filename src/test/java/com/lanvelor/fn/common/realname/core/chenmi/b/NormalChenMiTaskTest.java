/*
 * Exercises NormalChenMiTask under Robolectric. Window checks run against either the real clock or
 * a task whose h() is fixed. Timer tests post the task on the paused main Looper, then advance
 * that Looper a minute at a time so that each postDelayed run fires. Each test uses its own
 * cntText, so counts kept by one test do not reach another.
 */
package com.lanvelor.fn.common.realname.core.chenmi.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.fn.common.realname.core.b.f;
import com.lanvelor.fn.common.realname.core.e;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NormalChenMiTaskTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static f config(String start, String end, int heartbeatMinutes) {
		f config = new f();
		config.a = start;
		config.b = end;
		config.c = heartbeatMinutes;
		return config;
	}

	/** "HH:mm" of now plus the given minutes, on the real clock. */
	private static String inMinutes(int minutes) {
		// System.currentTimeMillis is also what h() reads in tasks that do not override it, so a
		// window built here lines up with the check.
		return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + minutes * 60000L));
	}

	private static long at(String dateTime) throws Exception {
		return com.lanvelor.fn.common.realname.a.f.a(dateTime).getTime() / 1000;
	}

	/** The task at a fixed time, for the window's exact ends. */
	private NormalChenMiTask taskAt(String dateTime) throws Exception {
		long now = at(dateTime);
		// Only h() is overridden, yet j() and f() derive from it, so every check on this task sees
		// the fixed time.
		return new NormalChenMiTask(context, config("", "", 5), "fixed", 3600) {
			@Override
			protected long h() {
				return now;
			}
		};
	}

	private NormalChenMiTask start(f config, String cntText, long gameTime) {
		NormalChenMiTask task = new NormalChenMiTask(context, config, cntText, gameTime);
		// Posting once and idling runs the first pass at once; the test then expects h to be false
		// and nothing to be counted.
		new Handler(Looper.getMainLooper()).post(task);
		shadowOf(Looper.getMainLooper()).idle();
		return task;
	}

	private static void ticks(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(count));
	}

	@Test
	public void playIsNotAllowedInsideTheWindow() {
		NormalChenMiTask task = new NormalChenMiTask(context, config("", "", 5), "check", 3600);
		assertFalse(task.a(config(inMinutes(-1), inMinutes(5), 5)));
		assertTrue(task.a(config(inMinutes(20), inMinutes(30), 5)));
		assertTrue(task.a(config("", "", 5)));
	}

	@Test
	public void windowWithinOneDayIncludesBothEnds() throws Exception {
		// At noon, windows that end or start exactly at 12:00 block play, while 10:00 to 11:59 and
		// 12:30 to 13:00 allow it.
		assertFalse(taskAt("2026-12-15 12:00").a(config("11:00", "12:00", 5)));
		assertFalse(taskAt("2026-12-15 12:00").a(config("12:00", "13:00", 5)));
		assertTrue(taskAt("2026-12-15 12:00").a(config("10:00", "11:59", 5)));
		assertTrue(taskAt("2026-12-15 12:00").a(config("12:30", "13:00", 5)));
	}

	@Test
	public void windowAcrossMidnightIncludesBothEnds() throws Exception {
		f night = config("22:00", "08:00", 5);
		assertFalse(taskAt("2026-12-15 08:00").a(night));
		assertFalse(taskAt("2026-12-15 22:00").a(night));
		assertFalse(taskAt("2026-12-15 00:00").a(night));
		assertTrue(taskAt("2026-12-15 08:01").a(night));
		assertTrue(taskAt("2026-12-15 21:59").a(night));
	}

	@Test
	public void oneTipUpToTenMinutesBeforeAWindow() throws Exception {
		String tip = e.a().a(4);
		NormalChenMiTask task = taskAt("2026-12-15 12:00");
		// With the start 11 minutes ahead there is no tip, and exactly 10 ahead brings the tip.
		// With the start 1 minute ahead on the same task, play is still allowed and no second
		// toast appears.
		assertTrue(task.a(config("12:11", "13:00", 5)));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(task.a(config("12:10", "13:00", 5)));
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		assertTrue(task.a(config("12:01", "13:00", 5)));
		assertEquals(1, ShadowToast.shownToastCount());

		// A new task facing a cross-midnight window that starts 5 minutes ahead shows the tip
		// again, so the tip is given once per task.
		assertTrue(taskAt("2026-12-15 12:00").a(config("12:05", "08:00", 5)));
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void timerCountsBeatsAndEndsWhenNoTimeIsLeft() {
		// With a heartbeat every 2 minutes and 300 seconds allowed, the first pass counts nothing
		// and each later tick adds 60.
		NormalChenMiTask task = start(config("", "", 2), "timer", 300);
		assertEquals(0, task.i());
		assertFalse(task.h);

		ticks(1);
		assertEquals(60, task.i());
		// 300 minus 60 leaves 240. hbElapsed is 60, below 120, so no beat has stored anything yet.
		assertEquals(240, task.l);
		SharedPreferences prefs = context.getSharedPreferences("fn_realname_chenmi", Context.MODE_PRIVATE);
		assertFalse(prefs.contains("timer_played"));

		ticks(1);
		// At hbElapsed 120 the beat stores 120 played and a stamp within 5 seconds of now, then
		// hbElapsed starts over from 0.
		assertEquals(120, prefs.getLong("timer_played", 0));
		assertEquals(task.h(), prefs.getLong("timer_stamp", 0), 5);
		assertEquals(0, task.hbElapsed);

		ticks(10);
		// Counting stops at gameTime, with 300 played and 0 left. The stored 240 comes from the
		// last beat, because 300 was reached before hbElapsed got back to 120.
		assertEquals(300, task.i());
		assertEquals(0, task.l);
		assertEquals(240, prefs.getLong("timer_played", 0));

		NormalChenMiTask restarted = new NormalChenMiTask(context, config("", "", 2), "timer", 300);
		assertEquals(240, restarted.i());
	}

	@Test
	public void aNewDayResetsThePlayTime() {
		NormalChenMiTask task = start(config("", "", 5), "newday", 3600);
		ticks(2);
		assertEquals(120, task.i());
		// Moving the stamp back a day makes the next tick see a new day. Played and the stamp drop
		// to 0, and counting starts again from 60.
		task.lastHbStamp = task.h() - 24 * 3600;
		ticks(1);
		assertEquals(0, task.i());
		assertEquals(0, task.lastHbStamp);
		ticks(1);
		assertEquals(60, task.i());
	}

	@Test
	public void timerStopsWhenAWindowStarts() {
		f config = config("", "", 5);
		NormalChenMiTask task = start(config, "stop", 3600);
		ticks(1);
		assertTrue(task.k());

		// The task holds this same config object, so changing it in place moves the window onto
		// now. The test expects the next tick to count to 120, stop the timer with the tip, and
		// add nothing after that.
		config.a = inMinutes(-1);
		config.b = inMinutes(5);
		ticks(1);
		assertFalse(task.k());
		assertEquals(e.a().a(e.TIP_NOT_ALLOWED_NOW), ShadowToast.getTextOfLatestToast());
		ticks(3);
		assertEquals(120, task.i());
	}
}
