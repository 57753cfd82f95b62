package com.lanvelor.fnsdk.core.entity;

/**
 * Stand-in for the SDK core (the maker's, not served): a product to pay for.
 */
public class SsjjFNProduct {
	public String uid;
	public String serverId;
	public String price;
	public String callbackInfo;
	public String productName;
	public String productId;
	public String roleName;
	public String roleId;
}
