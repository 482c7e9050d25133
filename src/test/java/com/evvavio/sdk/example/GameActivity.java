/*
 * A test Activity that stands in for the game. onCreate hands the Activity to YHSDK.init. Each
 * later lifecycle call, new intent and activity result is passed on to the YHSDK singleton after
 * the framework's own handling in super.
 */
package com.evvavio.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvavio.sdk.YHSDK;

/**
 * The game's part: its Activity starts the SDK and forwards its lifecycle to it.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tests build this Activity after clearing the singleton, so this call inits a fresh YHSDK
		// whose context is this Activity.
		YHSDK.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YHSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		YHSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		YHSDK.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		YHSDK.getInstance().onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YHSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YHSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
