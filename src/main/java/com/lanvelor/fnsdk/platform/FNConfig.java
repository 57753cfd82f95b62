/*
 * Three shared static strings, empty until something assigns them; every reader sees the same
 * values.
 */
package com.lanvelor.fnsdk.platform;

/**
 * The SDK's own ids, copied from the channel's config (FNConfigQihoo) when the adapter is created.
 */
public class FNConfig {

    public static String fn_gameId = "";
    public static String fn_platformId = "";
    public static String fn_platformTag = "";
}
