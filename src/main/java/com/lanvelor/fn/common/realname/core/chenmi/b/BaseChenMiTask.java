/*
 * Tracks one player's daily play time for an anti-addiction check. The constructor restores the
 * last heartbeat stamp and the seconds played from shared preferences. After the first pass, each
 * run() adds a tick to both counters and calls d(), which relies on the subclass's a(config) to
 * tell whether play is still allowed. The heartbeat method writes the counters back, a(boolean)
 * reposts the task on the main Looper, and b() cancels it.
 */
package com.lanvelor.fn.common.realname.core.chenmi.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The anti-addiction timer: posted on the main Looper, it runs once a tick (a minute), counts the
 * play time, checks the forbidden window through a(config) and beats every g seconds. Play time
 * and the last beat are kept under cntText, so a restart on the same day goes on counting.
 */
public abstract class BaseChenMiTask implements Runnable {

    /** One tick, in seconds. */
    protected static final long TICK = 60;
    /**
     * One preferences file serves every task; the keys are cntText plus "_stamp" or "_played", so
     * two tasks with the same cntText share their counts.
     */
    private static final String PREFS = "fn_realname_chenmi";

    /** Context. */
    protected Context j;
    /** cntText: the name under which the play time is kept. */
    protected String i;
    /** gameTime: the seconds of play that the server allows. */
    protected long a;
    /** Seconds of play left, set by a(). */
    protected long l;
    /** Heartbeat space, in seconds. */
    protected long g;
    /** Timing state: false once play is not allowed. */
    protected boolean c = true;
    /** First run. */
    protected boolean h = true;
    /** When the last heartbeat was sent, in seconds; 0 for none. */
    protected long lastHbStamp;
    /** Seconds since the last heartbeat. */
    protected long hbElapsed;

    private long played;
    private final com.lanvelor.fn.common.realname.core.b.f chenMiConfig;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseChenMiTask(Context context, com.lanvelor.fn.common.realname.core.b.f chenMiConfig, String cntText, long gameTime) {
        this.j = context;
        this.chenMiConfig = chenMiConfig;
        this.i = cntText;
        this.a = gameTime;
        SharedPreferences sp = prefs(context);
        // This is read before played because f() compares the stamp with today. When no stamp has
        // been kept the value is 0, f() is false, and any kept play time is used.
        lastHbStamp = sp.getLong(cntText + "_stamp", 0);
        // Play time kept on an earlier day does not count today.
        played = f() ? 0 : sp.getLong(cntText + "_played", 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns false when play is not allowed now.
     */
    protected abstract boolean a(com.lanvelor.fn.common.realname.core.b.f chenMiConfig);

    /**
     * The mode's name.
     */
    protected abstract String c();

    public void setHeartBeatSpace(long seconds) {
        g = seconds;
    }

    protected boolean k() {
        return c;
    }

    protected void a() {
        // Seconds left are gameTime minus seconds played, e.g. 300 allowed and 60 played leaves
        // 240; nothing here clamps the result at zero.
        l = a - i();
    }

    /** Now, in seconds. */
    protected long h() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds played. */
    protected long i() {
        return played;
    }

    /** Today, "yyyy-MM-dd". */
    protected String j() {
        // Built from h(), so a subclass or test that overrides h() moves "today" as well.
        return com.lanvelor.fn.common.realname.a.f.b(h() * 1000L);
    }

    /** True when the last heartbeat was on an earlier day. */
    protected boolean f() {
        // For example, a beat stamped 23:59 and a check at 00:01 give two different dates, so this
        // is true; both dates use the device time zone.
        return lastHbStamp > 0 && !com.lanvelor.fn.common.realname.a.f.b(lastHbStamp * 1000L).equals(j());
    }

    protected void e() {
        // Only the in-memory counters are cleared; lastHbStamp and the values kept in preferences
        // stay as they are.
        played = 0;
        hbElapsed = 0;
    }

    protected boolean g() {
        // With a space of 120, the second tick brings hbElapsed to 120 and makes this true; a
        // space that was never set stays 0 and is true on every check.
        return hbElapsed >= g;
    }

    /**
     * The heartbeat: keeps its stamp and the play time under cntText.
     */
    protected void a(Context context, String cntText, long now, long playedSeconds, long lastStamp, long space, String day) {
        com.lanvelor.fn.common.realname.a.b.a("chenMiTask", c() + " heartbeat " + day + ", played " + playedSeconds
                + "s, last " + lastStamp + ", space " + space + "s");
        // apply() writes in the background, while lastHbStamp changes at once. lastStamp, space
        // and day only feed the log line, and hbElapsed is not reset here.
        prefs(context).edit().putLong(cntText + "_stamp", now).putLong(cntText + "_played", playedSeconds).apply();
        lastHbStamp = now;
    }

    /**
     * Posts the next run a tick from now.
     */
    protected void a(boolean counting) {
        com.lanvelor.fn.common.realname.a.b.a("chenMiTask", "next run in " + TICK + "s, counting: " + counting);
        // The flag only goes into the log. Each call adds one more pending run, so two calls
        // without b() in between count every minute twice.
        handler.postDelayed(this, TICK * 1000L);
    }

    /**
     * Stops the posting.
     */
    protected void b() {
        handler.removeCallbacks(this);
    }

    /**
     * Stops the timing, with a tip, when play is not allowed now.
     */
    protected void d() {
        // The tip shows again on every call made while play is not allowed, and c is never set
        // back to true here.
        if (!a(chenMiConfig)) {
            a(j, com.lanvelor.fn.common.realname.core.e.a().a(com.lanvelor.fn.common.realname.core.e.TIP_NOT_ALLOWED_NOW));
            c = false;
        }
    }

    protected void a(Context context, String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
    }

    @Override
    public void run() {
        // While h is true a run counts nothing; run() neither clears h nor reposts itself.
        if (!h) {
            played += TICK;
            hbElapsed += TICK;
            d();
        }
    }
}
