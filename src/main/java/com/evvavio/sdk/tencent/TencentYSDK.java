/*
 * Adapts the YSDK game SDK to the host YHSDK framework. initSDK reads the channel parameters,
 * builds the pay and login URLs, starts Bugly crash reporting and registers an activity-lifecycle
 * adapter that forwards each lifecycle event to YSDKApi. login, switchs and openChooseLogin use
 * the account and flag cached in ChooseLoginsShared to either report the saved account straight
 * back or open ChooseLoginTypeActivity. pay converts the game price by the configured ratio and
 * hands it to YSDKApi.recharge. submitExtendData and openSecondRequest start background tasks that
 * query or resend orders recorded by OrderAgainUtils. The state field lets a login issued before
 * initialisation run init first and then resume.
 */
package com.evvavio.sdk.tencent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.evvavio.sdk.ActivityCallbackAdapter;
import com.evvavio.sdk.SDKParams;
import com.evvavio.sdk.SDKTools;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.tencent.http.HttpRequestTast;
import com.evvavio.sdk.tencent.http.SecondRequestTast;
import com.evvavio.sdk.tencent.utils.AppCacheUtils;
import com.evvavio.sdk.tencent.utils.OrderAgainUtils;
import com.evvavio.sdk.ui.GameExitDialog;
import com.evvavio.sdk.utils.ResourceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;

public class TencentYSDK {
	public static int _accountTypes = 0;
	/**
	 * Starts as "cpp" and becomes "java" in the lifecycle onCreate; logout only calls
	 * YSDKApi.logout after that has happened.
	 */
	static String LANG = "cpp";
	protected static int platform = ePlatform.None.val();
	/**
	 * Both URLs are static, so every instance shares whatever initPayChargeURL last set, and they
	 * stay null until it runs.
	 */
	private static String _payURLLogin;
	private static String _payURLPay;
	/**
	 * Holds the last argument given to pay, even one that pay then rejects, and is what
	 * getYHPayParams returns.
	 */
	private YHPayParams data;
	/**
	 * Overwritten by parseSDKParams; initBugCrash swaps a value of "1" or a blank value for its
	 * default app ID.
	 */
	private String ojCrashReportID = "000000";// 默认值
	private boolean ojCrashReportDebug = false;// 默认值
	private String coinIconName;// 默认iconname为空
	/**
	 * Passed to recharge as the flag for whether the player may change the item count;
	 * parseSDKParams overwrites it from YSDK_FIXEDPAY.
	 */
	boolean isCanChange = true; // 默认可修改道具数量
	/**
	 * When false, pay and the order query send zone "1" instead of the game's server ID.
	 */
	private boolean multiServers;// 默认单区
	private String payChargeType;
	private String payCharge_pj;
	private String payCharge_yh;
	private String payCharge_Pay;
	private String payCharge_Login;
	/**
	 * Multiplier from game price to recharge amount: a price of 6 with the ratio 10 sends "60". A
	 * configured 0 falls back to 10.
	 */
	private int payBiLi = 10;

	/**
	 * Order matters: login compares ordinals against StateInited, so StateIniting counts as not
	 * ready and any later state counts as ready.
	 */
	enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	private SDKState state = SDKState.StateDefault;
	/**
	 * Set by login when it arrives before init has finished; initSDK clears it and calls login
	 * once init succeeds.
	 */
	private boolean loginAfterInit = false;

	/**
	 * Parsing must come first, because the URL builder reads payChargeType and the URL parts, and
	 * the crash reporter reads the crash ID and debug flag.
	 */
	public void initSDK(SDKParams params) {

		parseSDKParams(params);
		initPayChargeURL();
		initSDK();

	}

