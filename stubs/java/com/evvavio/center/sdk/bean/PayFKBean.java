/*
 * Stand-in for the center SDK (sign-in and billing service), written for this project: only the
 * members that EvvaVioCenterSDK calls, so that its code runs without the real service.
 */
package com.evvavio.center.sdk.bean;

/** The answer of a paid order. */
public class PayFKBean {
	private final String cpOrderID;

	public PayFKBean(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public String getCpOrderID() {
		return cpOrderID;
	}
}
