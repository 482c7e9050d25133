package com.evvavio.sdk;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines, and the testing lines of setTesting, are written only while
 * DEBUG_MODES is on; warnings and errors always.
 */
public class YHLogger {

	private static final String TAG = "YHSDK";
	/**
	 * Public and mutable. Switching it on at run time shows debug, info and testing lines from
	 * then on.
	 */
	public static boolean DEBUG_MODES = false;
	private static YHLogger instance;

	public static YHLogger getInstance() {
		if (instance == null) {
			instance = new YHLogger();
		}
		return instance;
	}

	/** A testing line of the given app; level 4 marks an error, any other level information. */
	public void setTesting(int appID, int level, String msg) {
		if (DEBUG_MODES) {
			// The tag carries the app id. For example, appID 4086 gives "YHSDK-4086".
			Log.println(level == 4 ? Log.ERROR : Log.INFO, TAG + "-" + appID, msg);
		}
	}

	public void d(String msg) {
		if (DEBUG_MODES) {
			Log.d(TAG, msg);
		}
	}

	public void i(String msg) {
		if (DEBUG_MODES) {
			Log.i(TAG, msg);
		}
	}

	public void w(String msg) {
		Log.w(TAG, msg);
	}

	public void e(String msg) {
		Log.e(TAG, msg);
	}
}
