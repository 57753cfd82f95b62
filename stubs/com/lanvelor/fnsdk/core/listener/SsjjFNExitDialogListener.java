package com.lanvelor.fnsdk.core.listener;

/**
 * Stand-in for the SDK core (the maker's, not served).
 */
public interface SsjjFNExitDialogListener {
	void onCancel();

	void onExit();
}
