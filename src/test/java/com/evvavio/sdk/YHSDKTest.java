/*
 * Checks YHSDK against the running game: the settings read at init, how results and lifecycle
 * calls fan out, login verification against the local server, and a failed login.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import sdkserver.SdkServer;

public class YHSDKTest extends GameTestBase {

	@Test
	public void initReadsTheDeveloperSettings() {
		assertSame(game, YHSDK.getInstance().getContext());
		SDKParams params = YHSDK.getInstance().getSDKParams();
		assertEquals(1001, YHSDK.getInstance().getAppID());
		assertEquals(21, YHSDK.getInstance().getCurrChannel());
		assertEquals("http://api.sdk.example:8680/api/verify.do", params.getString("YH_AUTH_URL"));
		assertTrue(params.getBoolean("YH_DEBUG_MODES"));
		// Both keys are expected to read as 0 through getInt.
		assertEquals(0, params.getInt("YH_NOT_SET"));
		assertEquals(0, params.getInt("YH_AppKey"));
	}

	@Test
	public void resultsAndLifecycleReachEveryListenerAndCallback() {
		// The base class already registered this listener, so it is now registered twice. The two
		// expected copies of "1 done" show that each registration is told.
		YHSDK.getInstance().setSDKListener(this);
		final List<String> calls = new ArrayList<String>();
		// Callbacks a and b are expected to be called in the order they were registered, at each
		// lifecycle step.
		for (final String name : new String[] { "a", "b" }) {
			YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
				@Override
				public void onPause() {
					calls.add(name + " pause");
				}

				@Override
				public void onResume() {
					calls.add(name + " resume");
				}
			});
		}
		YHSDK.getInstance().onResult(1, "done");
		assertEquals("[1 done, 1 done]", got.toString());
		controller.pause().resume();
		assertEquals("[a pause, b pause, a resume, b resume]", calls.toString());
	}

	@Test
	public void aLoginIsVerifiedWithTheMakersServer() throws Exception {
		YHSDK.getInstance().onLoginResult("center-token-1", "1");
		assertEquals("[login center-token-1]", got.toString());
		waitForAuth();
		assertTrue(auth.isSuc());
		assertSame(auth, YHSDK.getInstance().getUToken());
		assertEquals("center-token-1", auth.getSdkUserID());
		List<Map<String, String>> verifies = SdkServer.received("/api/verify.do");
		Map<String, String> query = verifies.get(verifies.size() - 1);
		// The verify request must carry app id 1001 and channel 21, both read at init, and the
		// login type given as the second argument.
		assertEquals("1001 21 1", query.get("appID") + " " + query.get("channelID") + " " + query.get("type"));

		int userID = auth.getUserID();
		// Clearing auth makes waitForAuth wait for the second verification rather than return at
		// once. The same center token must map to the same user id.
		auth = null;
		YHSDK.getInstance().onLoginResult("center-token-1", "1");
		waitForAuth();
		assertEquals(userID, auth.getUserID());
	}

	@Test
	public void aRefusedLoginGivesAFailedToken() throws Exception {
		YHSDK.getInstance().onLoginResult("");
		waitForAuth();
		assertFalse(auth.isSuc());
		assertSame(auth, YHSDK.getInstance().getUToken());
	}
}
