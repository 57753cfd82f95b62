package com.lanvelor.fn.common.realname.core.b;

/**
 * The anti-addiction config: a daily window in which play is not allowed, and the heartbeat space.
 */
public class f {

    /** Start of the forbidden window, "HH:mm"; empty for none. */
    public String a;
    /** End of the forbidden window, "HH:mm"; before a, the window runs across midnight. */
    public String b;
    /** Minutes between two heartbeats. */
    public int c;
}