	private void initPayChargeURL() {
		// The type is trimmed and compared case-insensitively. "auto" uses the yh base and
		// anything else uses the pj base. Each URL is base + File.separator + path, and that
		// separator is "/" on Android.
		if (payChargeType.toLowerCase(Locale.getDefault()).trim().equals("auto")) {
			YHLogger.getInstance().e("-initPayChargeURL-----auto-------------");
			set_payURLPay(payCharge_yh + File.separator + payCharge_Pay);
			set_payURLLogin(payCharge_yh + File.separator + payCharge_Login);
		} else {
			YHLogger.getInstance().e("---initPayChargeURL-----------test-----------");
			set_payURLPay(payCharge_pj + File.separator + payCharge_Pay);
			set_payURLLogin(payCharge_pj + File.separator + payCharge_Login);
		}
	}

	/**
	 * Copies every YSDK_ key into fields. The crash-debug flag also drives YHLogger.DEBUG_MODES,
	 * so logger debug output follows the crash-report mode.
	 */
	private void parseSDKParams(SDKParams params) {

		isCanChange = params.getBoolean("YSDK_FIXEDPAY");
		coinIconName = params.getString("YSDK_COIN_ICON_NAME");
		multiServers = params.getBoolean("YSDK_MULTI_SERVERS");
		payChargeType = params.getString("YSDK_PAY_URL_TYPE");
		payCharge_pj = params.getString("YSDK_PAY_URL_PJ");
		payCharge_yh = params.getString("YSDK_PAY_URL_YH");
		payCharge_Pay = params.getString("YSDK_PAY_URL_PAY");
		payCharge_Login = params.getString("YSDK_PAY_URL_LOGIN");
		payBiLi = params.getInt("YSDK_PAY_BILI");

		ojCrashReportID = params.getString("YSDK_BUG_CRASHID");
		ojCrashReportDebug = params.getBoolean("YSDK_BUG_CRASHMODE");
		if (payBiLi == 0) {
			payBiLi = 10;
		}
		YHLogger.DEBUG_MODES = ojCrashReportDebug;
	}

