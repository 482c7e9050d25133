/*
 * Drives EvvaVioCenterSDK through init, login, pay, role submit, switch, logout and exit under
 * Robolectric. Each test checks up to three outputs: the code-and-message lines collected in got,
 * the events recorded by DCTrackingAgent, and the queries SdkServer received for each path. Server
 * work runs in the background, so request checks wait with waitFor, and logIn waits for the login
 * verify before returning. Tracking events are cleared before each test, but server requests are
 * not, so tests count the requests before they act.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.evvavio.center.sdk.RoSDK;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.SdkServer;

public class EvvaVioCenterSDKTest extends GameTestBase {

	/**
	 * A fresh instance for each test, since JUnit creates a new test object for each test method.
	 */
	private final EvvaVioCenterSDK sdk = new EvvaVioCenterSDK();

	@Before
	public void clearTracking() {
		// Without this, events left by earlier tests would shift the indexes that the get(0)
		// checks rely on.
		DCTrackingAgent.getEvents().clear();
	}

	private void logIn() throws Exception {
		sdk.initSDK(YHSDK.getInstance().getSDKParams());
		sdk.login();
		waitForAuth();
	}

	private static Map<String, String> last(String path) {
		List<Map<String, String>> requests = SdkServer.received(path);
		// The newest request for the path; this throws if none has arrived.
		return requests.get(requests.size() - 1);
	}

	@Test
	public void initStartsTheCenterSdkTrackingAndActivation() throws Exception {
		// Counted first because requests from earlier tests remain; the wait then looks for one
		// more.
		final int activations = SdkServer.received("/api/deviceActive.do").size();
		sdk.initSDK(YHSDK.getInstance().getSDKParams());
		assertTrue(got.get(0).startsWith("1 "));
		assertEquals("init DE-DEMO-APP 21", DCTrackingAgent.getEvents().get(0));
		waitFor(() -> SdkServer.received("/api/deviceActive.do").size() > activations);
		assertEquals("21", last("/api/deviceActive.do").get("cid"));

		// Pausing then resuming shows the floating view and tracks both events; pausing then
		// stopping hides it.
		controller.pause().resume();
		assertTrue(RoSDK.isFloatingViewShown());
		assertTrue(DCTrackingAgent.getEvents().containsAll(java.util.Arrays.asList("pause", "resume")));
		controller.pause().stop();
		assertFalse(RoSDK.isFloatingViewShown());
	}

	@Test
	public void loginReportsTheUserAndItsVerifiedDataEyeReport() throws Exception {
		final int reports = SdkServer.received("/api/dataeyeReport.do").size();
		logIn();
		// The text after the two-character "4 " prefix is taken as the user name, and the next
		// line checks that prefix.
		String user = got.get(1).substring(2);
		assertEquals("4 " + user, got.get(1));
		assertTrue(got.get(2).startsWith("login "));
		assertTrue(auth.isSuc());
		assertTrue(DCTrackingAgent.getEvents().contains("createAccount " + user));
		waitFor(() -> SdkServer.received("/api/dataeyeReport.do").size() > reports);
		JSONObject report = new JSONObject(last("/api/dataeyeReport.do").get("report"));
		// Joined into one string so a single assertion checks the user name, the suid and code 0
		// together.
		assertEquals(user + " " + auth.getSuid() + " 0", report.getString("userName") + " " + report.getString("uid") + " "
				+ report.getInt("code"));
	}

	@Test
	public void loginBeforeTheInitEndsInitsFirst() throws Exception {
		// Init runs on another thread and is joined before login. Idling the main looper then
		// delivers any posted results, so init's line comes before login's.
		Thread init = new Thread(() -> sdk.initSDK(YHSDK.getInstance().getSDKParams()));
		init.start();
		init.join();
		sdk.login();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(got.get(0).startsWith("1 "));
		assertTrue(got.get(1).startsWith("4 "));
	}

	@Test
	public void loginWithoutNetworkGivesCode0() {
		sdk.initSDK(YHSDK.getInstance().getSDKParams());
		// With no active network, login answers "0 The network now is unavailable" as the line
		// after init.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		sdk.login();
		assertEquals("0 The network now is unavailable", got.get(1));
	}

	@Test
	public void payNeedsALoginAndAnswersPaidOrUnpaid() throws Exception {
		YHPayParams pay = new YHPayParams();
		pay.setOrderID("center-order-1");
		pay.setPrice(6);
		pay.setRoleName("hero");
		// Before any login, pay answers with code 2.
		sdk.pay(pay);
		assertTrue(got.get(0).startsWith("2 "));
		logIn();
		sdk.pay(pay);
		assertEquals("11 pay cancelled.", got.get(got.size() - 1));
		// Makes the next order pay; without this call the pay is cancelled with code 11.
		RoSDK.payNextOrder();
		sdk.pay(pay);
		assertEquals("10 pay success", got.get(got.size() - 1));
	}

	@Test
	public void submitExtraDataTracksTheRoleAndSendsTheUidOnce() throws Exception {
		logIn();
		UserExtraData role = new UserExtraData();
		role.setDataType(3);
		role.setRoleID("r1");
		role.setRoleName("hero");
		role.setRoleLevel("1");
		sdk.submitExtraData(role);
		assertEquals("25 --user info submit onSuccess--", got.get(got.size() - 1));
		String user = got.get(1).substring(2);
		assertTrue(DCTrackingAgent.getEvents().contains("_DESelf_Role_Create {accountId=" + user + ", roleId=r1, roleName=hero}"));
		// The uid upload runs in the background, so the test waits for the private isUploadUid
		// flag, read by reflection.
		waitFor(() -> ReflectionHelpers.getField(sdk, "isUploadUid"));
		assertEquals(DCTrackingAgent.getUID(game), SdkServer.dataEyeUid(auth.getSuid()));

		// An empty role name makes the submit fail with code 26. The loop then counts the uid
		// uploads for this suid and expects exactly one, from the first submit.
		role.setRoleName("");
		sdk.submitExtraData(role);
		assertEquals("26 --user info submit onFailure--", got.get(got.size() - 1));
		int sent = 0;
		for (Map<String, String> query : SdkServer.received("/api/dataEyeUid.do")) {
			sent += query.get("userId").equals(auth.getSuid()) ? 1 : 0;
		}
		assertEquals(1, sent);
	}

	@Test
	public void switchLogoutAndCancelledExit() throws Exception {
		logIn();
		// Cleared so the indexes count from the switch onward.
		got.clear();
		sdk.switchLogin();
		assertEquals("switch", got.get(0));
		assertTrue(got.get(1).startsWith("4 "));
		sdk.logout();
		assertEquals("logout", got.get(got.size() - 1));

		sdk.exitSDK();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clicking cancel dismisses the dialog and reports "cancel quit".
		dialog.findViewById(R.id.yh_exit_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("cancel quit", got.get(got.size() - 1));
	}
}
