package com.evvavio.sdk.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;

import com.evvavio.sdk.GameTestBase;
import com.evvavio.sdk.R;
import com.evvavio.sdk.SDKParams;
import com.evvavio.sdk.SDKTools;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.tencent.utils.OrderAgainUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

public class TencentYSDKTest extends GameTestBase {

	protected final TencentYSDK ysdk = new TencentYSDK();

	@Before
	public void initYsdk() {
		ysdk.initSDK(YHSDK.getInstance().getSDKParams());
	}

	/** Logs in through the chooser that login() opens, with QQ or WeChat. */
	protected void chooseLogin(int button) throws Exception {
		// Clearing auth first makes waitForAuth wait for this login's verification, not an earlier
		// one.
		auth = null;
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(ChooseLoginTypeActivity.class.getName(), chooser.getComponent().getClassName());
		Robolectric.buildActivity(ChooseLoginTypeActivity.class, chooser).setup().get().findViewById(button).performClick();
		waitForAuth();
	}

	protected static String openId() {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		return ret.ret == 0 ? ret.open_id : null;
	}

	@Test
	public void initSetsUpYsdkAndItsListeners() {
		assertEquals("1 YSDK init success", got.get(0));
		assertTrue(YSDKApi.getBuglyListener() instanceof YSDKCallback);
		assertEquals("java", TencentYSDK.LANG);
	}

