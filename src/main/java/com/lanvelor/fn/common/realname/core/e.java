/*
 * Maps a tip code to the fixed text shown to the player, through one shared instance made when the
 * class loads; any code other than 4 or 5 gives the empty string.
 */
package com.lanvelor.fn.common.realname.core;

/**
 * The anti-addiction tips shown to the player, by code.
 */
public class e {

    /** 10 minutes left before play is not allowed. */
    public static final int TIP_TEN_MINUTES_LEFT = 4;
    /** Play is not allowed now. */
    public static final int TIP_NOT_ALLOWED_NOW = 5;

    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    public String a(int code) {
        switch (code) {
            case TIP_TEN_MINUTES_LEFT:
                return "距离禁止游戏时段仅剩10分钟，请合理安排游戏时间";
            case TIP_NOT_ALLOWED_NOW:
                return "当前时段不允许进行游戏";
            default:
                return "";
        }
    }
}
