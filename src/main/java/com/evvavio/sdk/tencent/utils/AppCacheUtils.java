package com.evvavio.sdk.tencent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The YSDK channel's small cache of the chosen login type and login message.
 */
public class AppCacheUtils {

	private final SharedPreferences preferences;

	private AppCacheUtils(Context context) {
		preferences = context.getSharedPreferences("yh_app_cache", Context.MODE_PRIVATE);
	}

	public static AppCacheUtils get(Context context) {
		// Each call gives a new wrapper. All of them share one preferences file, so a write
		// through one is seen by the next.
		return new AppCacheUtils(context);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	/** The cached text, "" when there is none. */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void put(String key, int value) {
		// apply writes to disk in the background, and reads in this process see the value at once.
		preferences.edit().putInt(key, value).apply();
	}

	public void put(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
