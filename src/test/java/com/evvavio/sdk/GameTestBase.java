/*
 * Base class for the Robolectric tests. Before each test it clears the YHSDK singleton, starts the
 * local SdkServer, brings GameActivity up, and then registers itself as the SDK listener. Listener
 * callbacks are written as strings into got. The auth result is kept in auth instead, where
 * waitForAuth polls it. Tests read both after driving the SDK.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.evvavio.sdk.example.GameActivity;
import com.evvavio.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.SdkServer;

/** Starts the game's Activity on a fresh SDK, with a listener that writes down what the game gets. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase implements IYHActivitySDKListener {

	protected ActivityController<GameActivity> controller;
	protected GameActivity game;
	/**
	 * Entries look like "1 done", "login token" or "switch". The list is synchronized so that
	 * additions from another thread and reads by the test don't interfere.
	 */
	protected final List<String> got = Collections.synchronizedList(new ArrayList<String>());
	protected UToken auth;

	@Before
	public void startGame() throws Exception {
		// Clearing the singleton before setup makes the Activity's onCreate init a new YHSDK, so
		// no SDK state carries over from the previous test.
		ReflectionHelpers.setStaticField(YHSDK.class, "instance", null);
		SdkServer.start();
		// setup() takes the Activity through create, start and resume.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		YHSDK.getInstance().setSDKListener(this);
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Sleeping lets background work go on. Idling then runs whatever that work posted to
			// the main looper, and the loop checks the condition again.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected void waitForAuth() throws Exception {
		waitFor(() -> auth != null);
	}

	@Override
	public void onResult(int optCode, String msg) {
		got.add(optCode + " " + msg);
	}

	@Override
	public void onLoginResult(String token) {
		got.add("login " + token);
	}

	@Override
	public void onAuthResult(UToken utoken) {
		auth = utoken;
	}

	@Override
	public void onSwitchAccount() {
		got.add("switch");
	}

	@Override
	public void onLogout() {
		got.add("logout");
	}

	@Override
	public void onSureQuitResult() {
		got.add("quit");
	}

	@Override
	public void onCancelQuitResult() {
		got.add("cancel quit");
	}

	@Override
	public void onSwitchAccount(String uid) {
	}

	@Override
	public void onInitResult(InitResult initResult) {
	}

	@Override
	public void onPayResult(YHPayResult payResult) {
	}

	@Override
	public void onKeyDowns(int keyCode, KeyEvent keyEvent) {
	}
}
