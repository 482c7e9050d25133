package com.evvavio.sdk;

import android.content.Intent;

/**
 * A lifecycle callback of the game's Activity; YHSDK runs every registered one. Each method does
 * nothing unless overridden.
 */
public class ActivityCallbackAdapter {

	public void onCreate() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	/**
	 * Gets the request code, result code and data exactly as YHSDK.onActivityResult received them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
