package com.evvavio.sdk.tencent;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvavio.sdk.YHSDK;

/**
 * The saved YSDK login: the login result ("NULL" when none is saved) and the marker of how the
 * game came back ("" when none is set).
 */
public class ChooseLoginsShared {

	private static final String LOGIN = "login";
	private static final String MARKER = "marker";
	private static ChooseLoginsShared instance;

	public static ChooseLoginsShared getInstance() {
		if (instance == null) {
			instance = new ChooseLoginsShared();
		}
		return instance;
	}

	private SharedPreferences preferences() {
		// Needs YHSDK.init first, because the preferences come from the game's Activity.
		return YHSDK.getInstance().getContext().getSharedPreferences("yh_choose_logins", Context.MODE_PRIVATE);
	}

	public String get() {
		return preferences().getString(LOGIN, "NULL");
	}

	public void saveI(String login) {
		preferences().edit().putString(LOGIN, login).apply();
	}

	public String getT() {
		return preferences().getString(MARKER, "");
	}

	public void saveT(String marker) {
		preferences().edit().putString(MARKER, marker).apply();
	}

	public void clear() {
		// Removes only the login result. The marker and every other key stay.
		preferences().edit().remove(LOGIN).apply();
	}

	public String getReYunString(String key) {
		// An unset key gives the text "null", not a null reference.
		return preferences().getString(key, "null");
	}

	public void putReYunString(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}
}