	@Test
	public void firstLoginGoesThroughTheChooserAndTheNextUsesTheSavedLogin() throws Exception {
		ysdk.login();
		chooseLogin(R.id.yh_login_wx);
		String login = got.get(got.size() - 1);
		JSONObject result = new JSONObject(login.substring("login ".length()));
		// Choosing WeChat is expected to report account type 1, and the login record then shows
		// its platform as 2.
		assertEquals(1, result.getInt("accountType"));
		assertEquals(openId(), result.getString("openId"));
		assertTrue(auth.isSuc());
		assertEquals(openId(), auth.getSdkUserID());
		assertEquals(ePlatform.WX, new YSDKCallback(game).getPlatform());
		assertTrue(new YSDKCallback(game).callgetLoginRecord(0).contains("platform = 2"));

		got.clear();
		// With a saved login record, login() is expected to repeat the same login string without
		// starting the chooser.
		ysdk.login();
		assertEquals(login, got.get(0));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void loginErrorFlagsToastOrLogOut() throws Exception {
		ysdk.login();
		chooseLogin(R.id.yh_login_qq);
		UserLoginRet ret = new UserLoginRet();
		ret.flag = 1001;
		// Flag 1001 is expected to show the cancel toast and keep the record. An unknown flag such
		// as 9999 is expected to report code 5 and sign out.
		new YSDKCallback(game).OnLoginNotify(ret);
		assertEquals("用户取消授权，请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(openId() != null);

		ret.flag = 9999;
		new YSDKCallback(game).OnLoginNotify(ret);
		assertEquals("5 --Login default error--", got.get(got.size() - 1));
		assertNull(openId());
	}

	@Test
	public void switchsReopensTheChooserAndLogoutSignsOut() throws Exception {
		ysdk.login();
		chooseLogin(R.id.yh_login_qq);
		got.clear();
		ysdk.switchs();
		assertEquals("switch", got.get(0));
		chooseLogin(R.id.yh_login_wx);
		assertEquals(1, TencentYSDK._accountTypes);
		ysdk.logout();
		assertNull(openId());
	}

	@Test
	public void cancelledExitKeepsTheGame() {
		ysdk.exit();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.yh_exit_cancel).performClick();
		assertEquals("cancel quit", got.get(got.size() - 1));
		assertEquals("65441", ChooseLoginsShared.getInstance().getT());
	}

	@Test
	public void wakeupByAnotherAccountAsksWhichToKeep() throws Exception {
		ysdk.login();
		chooseLogin(R.id.yh_login_qq);
		Intent launch = new Intent().putExtra(YSDKApi.EXTRA_PLATFORM, 1).putExtra(YSDKApi.EXTRA_OPEN_ID, "OTHER");
		controller.newIntent(launch);
		assertEquals(1, TencentYSDK.platform);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button is expected to take the launch account. Idling the main looper runs
		// anything the switch posted before the record is checked.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("OTHER", openId());

		ysdk.logout();
		ShadowAlertDialog.reset();
		controller.newIntent(launch);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(openId());
	}

	@Test
	public void crashMessageCarriesA24HourTime() {
		TimeZone zone = TimeZone.getDefault();
		// Whole hours since the epoch, modulo 24, give the current UTC hour. An offset of 15 minus
		// that hour puts local time at 15: at 09 UTC the offset is +6 h, and at 20 UTC it is minus
		// 5 h. Seeing hour 15 in the message therefore proves 24-hour formatting.
		int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
		TimeZone.setDefault(new SimpleTimeZone((15 - utcHour) * 3600000, "afternoon"));
		try {
			String message = YSDKApi.getBuglyListener().OnCrashExtMessageNotify();
			assertTrue(message, message.matches("new Upload extra crashing message for bugly on \\d{4}-\\d\\d-\\d\\d 15:\\d\\d:\\d\\d"));
		} finally {
			TimeZone.setDefault(zone);
		}
		assertNull(YSDKApi.getBuglyListener().OnCrashExtDataNotify());
	}

	private YHPayParams order(String orderID, int price) {
		YHPayParams order = new YHPayParams();
		order.setOrderID(orderID);
		order.setPrice(price);
		order.setServerId("3");
		order.setRoleId("r1");
		return order;
	}

	private static PayRet payRet(int ret, int payState, int flag) {
		PayRet answer = new PayRet();
		answer.ret = ret;
		answer.payState = payState;
		answer.flag = flag;
		return answer;
	}

	/** Waits until the pay server calls started so far have ended. */
	private static void waitForPayServerCalls() throws Exception {
		// AsyncTask's serial executor runs one task at a time, in the order given. Once this empty
		// task has run, every task queued before it has ended. get gives up with a
		// TimeoutException after 10 s.
		FutureTask<Void> barrier = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(barrier);
		barrier.get(10, TimeUnit.SECONDS);
	}

	private static int deliveries(String orderID) {
		int count = 0;
		for (Map<String, String> delivery : SdkServer.deliveries()) {
			count += delivery.get("orderID").equals(orderID) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void payRechargesTheScaledPriceWithTheCoinIconAndAnswersUnpaidOrCancelled() throws Exception {
		ysdk.login();
		chooseLogin(R.id.yh_login_qq);
		ysdk.pay(order("ysdk-order-1", 6));
		YSDKApi.Recharge recharge = YSDKApi.getLastRecharge();
		assertEquals("1 60", recharge.zoneId + " " + recharge.saveValue);
		assertEquals(48, BitmapFactory.decodeByteArray(recharge.icon, 0, recharge.icon.length).getWidth());
		assertTrue(got.get(got.size() - 1).startsWith("11 "));

		ysdk.pay(order("ysdk-order-2", 0));
		assertSame(recharge, YSDKApi.getLastRecharge());

		// An answer of ret 1 with flag 4001 is expected to map to the cancelled-payment message
		// under code 11.
		YSDKApi.payNextRecharge(payRet(1, 0, 4001));
		ysdk.pay(order("ysdk-order-3", 6));
		assertEquals("11 用户取消支付", got.get(got.size() - 1));
	}

	@Test
	public void aPaidOrderIsReportedDeliveredAndLeavesTheCache() throws Exception {
		ysdk.login();
		chooseLogin(R.id.yh_login_qq);
		YSDKApi.payNextRecharge(payRet(0, 0, 0));
		ysdk.pay(order("ysdk-order-4", 6));
		assertTrue(got.get(got.size() - 1).startsWith("10 "));
		// The order stays cached in OrderAgainUtils until the server report succeeds, so waiting
		// for its id to clear means waiting for the delivery.
		waitFor(() -> OrderAgainUtils.getInstance().getorderID() == null);
		assertEquals(1, deliveries("ysdk-order-4"));
		List<Map<String, String>> reports = SdkServer.received("/api/ysdkPay.do");
		Map<String, String> report = reports.get(reports.size() - 1);
		assertEquals("1 r1 1 0 21 " + auth.getUserID() + " " + openId(), report.get("opType") + " " + report.get("rolePKID") + " "
				+ report.get("zoneid") + " " + report.get("accountType") + " " + report.get("channelID") + " "
				+ report.get("userID") + " " + report.get("openID"));
	}

	@Test
	public void anUnconfirmedOrderOfAMultiServerGameIsSentAgainUntilDelivered() throws Exception {
		// A copy of the developer settings with YSDK_MULTI_SERVERS turned on makes the recharge
		// zone the order's server id, 3, instead of 1.
		Properties settings = SDKTools.getAssetPropConfig(game, "developer_config.properties");
		settings.setProperty("YSDK_MULTI_SERVERS", "true");
		TencentYSDK multi = new TencentYSDK();
		multi.initSDK(new SDKParams(settings));
		multi.login();
		chooseLogin(R.id.yh_login_qq);
		// With the server stopped, the pay report cannot be delivered, so the order is expected to
		// stay cached. The finally block restarts the server for the resend and for later tests.
		SdkServer.stop();
		try {
			YSDKApi.payNextRecharge(payRet(0, 0, 0));
			multi.pay(order("ysdk-order-5", 6));
			assertEquals("3", YSDKApi.getLastRecharge().zoneId);
			waitForPayServerCalls();
		} finally {
			SdkServer.start();
		}
		assertEquals("ysdk-order-5 3", OrderAgainUtils.getInstance().getorderID() + " " + OrderAgainUtils.getInstance().getzoneid());
		assertEquals(0, deliveries("ysdk-order-5"));

		controller.pause().resume();
		waitForPayServerCalls();
		assertNull(OrderAgainUtils.getInstance().getorderID());
		assertEquals(1, deliveries("ysdk-order-5"));
	}

	@Test
	public void enteringTheGameQueriesThePayServer() throws Exception {
		ysdk.login();
		chooseLogin(R.id.yh_login_qq);
		UserExtraData role = new UserExtraData();
		role.setDataType(3);
		role.setRoleID("query-role");
		role.setServerID(3);
		// Data type 3 is expected to trigger a pay server query with opType 2 for the role. It
		// uses zone 1, not server 3, because this game is single-server.
		ysdk.submitExtendData(role);
		waitForPayServerCalls();
		List<Map<String, String>> queries = SdkServer.received("/api/ysdkQuery.do");
		Map<String, String> query = queries.get(queries.size() - 1);
		assertEquals("2 query-role 1", query.get("opType") + " " + query.get("rolePKID") + " " + query.get("zoneid"));
	}
}