	/**
	 * Builds a Bugly UserStrategy tagged with channel, version and package, attaches game name and
	 * ID, and then initialises reporting. Any exception is printed and swallowed, so a
	 * crash-reporter failure never stops SDK init.
	 */
	@SuppressLint("NewApi")
	private void initBugCrash() {
		try {

			if (ojCrashReportID.trim().equals("1") || ojCrashReportID.trim().isEmpty()) {
				ojCrashReportID = "YOUR_BUGLY_APP_ID";// 设置默认值
			}
			YHLogger.getInstance().i("CrashReport:" + ojCrashReportID);
			YHLogger.getInstance().i("CrashReport:" + ojCrashReportDebug);

			CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(YHSDK.getInstance().getContext());

			strategy.setAppChannel(YHSDK.getInstance().getCurrChannel() + "");
			strategy.setAppVersion(YHSDK.getInstance().getSDKVersionCode()); // App的版本
			strategy.setAppPackageName(YHSDK.getInstance().getContext().getPackageName()); // App的包名
			CrashReport.setUserSceneTag(YHSDK.getInstance().getContext(), YHSDK.getInstance().getCurrChannel());
			CrashReport.putUserData(YHSDK.getInstance().getContext(), "gameName", YHSDK.getInstance().getApplicationName());
			CrashReport.putUserData(YHSDK.getInstance().getContext(), "gameID", "" + YHSDK.getInstance().getAppID());

			strategy.setAppReportDelay(1);
			// 初始化Bugly
			CrashReport.initCrashReport(YHSDK.getInstance().getContext(), ojCrashReportID, ojCrashReportDebug, strategy);

			// Posts an ordinary throwable as a caught exception, so each successful start appears
			// as an event in the crash reports.
			CrashReport.postCatchedException(new Throwable("_GAME INIT ok_")); // bugly会将这个throwable上报
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves to StateIniting and registers the lifecycle adapter. On success it moves to
	 * StateInited, reports result 1 and calls YHSDK.onCreate. On exception it resets to
	 * StateDefault, reports result 2 and posts the exception, so a later login will retry init.
	 */
	private void initSDK() {
		state = SDKState.StateIniting;

		YHLogger.getInstance().setTesting(4086, 1, "YSDK 初始化中……");
		YHLogger.getInstance().setTesting(4086, 1, "YSDK 初始化中……");

		YHLogger.getInstance().e("YSDK 调试模式开启：设置DEBUG模式");

		initBugCrash();

		try {

			// This adapter is the only route by which YSDK sees the host activity's lifecycle.
			// Each override calls super first and then forwards the event to YSDKApi with the host
			// context.
			YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
				@Override
				public void onCreate() {
					super.onCreate();
					YHLogger.getInstance().i("YSDK onCreate()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onCreate()");
					YSDKApi.onCreate(YHSDK.getInstance().getContext());
					// Assigned just before the check, so the branch runs whenever onCreate fires.
					// Two separate YSDKCallback instances serve as the user listener and the Bugly
					// listener.
					LANG = "java";
					if (LANG.equals("java")) {
						YHLogger.getInstance().i("------------》LANG:" + LANG);
						YSDKApi.setUserListener(new YSDKCallback(YHSDK.getInstance().getContext()));
						YSDKApi.setBuglyListener(new YSDKCallback(YHSDK.getInstance().getContext()));
						// Passes the launch intent to YSDK so that a start from the platform is
						// handled at creation time.
						YSDKApi.handleIntent(YHSDK.getInstance().getContext().getIntent());
					}
				}

				@Override
				public void onResume() {
					super.onResume();
					// Stores the same flag value that openChooseLogin compares against and that
					// exit's cancel button stores. onStop and a confirmed exit store the other
					// value.
					ChooseLoginsShared.getInstance().saveT("65441");// 登陆成功，或者可以从这里切换账号
					YHLogger.getInstance().i("YSDK onResume()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onResume()");
					YSDKApi.onResume(YHSDK.getInstance().getContext());
					try {
						// onResume and onPause both call this, so a pending order resend is
						// retried on every pause and resume. Failures are only printed, so they
						// never break the lifecycle call.
						openSecondRequest(); // 打开二次轮训
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onRestart() {
					super.onRestart();
					YHLogger.getInstance().i("YSDK onRestart()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onRestart()");
					YSDKApi.onRestart(YHSDK.getInstance().getContext());
				}

				@Override
				public void onPause() {
					super.onPause();
					YHLogger.getInstance().i("YSDK onPause()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onPause()");
					YSDKApi.onPause(YHSDK.getInstance().getContext());
					try {
						openSecondRequest(); // 打开二次轮训
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onStop() {
					super.onStop();
					ChooseLoginsShared.getInstance().saveT("65457");
					YHLogger.getInstance().i("YSDK onStop()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onStop()");
					YSDKApi.onStop(YHSDK.getInstance().getContext());
				}

				@Override
				public void onDestroy() {
					super.onDestroy();
					YHLogger.getInstance().i("YSDK onDestroy()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onDestroy()");
					YSDKApi.onDestroy(YHSDK.getInstance().getContext());
				}

				@Override
				public void onNewIntent(Intent intent) {
					super.onNewIntent(intent);
					// The intent is set on the activity before YSDK handles it, so later getIntent
					// calls see the new intent.
					YHSDK.getInstance().getContext().setIntent(intent);
					YSDKApi.handleIntent(intent);
					YHLogger.getInstance().i("YSDK onNewIntent()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onNewIntent()");
				}

				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					super.onActivityResult(requestCode, resultCode, data);
					YHLogger.getInstance().i("YSDK onActivityResult()");
					YHLogger.getInstance().setTesting(4086, 1, "YSDK onActivityResult()");
					try {
						// Wrapped so that an exception in YSDK's result handling cannot escape the
						// host's activity callback.
						YSDKApi.onActivityResult(requestCode, resultCode, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

			state = SDKState.StateInited;
			YHLogger.getInstance().i("YSDK init 初始化成功  success");

			YHLogger.getInstance().setTesting(4086, 1, "==初始化成功==");
			YHLogger.getInstance().setTesting(4086, 1, "YSDK init success");
			// The init result and YHSDK.onCreate are delivered before any deferred login runs.
			YHSDK.getInstance().onResult(1, "YSDK init success");
			YHSDK.getInstance().onCreate();

			if (loginAfterInit) {
				// The flag is cleared before login is called, so the deferred login runs only
				// once.
				loginAfterInit = false;
				login();
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("YSDK Exception oncreate() e:" + e.getMessage());
			YHLogger.getInstance().setTesting(4086, 4, "YSDK Exception oncreate() e:" + e.getMessage());
			state = SDKState.StateDefault;
			YHSDK.getInstance().onResult(2, "YSDK Exception e:" + e.getMessage());

			CrashReport.postCatchedException(e);// bugly会将这个异常上报
		}
	}

	/**
	 * Before init, it records the request and runs init, which calls back here on success. After
	 * init, it reports result 0 if there is no network; otherwise it goes to account choice.
	 */
	public void login() {
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			initSDK();
		} else {
			// 首先检测网络
			if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
				YHSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
			} else {

				openChooseLogin();
			}
		}
	}

	/**
	 * Reads the saved account and flag; logintype (default 201314) is only logged. In both flag
	 * branches the outcome is the same: an account of "NULL" opens ChooseLoginTypeActivity, and
	 * anything else shows a toast and reports that account through onLoginResult. The flag only
	 * changes which log lines are written.
	 */
	private void openChooseLogin() {

		String loginAccount = ChooseLoginsShared.getInstance().get();
		String loginFlag = ChooseLoginsShared.getInstance().getT();
		int loginType = AppCacheUtils.get(YHSDK.getInstance().getContext()).getInt("logintype", 201314);

		YHLogger.getInstance().i("YSDK openChooseLogin:");
		YHLogger.getInstance().i("YSDK 登陆开始");
		YHLogger.getInstance().setTesting(4086, 1, "YSDK --进入: " + loginAccount);
		YHLogger.getInstance().setTesting(4086, 1, "YSDK --返回登录的值：" + loginFlag);
		YHLogger.getInstance().i("YSDK openChooseLogin loginType : " + loginType);
		if (loginFlag.equals("65441")) {
			YHLogger.getInstance().setTesting(4086, 1, "YSDK 返回登录: ");
			if (!loginAccount.equals("NULL")) {
				YHLogger.getInstance().setTesting(4086, 1, "YSDK 直接进入游戏: " + loginAccount);
				Toast.makeText(YHSDK.getInstance().getContext(), "点击直接进入游戏", Toast.LENGTH_LONG).show();
				YHSDK.getInstance().onLoginResult(loginAccount);
			} else {
				YHLogger.getInstance().setTesting(4086, 1, "YSDK 第一次进入1: " + loginAccount);
				Intent intent = new Intent(YHSDK.getInstance().getContext(), ChooseLoginTypeActivity.class);
				YHSDK.getInstance().getContext().startActivity(intent);
			}
		} else {
			// 切换账号
			if (loginAccount.equals("NULL")) {
				YHLogger.getInstance().setTesting(4086, 1, "YSDK 第一次进入2: " + loginAccount);
				Intent intent = new Intent(YHSDK.getInstance().getContext(), ChooseLoginTypeActivity.class);
				YHSDK.getInstance().getContext().startActivity(intent);
			} else {
				Toast.makeText(YHSDK.getInstance().getContext(), "点击直接进入游戏", Toast.LENGTH_LONG).show();
				YHLogger.getInstance().setTesting(4086, 1, "YSDK 直接进入游戏: " + loginAccount);
				YHSDK.getInstance().onLoginResult(loginAccount);
			}
		}
	}

	/**
	 * After the network check, notifies the game, clears the saved account and resets logintype
	 * and loginmessage to 201314 in AppCacheUtils, then reruns account choice.
	 */
	public void switchs() {// 游戏切换账号

		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
		} else {

			YHSDK.getInstance().onSwitchAccount();// 通知游戏切换账号
			try {
				// Blocks the calling thread for 1200 ms between the game notification and clearing
				// the cache; an interrupt just ends the wait early.
				Thread.sleep(1200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ChooseLoginsShared.getInstance().clear();
			AppCacheUtils.get(YHSDK.getInstance().getContext()).put("logintype", 201314);
			AppCacheUtils.get(YHSDK.getInstance().getContext()).put("loginmessage", "201314");

			openChooseLogin();

		}
	}

	public void logout() {
		if ("java".equals(LANG)) {
			YSDKApi.logout();
		}
	}

	/**
	 * Shows GameExitDialog. Confirm stores the exit flag, attaches user IDs to Bugly, notifies
	 * quit, reports result 8, finishes the activity and ends the process. Cancel restores the
	 * logged-in flag and reports the cancel. If the dialog cannot be built, the app quits at once.
	 */
	public void exit() {

		try {
			final GameExitDialog mGameExitDialog = new GameExitDialog(YHSDK.getInstance().getContext());
			mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					ChooseLoginsShared.getInstance().saveT("65457");

					try {

						// The Bugly calls sit in their own try, so a failure here, such as a
						// missing user token, still lets the exit sequence below run.
						CrashReport.putUserData(YHSDK.getInstance().getContext(), "AA", "BB");
						CrashReport.setUserSceneTag(YHSDK.getInstance().getContext(), YHSDK.getInstance().getCurrChannel());

						CrashReport.putUserData(YHSDK.getInstance().getContext(), "UserSID",
						                        "UserSID:" + YHSDK.getInstance().getUToken().getSdkUserID());
						CrashReport.putUserData(YHSDK.getInstance().getContext(), "UserUID",
						                        "UserUID:" + YHSDK.getInstance().getUToken().getUserID());
						CrashReport.putUserData(YHSDK.getInstance().getContext(), "UserName",
						                        "UserName:" + YHSDK.getInstance().getUToken().getUsername());
						CrashReport.postCatchedException(new Throwable(
						"YH-" + YHSDK.getInstance().getAppID() +
						                                               "-YH" + YHSDK.getInstance().getUToken().getUserID())); // bugly会将这个throwable上报
					} catch (Exception e) {
						e.printStackTrace();
						CrashReport.postCatchedException(e);
					}
					mGameExitDialog.dismiss();
					YHSDK.getInstance().onSureQuitResult();
					YHSDK.getInstance().onResult(8, "--EXIT()--");
					YHSDK.getInstance().getContext().finish();
					// Ends the whole process after the activity has been finished, so the
					// callbacks above must all complete before this line.
					System.exit(0);

				}
			});
			mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChooseLoginsShared.getInstance().saveT("65441");// 登陆成功，或者可以从这里切换账号
					mGameExitDialog.dismiss();
					YHSDK.getInstance().onCancelQuitResult();
				}
			});
			mGameExitDialog.show();
		} catch (Exception e) {
			YHLogger.getInstance().e("exit() error :" + e.getMessage());
			YHSDK.getInstance().getContext().finish();
			System.exit(0);
			CrashReport.postCatchedException(e);// bugly会将这个异常上报
		}
	}

	/**
	 * Only data type 3 does anything. It starts a query of type "2" for past orders, with zone and
	 * role ID derived from the extra data, and then stores the logged-in flag. Every other type is
	 * only logged.
	 */
	public void submitExtendData(UserExtraData extraData) {
		YHLogger.getInstance().setTesting(4086, 1, "扩展 :" + extraData.getDataType());
		switch (extraData.getDataType()) {

		case 3:

			YHLogger.getInstance().setTesting(4086, 1, "进入今日热云统计");
			YHLogger.getInstance().i("进入今日热云统计");
			YHLogger.getInstance().setTesting(4086, 1, "进入游戏");
			YHLogger.getInstance().setTesting(4086, 1, "为了防止丢单，每次进入游戏的时，都重新查询余额");
			try {

				// 存在丢单了，就查询历史订单
				HttpRequestTast payReqTask = new HttpRequestTast(false);
				if (extraData != null) {
					// Role ID defaults to "0" when the game supplies none.
					String rolePKID = "0";
					if (extraData.getRoleID() != null) {
						rolePKID = extraData.getRoleID();
					}
					// With multiServers false the zone is always "1", whatever the server ID is.
					payReqTask.execute("2", "", multiServers ? extraData.getServerID() + "" : "1", rolePKID);// 查询历史支付成功，未到账的
				}

				ChooseLoginsShared.getInstance().saveT("65441");
			} catch (Exception e) {
				e.printStackTrace();
				YHLogger.getInstance().e(e.getMessage());
				CrashReport.postCatchedException(e);

				YHLogger.getInstance().e("--------------查询订单出错----------" + e.getMessage());
			}

			break;

		}

	}

	public YHPayParams getYHPayParams() {
		return data;
	}

	/**
	 * Stores data first and then validates it. A null object or a null server ID is only logged,
	 * and the game gets no callback. A price of 0 or less shows a toast instead of charging.
	 */
	public void pay(final YHPayParams data) {

		this.data = data;
		if (data != null) {
			if (data.getServerId() == null) {
				YHLogger.getInstance().setTesting(4086, 4, "Error: 支付信息传入的区服ID为空");
				return;
			}
		} else {
			YHLogger.getInstance().setTesting(4086, 4, "Error: 支付对象未传入");
			return;
		}

		// A fixed extension string sent with every recharge.
		String ysdkExt = "ysdkExt";

		YHLogger.getInstance().w("游戏是否分区：" + multiServers);
		// 按支付比例换算ysdk支付金额

		int ysdkPayPrice = 0;

		if (data.getPrice() > 0) {

			YHLogger.getInstance().w("游戏支付比例：" + payBiLi);

			// Integer product of price and ratio: a price of 30 with ratio 10 becomes "300" in the
			// recharge call.
			ysdkPayPrice = data.getPrice() * payBiLi;

			// true:可以修改道具数量
			YSDKApi.recharge(multiServers ? data.getServerId() : "1",
			                 String.valueOf(ysdkPayPrice), isCanChange, readImageBitmap(), ysdkExt,
			                 new YSDKCallback(YHSDK.getInstance().getContext(), data, multiServers));
		} else {
			YHLogger.getInstance().w("游戏金额出错");
			Toast.makeText(YHSDK.getInstance().getContext(), "游戏支付金额出错，请联系游戏技术人员  QQ：123456789", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Looks up the drawable named by YSDK_COIN_ICON_NAME, decodes it and returns its PNG bytes for
	 * the recharge screen. PNG is lossless, so the quality value 90 has no effect.
	 */
	private byte[] readImageBitmap() {

		int ichargeIcon = ResourceHelper.getIdentifier(YHSDK.getInstance().getContext(), "R.drawable." + coinIconName);// 充值道具图片
		Bitmap bmp = BitmapFactory.decodeResource(YHSDK.getInstance().getContext().getResources(), ichargeIcon);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 90, baos);
		return baos.toByteArray();
	}

	/**
	 * Both getters log the URL on every read and return the static value built by
	 * initPayChargeURL.
	 */
	public static String get_payURLPay() {
		YHLogger.getInstance().setTesting(4086, 1, "The _payURLPay:\n" + _payURLPay + "\n");
		return _payURLPay;
	}

	public static String get_payURLLogin() {
		YHLogger.getInstance().setTesting(4086, 1, "The _payURLLogin:\n" + _payURLLogin + "\n");
		return _payURLLogin;
	}

	private static void set_payURLLogin(String _payURLLogin) {
		TencentYSDK._payURLLogin = _payURLLogin;
		YHLogger.getInstance().e("--set_payURLLogin----------=" + _payURLLogin);
	}

	private static void set_payURLPay(String _payURLPay) {
		TencentYSDK._payURLPay = _payURLPay;
		YHLogger.getInstance().e("---_payURLPay-------------=" + _payURLPay);
	}

	/**
	 * 这个用户第一次是否登陆
	 * @param key
	 *            -- 用户信息的键
	 */
	private boolean isNewAccount(String key) {

		// The key is looked up in the ReYun store of ChooseLoginsShared, the same store
		// saveAccountMessage writes to.
		String accountValue = ChooseLoginsShared.getInstance().getReYunString(key);
		// "null" is what is read back when nothing is saved under the key.
		return "null".equals(accountValue);
	}

	/**
	 * 保存登陆的用户的信息
	 * @param key
	 *            --- 你的登陆的用户的哪个值
	 * @param value
	 *            --- 用户的值
	 */
	private void saveAccountMessage(String key, String value) {

		// Writes under the same key that isNewAccount reads, so after a save that key reports as
		// not new unless the stored value is the text "null".
		ChooseLoginsShared.getInstance().putReYunString(key, value);

	}

	/**
	 * Reads twelve fields of a recorded order from OrderAgainUtils and, when the order is usable,
	 * resends it on a SecondRequestTast. The call passes them in a different order from the one
	 * they are read in, so the task depends on argument position.
	 */
	public void openSecondRequest() {
		// 以下是二次补单的
		String accountType = OrderAgainUtils.getInstance().getaccountType();
		String channelID = OrderAgainUtils.getInstance().getchannelID();
		String openID = OrderAgainUtils.getInstance().getopenID();
		String openKey = OrderAgainUtils.getInstance().getopenKey();
		String opType = OrderAgainUtils.getInstance().getopType();
		String orderID = OrderAgainUtils.getInstance().getorderID();
		String pay_token = OrderAgainUtils.getInstance().getpay_token();
		String pf = OrderAgainUtils.getInstance().getpf();
		String pfkey = OrderAgainUtils.getInstance().getpfkey();
		String rolePKID = OrderAgainUtils.getInstance().getrolePKID();
		String userID = OrderAgainUtils.getInstance().getuserID();
		String zoneid = OrderAgainUtils.getInstance().getzoneid();

		YHLogger.getInstance().setTesting(4086, 1, "YSDK  AppCacheUtils rolePKID : " + rolePKID);
		YHLogger.getInstance().setTesting(4086, 1, "YSDK  AppCacheUtils serverID : " + zoneid);
		YHLogger.getInstance().setTesting(4086, 1, "YSDK  AppCacheUtils orderID : " + orderID);
		YHLogger.getInstance().setTesting(4086, 1, "YSDK  AppCacheUtils userID : " + userID);

		// Java null for either the role or the order ID means no order was recorded, so nothing is
		// sent.
		if (rolePKID == null || orderID == null) {

			YHLogger.getInstance().setTesting(4086, 1, "YSDK 参数满足null，返回");
			return;

		} else {

			// Also skips the resend when the stored role is the text "null" or when there is no
			// user token yet.
			if (!"null".equals(rolePKID) && YHSDK.getInstance().getUToken() != null) {

				YHLogger.getInstance().setTesting(4086, 1, "YSDK 满足条件，异步轮训 : ");

				new SecondRequestTast().execute(opType, orderID, channelID, userID, accountType, openID, openKey, pay_token, pf, pfkey,  zoneid, rolePKID);
			}

		}
	}

}
