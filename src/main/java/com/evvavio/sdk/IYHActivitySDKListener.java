/*
 * Declares the callbacks through which YHSDK reports SDK outcomes to the game, once per registered
 * listener, in the order the listeners were registered.
 */
package com.evvavio.sdk;

import android.view.KeyEvent;

import com.evvavio.sdk.verify.UToken;

/**
 * The game's listener of SDK results, registered with YHSDK.setSDKListener.
 */
public interface IYHActivitySDKListener {

	void onResult(int optCode, String msg);

	void onInitResult(InitResult initResult);

	void onLoginResult(String token);

	/**
	 * Called after the server verify of a login, with isSuc() false if the check was refused or
	 * failed.
	 */
	void onAuthResult(UToken utoken);

	void onSwitchAccount();

	void onSwitchAccount(String uid);

	void onLogout();

	void onPayResult(YHPayResult payResult);

	void onSureQuitResult();

	void onCancelQuitResult();

	void onKeyDowns(int keyCode, KeyEvent keyEvent);
}
