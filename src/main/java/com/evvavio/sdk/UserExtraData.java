/*
 * A plain holder of the role data a game submits: event type, server, role identity, level and
 * money, each with a getter and setter.
 */
package com.evvavio.sdk;

/**
 * Role data that the game submits; dataType 3 is entering the game.
 */
public class UserExtraData {

	private int dataType;
	/**
	 * Stays 0 when never set, as a primitive int.
	 */
	private int serverID;
	private String roleID;
	private String roleName;
	/**
	 * Level and money are kept as text, not numbers, so no parsing happens here.
	 */
	private String roleLevel;
	private String moneyNum;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(String moneyNum) {
		this.moneyNum = moneyNum;
	}
}
