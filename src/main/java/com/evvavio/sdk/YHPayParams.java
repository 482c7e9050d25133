/*
 * A plain bean for one purchase request that the game fills in and hands to a channel's pay call.
 * It bundles the game's order id, a free-text extension, the price, the product, the server and
 * the role. Every field has a plain getter and setter with no checks.
 */
package com.evvavio.sdk;

/**
 * What the game pays for: its order, the price in its own money, the product and the role.
 */
public class YHPayParams {

	/**
	 * The game's own order id; the tests reuse one id across several pay calls.
	 */
	private String orderID;
	private String extension;
	/**
	 * An int in the game's own money units that stays 0 if unset; the test pays with price 6.
	 */
	private int price;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * Server and role ids are text here, while UserExtraData keeps serverID as an int.
	 */
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
