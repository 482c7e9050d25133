/*
 * Stand-in for the center SDK (sign-in and billing service), written for this project: only the
 * members that EvvaVioCenterSDK calls, so that its code runs without the real service.
 */
package com.evvavio.center.sdk.listener;

public interface InitializeListener {
	/** 0 when the init succeeded. */
	void initback(int code);
}
