/*
 * Stand-in for the center SDK (sign-in and billing service), written for this project: only the
 * members that EvvaVioCenterSDK calls, so that its code runs without the real service.
 */
package com.evvavio.center.sdk.bean;

/** A signed-in account; type 2 on its first login, 1 after. */
public class UserBean {
	private final String userName;
	private final String token;
	private final int type;

	public UserBean(String userName, String token, int type) {
		this.userName = userName;
		this.token = token;
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public int getType() {
		return type;
	}
}
