package com.evvavio.sdk.verify;

/**
 * The maker's answer to a login verify; isSuc() is false when the server refused the login.
 */
public class UToken {

	private boolean suc;
	private int userID;
	private String suid;
	private String sdkUserID;
	private String username;
	private String token;

	public UToken() {
		// A refused token has userID 0 and every string null.
		this.suc = false;
	}

	public UToken(int userID, String suid, String sdkUserID, String username, String token) {
		// Only this constructor sets suc, so a token that carries data is always a success.
		this.suc = true;
		this.userID = userID;
		this.suid = suid;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	public int getUserID() {
		return userID;
	}

	public String getSuid() {
		return suid;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public String getToken() {
		return token;
	}
}
