package com.lanvelor.fnsdk.core;

/**
 * Stand-in for the SDK core (the maker's, not served): its error.
 */
public class SsjjFNException extends Exception {

	public SsjjFNException(String message) {
		super(message);
	}
}
