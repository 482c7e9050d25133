/*
 * Stand-in for the center SDK (sign-in and billing service), written for this project: only the
 * members that EvvaVioCenterSDK calls, so that its code runs without the real service.
 */
package com.evvavio.center.sdk.bean;

public class RoleInfo {
	private final String roleName;
	private final int roleLevel;
	private final String serverId;
	private final String moneyNum;

	public RoleInfo(String roleName, int roleLevel, String serverId, String moneyNum) {
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.moneyNum = moneyNum;
	}

	public String getRoleName() {
		return roleName;
	}

	@Override
	public String toString() {
		return "roleName=" + roleName + ", roleLevel=" + roleLevel + ", serverId=" + serverId + ", moneyNum=" + moneyNum;
	}
}
