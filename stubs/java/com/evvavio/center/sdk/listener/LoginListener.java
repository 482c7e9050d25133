/*
 * Stand-in for the center SDK (sign-in and billing service), written for this project: only the
 * members that EvvaVioCenterSDK calls, so that its code runs without the real service.
 */
package com.evvavio.center.sdk.listener;

import com.evvavio.center.sdk.bean.UserBean;

public class LoginListener {
	public void onSuccess(UserBean userBean) {
	}

	public void onCancel() {
	}

	public void onFailure() {
	}
}
