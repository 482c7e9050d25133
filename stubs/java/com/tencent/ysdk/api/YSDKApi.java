/*
 * Stand-in for Tencent YSDK (sign-in and billing service), written for this project: only the
 * members that the SDK calls, so that its code runs without the real service. A login signs in a
 * local account of the chosen platform and keeps it as the login record; a recharge answers unpaid
 * unless a test's own call to payNextRecharge asked for another answer.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.UUID;

public class YSDKApi {

	/** The launch intent extras that handleIntent reads: the platform's value and the open id. */
	public static final String EXTRA_PLATFORM = "platform";
	public static final String EXTRA_OPEN_ID = "openid";

	/** What a recharge was asked for. */
	public static class Recharge {
		public final String zoneId;
		public final String saveValue;
		public final byte[] icon;

		Recharge(String zoneId, String saveValue, byte[] icon) {
			this.zoneId = zoneId;
			this.saveValue = saveValue;
			this.icon = icon;
		}
	}

	private static Activity activity;
	private static UserListener userListener;
	private static BuglyListener buglyListener;
	private static PayRet nextPayRet;
	private static Recharge lastRecharge;
	private static WakeupRet launchAccount;

	public static void onCreate(Activity gameActivity) {
		activity = gameActivity;
	}

	public static void onResume(Activity gameActivity) {
	}

	public static void onRestart(Activity gameActivity) {
	}

	public static void onPause(Activity gameActivity) {
	}

	public static void onStop(Activity gameActivity) {
	}

	public static void onDestroy(Activity gameActivity) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		buglyListener = listener;
	}

	public static BuglyListener getBuglyListener() {
		return buglyListener;
	}

	private static SharedPreferences record() {
		return activity.getSharedPreferences("ysdk_login_record", Context.MODE_PRIVATE);
	}

	/** Signs in on the platform, with this device's account of it, and tells the UserListener. */
	public static void login(ePlatform platform) {
		// The sign-in happens at once, without the platform's sign-in screen that the library
		// opens. Each platform keeps one open id per device, so logging in again gives the same
		// one.
		String openId = record().getString("account_" + platform.val(), null);
		if (openId == null) {
			openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			record().edit().putString("account_" + platform.val(), openId).apply();
		}
		signIn(platform.val(), openId);
	}

	private static void signIn(int platform, String openId) {
		record().edit().putInt("platform", platform).putString("open_id", openId)
				.putString("accessToken", UUID.randomUUID().toString()).putString("payToken", UUID.randomUUID().toString())
				.putString("refreshToken", UUID.randomUUID().toString()).putString("pf", "ysdk_" + platform + "_" + openId)
				.putString("pf_key", Integer.toHexString((openId + platform).hashCode())).apply();
		final UserLoginRet ret = new UserLoginRet();
		getLoginRecord(ret);
		onMainThread(new Runnable() {
			@Override
			public void run() {
				userListener.OnLoginNotify(ret);
			}
		});
	}

	public static void logout() {
		record().edit().remove("platform").apply();
	}

	/** Fills ret with the login record and gives its platform; ret 1 and flag 3100 when nobody is signed in. */
	public static int getLoginRecord(UserLoginRet ret) {
		SharedPreferences record = record();
		ret.platform = record.getInt("platform", ePlatform.None.val());
		if (ret.platform == ePlatform.None.val()) {
			ret.ret = 1;
			ret.flag = 3100;
			ret.msg = "not logged in";
			return ret.platform;
		}
		ret.ret = 0;
		ret.flag = 0;
		ret.open_id = record.getString("open_id", "");
		ret.accessToken = record.getString("accessToken", "");
		ret.payToken = record.getString("payToken", "");
		ret.refreshToken = record.getString("refreshToken", "");
		ret.pf = record.getString("pf", "");
		ret.pf_key = record.getString("pf_key", "");
		return ret.platform;
	}

	public static String getPf() {
		return record().getString("pf", "");
	}

	public static String getPfKey() {
		return record().getString("pf_key", "");
	}

	/** Tells the UserListener of a launch intent that names an account. */
	public static void handleIntent(Intent intent) {
		if (intent == null || intent.getStringExtra(EXTRA_OPEN_ID) == null) {
			return;
		}
		WakeupRet ret = new WakeupRet();
		ret.platform = intent.getIntExtra(EXTRA_PLATFORM, ePlatform.None.val());
		ret.open_id = intent.getStringExtra(EXTRA_OPEN_ID);
		UserLoginRet current = new UserLoginRet();
		if (getLoginRecord(current) == ePlatform.None.val()) {
			ret.flag = 3301;
		} else if (current.open_id.equals(ret.open_id)) {
			ret.flag = 3302;
		} else {
			ret.flag = 3303;
			launchAccount = ret;
		}
		userListener.OnWakeupNotify(ret);
	}

	/** Keeps the signed-in account, or takes the one of the last launch; false when nobody is left signed in. */
	public static boolean switchUser(boolean useLaunchUser) {
		WakeupRet launch = launchAccount;
		launchAccount = null;
		if (useLaunchUser && launch != null) {
			signIn(launch.platform, launch.open_id);
		}
		return getLoginRecord(new UserLoginRet()) != ePlatform.None.val();
	}

	/** Lets the next recharge answer ret instead of unpaid; a paid answer gets the amount asked for. */
	public static void payNextRecharge(PayRet ret) {
		nextPayRet = ret;
	}

	public static Recharge getLastRecharge() {
		return lastRecharge;
	}

	public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
			String ysdkExt, PayListener listener) {
		// The answer comes before this returns, on the caller's thread, without the payment screen
		// that the library shows.
		lastRecharge = new Recharge(zoneId, saveValue, appResData);
		PayRet ret = nextPayRet;
		nextPayRet = null;
		if (ret == null) {
			ret = new PayRet();
			ret.payState = 1;
		} else if (ret.ret == 0 && ret.payState == 0) {
			ret.realSaveNum = Integer.parseInt(saveValue);
		}
		listener.OnPayNotify(ret);
	}

	private static void onMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
