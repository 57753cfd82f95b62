package com.lanvelor.fnsdk.core.entity;

/**
 * Stand-in for the SDK core (the maker's, not served): the names of its functions and APIs.
 */
public class SsjjFNTag {
	public static final String FUNC_showBBS = "showBBS";
	public static final String FUNC_switchUser = "switchUser";
	public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
	public static final String API_qihooRegRealName = "qihooRegRealName";
	public static final String API_qihooQueryAntiAddiction = "qihooQueryAntiAddiction";
	public static final String API_qihooShare = "qihooShare";
}
