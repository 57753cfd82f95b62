package com.lanvelor.fnsdk.core.entity;

/**
 * Stand-in for the SDK core (the maker's, not served): a logged-in user.
 */
public class SsjjFNUser {
	public String uid;
	public String name;
	public String ext;
}
