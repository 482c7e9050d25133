package com.evvavio.sdk.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evvavio.sdk.R;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.example.GameTestBase;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TencentYSDKTest extends GameTestBase {

	protected final TencentYSDK ysdk = new TencentYSDK();

	@Before
	public void initYsdk() {
		ysdk.initSDK(YHSDK.getInstance().getSDKParams());
	}

	/** Logs in through the chooser that login() opens, with QQ or WeChat. */
	protected void chooseLogin(int button) throws Exception {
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
		assertEquals(1, result.getInt("accountType"));
		assertEquals(openId(), result.getString("openId"));
		assertTrue(auth.isSuc());
		assertEquals(openId(), auth.getSdkUserID());
		assertEquals(ePlatform.WX, new YSDKCallback(game).getPlatform());
		assertTrue(new YSDKCallback(game).callgetLoginRecord(0).contains("platform = 2"));

		got.clear();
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
}
