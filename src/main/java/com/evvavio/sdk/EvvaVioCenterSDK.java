/*
 * Adapts a game-facing SDK interface onto RoSDK: it reads configuration, initializes RoSDK on the
 * UI thread, then drives login, payment, role-data upload, logout and exit, forwarding each
 * outcome to YHSDK.onResult or related YHSDK callbacks. A small state enum gates the calls, so
 * login only proceeds once init succeeds and pay only after a successful login. When a tracking
 * app key is found, DCTrackingAgent and DCTrackingPoint also receive lifecycle, account and role
 * events, and background threads send device, uid and report requests over HTTP. Fields such as
 * code, UserName and isUploadUid are written in login callbacks and read later by the report and
 * upload paths.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.evvavio.center.sdk.RoSDK;
import com.evvavio.center.sdk.bean.PayFKBean;
import com.evvavio.center.sdk.bean.PayInfoBean;
import com.evvavio.center.sdk.bean.RoleInfo;
import com.evvavio.center.sdk.bean.UserBean;
import com.evvavio.center.sdk.listener.InitializeListener;
import com.evvavio.center.sdk.listener.LoginListener;
import com.evvavio.center.sdk.listener.PayListener;
import com.evvavio.center.sdk.listener.UploadPlayInfoListener;
import com.evvavio.sdk.facilitators.ObSDKHelper;
import com.evvavio.sdk.ui.GameExitDialog;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;
import com.evvavio.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold per-session state; isUsingDCT and DCTAppkey are static, so the tracking decision
 * is shared by every instance.
 */
public class EvvaVioCenterSDK {

	/**
	 * Set only by setDCT; every tracking call in the class checks it first.
	 */
	private static boolean isUsingDCT = false;
	/**
	 * Progresses Default, Initing, Inited, Login, Logined; login and pay compare ordinals, so the
	 * enum order below must not change.
	 */
	private SDKState state = SDKState.StateDefault;
	
	private int appID;
	private String appKey;
	/**
	 * Set when login is requested before init finishes; the init success callback clears it and
	 * calls login once.
	 */
	private boolean loginAfterInit = false;
	private boolean showSplash = true;
	private boolean misTitleClose = false;
	private String UserName;
	/**
	 * Account kind from the last login: 0 when the user type is 2 and createAccount was tracked, 1
	 * otherwise; sent later by dataeyeReport.
	 */
	private int code;
	private static String DCTAppkey;
	/**
	 * Reset to false on each successful login and set to true only when the uid upload reports
	 * active 0, so submitExtraData retries the upload until then.
	 */
	private boolean isUploadUid = false; 
	private boolean DEBUG_MODES = false;
	
	
	enum SDKState{
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}
	
	public EvvaVioCenterSDK(){
	}
	
	/**
	 * Parameters must be parsed before initSDK runs, because the init callback reads appID, appKey
	 * and showSplash.
	 */
	public void initSDK(SDKParams sdkParams) {
		parseSDKParams(sdkParams);
		initSDK();
	}
	
	/**
	 * Missing keys are resolved by SDKParams, whose defaults are not shown; the result feeds
	 * RoSDK.initialize and the login title option.
	 */
	public void parseSDKParams(SDKParams sdkParams) {
		// 如果对于游戏参数有需要，解析sdkParams即可
		this.appID = sdkParams.getInt("YH_AppID");
		this.appKey = sdkParams.getString("YH_AppKey");
		this.showSplash = sdkParams.getBoolean("YH_ShowSplash");
		this.misTitleClose = sdkParams.getBoolean("YH_TitleClose");
		this.DEBUG_MODES = sdkParams.getBoolean("YH_DEBUG_MODES");
	}
	private void initSDK() {
		// The debug flag is copied into the static YHLogger field before any other logger call, so
		// the logging below already honours it.
		Log.e("evvavio", "DEBUG_MODES=="+DEBUG_MODES);
		//============测试模式相关配置===============================================
		YHLogger.DEBUG_MODES = DEBUG_MODES;
		//============测试模式相关配置===============================================
		YHLogger.getInstance().setTesting(4086, 1, "initSDK()");
		// Marked Initing before the async call so a login arriving meanwhile only sets
		// loginAfterInit instead of starting a second init.
		state = SDKState.StateIniting;
		YHLogger.getInstance().i("initSDK()");
		try{
			// Without a context activity RoSDK cannot be initialized, so init fails at once with
			// result 2.
			if(YHSDK.getInstance().getContext() != null){
				// RoSDK.initialize is run on the UI thread; its callback can then also start login
				// on that thread.
				YHSDK.getInstance().getContext().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						RoSDK.initialize(YHSDK.getInstance().getContext(), appID, appKey,
								showSplash,new InitializeListener() {
									@Override
									public void initback(int i) {
										// A callback value of 0 means success; any other value
										// returns state to Default so a later login call triggers
										// a fresh init.
										if (i == 0) {
											state =SDKState.StateInited;
											YHLogger.getInstance().setTesting(4086, 1, "==初始化成功");
											YHLogger.getInstance().e("============初始化成功");
											YHSDK.getInstance().onResult(1,"初始化成功");
											// The flag is cleared before calling login so login,
											// now seeing StateInited, does not set it again.
											if (loginAfterInit) {
												loginAfterInit = false;
												login();
											}
											
										// Device activation is a blocking HTTP call, so it runs on
										// a new thread rather than the UI thread.
										new Thread(new Runnable() {
											@Override
											public void run() {
												activation();
											} 
										}).start();
											
											
										}else{
											// Default, not Inited, so login's ordinal check sends
											// the next attempt back through initSDK.
											state = SDKState.StateDefault;
											YHSDK.getInstance().onResult(2,"初始化失败");
										}

									}
								});
					// Runs right after RoSDK.initialize is called, not inside its callback, so
					// tracking setup happens whether or not init succeeds.
					setDCT();
								
						
					}
				});
			}else{
				// Same failure path as a non-zero init callback: state resets and result 2 is
				// reported.
				state = SDKState.StateDefault;
				YHSDK.getInstance().onResult(2,"初始化失败");
			}
			// Lifecycle hooks show RoSDK's floating view on resume and hide it on stop, and
			// forward resume and pause to DCTrackingAgent when tracking is on.
			YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
				@Override
				public void onResume() {
					 RoSDK.showFloatingView();
					super.onResume();
					if(isUsingDCT){
						DCTrackingAgent.resume(YHSDK.getInstance().getContext());
					}
				
				}
				
				@Override
				public void onStop() {
					 RoSDK.hideFloatingView();
					 super.onStop();
				}
				
				@Override
				public void onPause() {
					super.onPause();
					if(isUsingDCT){
					DCTrackingAgent.pause(YHSDK.getInstance().getContext());
					}
				}
									
				@Override
				public void onActivityResult(int requestCode, int resultCode,
						Intent data) {
					super.onActivityResult(requestCode, resultCode, data);
					// Only request code 1 is handled here; it calls RoSDK.onInitalize(false), and
					// other requests just reach the adapter's default.
					if (requestCode == 1) {
						RoSDK.onInitalize(false);
					}
				
				}				
			});
						
			// Only onResult and onAuthResult do work in this listener; the remaining overrides are
			// empty.
			YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {
				
				
				@Override
				public void onSwitchAccount() {
					
				}
				
				@Override
				public void onSwitchAccount(String uid) {
					
				}
				
				@Override
				public void onSureQuitResult() {
					
				}
				
				@Override
				public void onResult(int optCode, String msg) {
					
					// Result 4 is the one login success sends with the user name as its message,
					// so this logs after each successful login.
					if(optCode == 4){
						YHLogger.getInstance().e("\u6d4b\u8bd5\u56de\u9ad8\u5c71\u5927\u5ddd\u7231\u75af\u821e\u9796"+msg);
					}
				}
				
				@Override
				public void onPayResult(YHPayResult payResult) {
					
				}
				
				@Override
				public void onLogout() {
					
				}
				
				@Override
				public void onLoginResult(String token) {
					
				}
				
				@Override
				public void onKeyDowns(int keyCode, KeyEvent keyEvent) {
					
				}
				
				@Override
				public void onInitResult(InitResult initResult) {
					
				}
				
				@Override
				public void onCancelQuitResult() {
					
				}
				
				@Override
				public void onAuthResult(UToken utoken) {
					// After a successful auth the stored code from the last login is reported; the
					// HTTP call runs on a new thread.
					if (utoken.isSuc()) {
						 if (isUsingDCT) {
								 new Thread(new Runnable() {
										@Override
										public void run() {
											dataeyeReport(code);
										} 
									}).start();
							}				


					}
				}
			});
			
		}catch (Exception e){
			// Any exception while scheduling init or registering callbacks resets state and
			// reports failure 2, the same as a failed RoSDK init.
			e.printStackTrace();
			state = SDKState.StateDefault;
			YHSDK.getInstance().onResult(2,"初始化失败");			
			YHLogger.getInstance().setTesting(4086, 4, "初始化失败=>"+e.getMessage());
		}
	}

	/**
	 * Decides isUsingDCT from the YoppenID entry of ObSDKHelper._reYunMap, which ObSDKHelper.init
	 * is run first to fill; a null map or empty key leaves tracking off.
	 */
	private void setDCT() {
		try {
			new ObSDKHelper().init();
			Map<String, String> _reYunMap = ObSDKHelper._reYunMap;
			if (_reYunMap == null) {
				YHLogger.getInstance().d("DCTAppkey 为空 ");
				Log.d("evvavio", "DCTAppkey 为空 ");
				isUsingDCT = false;
			}else{
				// The key is kept in the static DCTAppkey and passed with the current channel id
				// as a string to DCTrackingAgent.
				DCTAppkey = _reYunMap.get("YoppenID");
				if (!TextUtils.isEmpty(DCTAppkey)) {
					YHLogger.getInstance().d("DCTAppkey 参数 : "
							+ DCTAppkey);
					Log.d("evvavio", "DCTAppkey 参数 : 保密");
					ObSDKHelper.show(_reYunMap);
					isUsingDCT = true;
				}else{
					Log.d("evvavio", "DCTAppkey 为空 ");
					isUsingDCT = false;
				}
			}

			// Tracking init only runs when a non-empty key was found; exceptions from any step are
			// logged and leave isUsingDCT as last set.
			if(isUsingDCT){
				Log.i("evvavio===", "DCTrackingAgent--初始化成功");
			DCTrackingAgent.initWithAppIdAndChannelId(YHSDK.getInstance().getContext(), DCTAppkey,
					YHSDK.getInstance().getCurrChannel()+"");

			}
		} catch (Exception e) {
			YHLogger.getInstance().d("YSDK 读取DCTAppkey参数出现异常 : "
					+ e.getMessage());
		}
	}
	
	/**
	 * Chooses one of three paths: defer until init, report no network with result 0, or start
	 * RoSDK login.
	 */
	public void login() {
		
		// Ordinal below Inited covers Default and Initing. For example, from Default both
		// loginAfterInit is set and initSDK starts; from Initing only the flag is set.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			if (state != SDKState.StateIniting) {
				initSDK();
			}
		}else if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			//沒有連網
			YHSDK.getInstance().onResult(0, "The network now is unavailable");
		}else{
			// State moves to Login before the call; cancel, failure or an exception all return it
			// to Inited so login can be retried.
			try {
				state = SDKState.StateLogin;
				
				RoSDK.doLogin(new LoginListener() {

					@Override
					public void onSuccess(UserBean userbean) {
						super.onSuccess(userbean);
						state = SDKState.StateLogined;
						UserName =userbean.getUserName();
						YHLogger.getInstance().setTesting(4086, 1, "Login success..."+userbean.getToken());
						YHLogger.getInstance().i("Login success..."+userbean.getToken());
					
						if (isUsingDCT) {
							YHLogger.getInstance().i("userbean.getType()..."+"=="+userbean.getType());
							// User type 2 counts as a new account: code becomes 0 and
							// createAccount is tracked before the login event; other types give
							// code 1.
							if(userbean.getType() == 2){
								code = 0;
								DCTrackingPoint.createAccount(userbean.getUserName());
							}else{
								code = 1;
							}
								DCTrackingPoint.login(userbean.getUserName());
						}
						// A new login makes the next submitExtraData upload the tracking uid
						// again.
						isUploadUid = false;
					
						// Result 4 carries the user name, then onLoginResult passes the RoSDK
						// token with the second argument "1".
						YHSDK.getInstance().onResult(4,userbean.getUserName());
						YHSDK.getInstance().onLoginResult(userbean.getToken(),"1");
					}

					@Override
					public void onCancel() {
						super.onCancel();
						// Back to Inited, not Default, because init already succeeded and only the
						// login attempt ended.
						state = SDKState.StateInited;
						YHLogger.getInstance().setTesting(4086, 1, "Login onCancel...");
						YHLogger.getInstance().i("Login onCancel...");
						YHSDK.getInstance().onResult(5,"Login onCancel...");
					}

					@Override
					public void onFailure() {
						super.onFailure();
						state = SDKState.StateInited;
						YHLogger.getInstance().setTesting(4086, 1, "Login onFailure...");
						YHLogger.getInstance().i("Login onFailure...");
						YHSDK.getInstance().onResult(5,"Login onFailure...");
					}
				}, misTitleClose);
			}catch (Exception e){
				e.printStackTrace();
				state = SDKState.StateInited;
				Log.e("evvavio", "-----login-------"+e.getMessage());
				YHSDK.getInstance().onResult(5,e.getMessage()+"Login onError...");
			}
		}
	}

	/**
	 * Logs out of RoSDK and tells YHSDK; the state field is left unchanged.
	 */
	public void logout() {
		try {
			RoSDK.doLogout();
			YHSDK.getInstance().onLogout();
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Copies YHPayParams into a PayInfoBean for RoSDK.doPay; outcomes map to 10 for success and 11
	 * for failure, cancel or a thrown exception.
	 */
	public void pay(YHPayParams payInfo) {
		// Any state before Logined, including an active login attempt, stops the payment with
		// result 2.
		if (state.ordinal() < SDKState.StateLogined.ordinal()){
			YHSDK.getInstance().onResult(2, "The sdk is not inited.");
		}else if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())){
	        //沒有連網
			YHSDK.getInstance().onResult(0, "The network now is unavailable");
		}else{
			try {
				PayInfoBean pib = new PayInfoBean();

				YHLogger.getInstance().e("CpOrderID="+payInfo.getOrderID());
				YHLogger.getInstance().e("Extension="+payInfo.getExtension());
				YHLogger.getInstance().e("Price="+payInfo.getPrice());
			    YHLogger.getInstance().e("ProductName="+payInfo.getProductName());
			    YHLogger.getInstance().e("ProductDesc="+payInfo.getProductDesc());
			    YHLogger.getInstance().e("ServerId="+payInfo.getServerId());
			    YHLogger.getInstance().e("ServerName="+payInfo.getServerName());
			    YHLogger.getInstance().e("RoleId="+payInfo.getRoleId());
			    YHLogger.getInstance().e("RoleName="+payInfo.getRoleName());
			    YHLogger.getInstance().e("getProductId="+payInfo.getProductId());
				pib.setCpOrderID(payInfo.getOrderID());
				// Price is passed as its String.valueOf text.
				pib.setMoney(String.valueOf(payInfo.getPrice()));
				pib.setProductName(payInfo.getProductName());
				pib.setProductDesc(payInfo.getProductDesc());
				pib.setServerID(payInfo.getServerId());
				pib.setServerName(payInfo.getServerName());
				pib.setRoleID(payInfo.getRoleId());
				pib.setRoleName(payInfo.getRoleName());
				// An empty or null extension is sent as the literal text "null".
				if(TextUtils.isEmpty(payInfo.getExtension())){
					pib.setExtension("null");// 扩展字段 客户自定义数据
				}else{
					pib.setExtension(payInfo.getExtension());// 扩展字段 客户自定义数据
				}
			
				YHLogger.getInstance().e("=======支付测试====");
				RoSDK.doPay(pib, new PayListener() {

					@Override
					public void onPaysSuccess(PayFKBean payFKBean) {
						// 支付成功后回调
						YHLogger.getInstance().i("========支付成功=========");
						YHSDK.getInstance().onResult(10, "pay success");
						YHLogger.getInstance().setTesting(4086, 1, "pay success");
					}

					@Override
					public void onPaysFailure() {
						// 支付失败后回调
						YHLogger.getInstance().i("========pay onPayFailure=========");
						YHSDK.getInstance().onResult(11, "pay onPayFailure");
						YHLogger.getInstance().setTesting(4086, 1, "pay onPayFailure");
					}

					@Override
					public void onPaysCancelOrError() {
						// 订单生成错误或支付取消回调
						YHLogger.getInstance().i("========pay cancelled===== 取消支付====");
						YHSDK.getInstance().onResult(11, "pay cancelled.");
						YHLogger.getInstance().setTesting(4086, 1, "pay cancelled");
					}
				});
			}catch (Exception e){
				e.printStackTrace();
				YHSDK.getInstance().onResult(11, e.getMessage()+"--pay error");
			}
		}	
	}

	/**
	 * A null extraData does nothing; otherwise the uid upload may start, a role-creation event may
	 * be tracked, and role info is uploaded to RoSDK.
	 */
	public void submitExtraData(UserExtraData extraData) {
		try {
			if (extraData != null) {
				
				 // The uid upload runs on its own thread and may still be running on the next
				 // call, so repeated calls can start more than one upload until isUploadUid
				 // becomes true.
				 if (!isUploadUid && isUsingDCT ) {
					 new Thread(new Runnable() {
							@Override
							public void run() {
								uploadUid();
							} 
						}).start();
				}
				 
				  // A blank level becomes "0"; a non-numeric level makes Integer.valueOf throw,
				  // which the outer catch logs, so nothing is uploaded.
				  String  level = extraData.getRoleLevel();
				if (TextUtils.isEmpty(level.trim())) {
					level="0";
				}
				if (extraData.getDataType() == 3 ) {
					// Role creation is tracked only for data type 3 and a level below 2; for
					// example level "1" is tracked, "5" is not.
					if(Integer.valueOf(level) < 2 && isUsingDCT ){
						HashMap<String,String> map = new HashMap<String,String>();
						// The login user name is preferred as account id; the role name is used
						// when it is empty.
						if (UserName.isEmpty()) {
							map.put("accountId", extraData.getRoleName());
						}else{
							map.put("accountId", UserName);
						}
						map.put("roleId", extraData.getRoleID());
						map.put("roleName",extraData.getRoleName());
						DCTrackingPoint.setEffectPoint("_DESelf_Role_Create", map);		
					}
				}
				
				Log.e("evvavio", "level="+level);	
				// The server id is sent as its String.valueOf text; results 25 and 26 report
				// upload success and failure.
				RoleInfo roleInfo = new RoleInfo(extraData.getRoleName(),
						Integer.valueOf(level),
						String.valueOf(extraData.getServerID()), extraData.getMoneyNum());
				RoSDK.uploadPlayInfo(roleInfo, new UploadPlayInfoListener() {

					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						YHLogger.getInstance().i("----------->>> 提交扩展数据成功："+result);
						YHSDK.getInstance().onResult(25, "--user info submit onSuccess--");
					}

					@Override
					public void onFailure(String msg) {
						super.onFailure(msg);
						YHLogger.getInstance().e("扩展参数提交失败"+msg);
						YHSDK.getInstance().onResult(26, "--user info submit onFailure--");
					}

				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			YHLogger.getInstance().e("扩展参数提交失败"+e.getMessage());
			
		}
	}

	/**
	 * With no network only result 0 is sent; otherwise YHSDK is told of the switch before login
	 * runs with the current state rules.
	 */
	public void switchLogin() {
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
		}else{
			// Login's ordinal check lets a logged-in session start a new RoSDK login without a
			// fresh init.
			YHSDK.getInstance().onSwitchAccount();
			login(); 
		}
	}
	
	/**
	 * Shows a confirm dialog; if building or showing it throws, the catch runs the same teardown
	 * without asking.
	 */
	public void exitSDK() {
		
		try{
			final GameExitDialog mGameExitDialog = new GameExitDialog(YHSDK.getInstance().getContext());
			mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Teardown order: dismiss, hide floating view, logout, destroy RoSDK, notify
					// YHSDK, finish the activity, then end the process with System.exit(0).
					mGameExitDialog.dismiss();
					RoSDK.hideFloatingView();
					RoSDK.doLogout();
					RoSDK.destroy();
					YHSDK.getInstance().onSureQuitResult();
					YHSDK.getInstance().getContext().finish();
					System.exit(0);
					
				}
			});
			mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mGameExitDialog.dismiss();
					YHSDK.getInstance().onCancelQuitResult();
				}
			});
			mGameExitDialog.show();
		}catch(Exception e){
			e.printStackTrace();
			RoSDK.hideFloatingView();
			RoSDK.doLogout();
			RoSDK.destroy();
			YHSDK.getInstance().onSureQuitResult();
			YHSDK.getInstance().getContext().finish();
			System.exit(0);
		}
	}
	
	/**
	 * Collects channel id, phone model, MAC, IMEI and UDID and sends them as GET parameters; it
	 * runs on a worker thread after init, and errors are only printed.
	 */
	private void activation(){
		
		try{
			Map<String, String> httpParams = new HashMap<String, String>();
			
			String cid = YHSDK.getInstance().getCurrChannel()+"";
			String model = PhoneInfoUtil.getPhoneModel();
			String mac = PhoneInfoUtil.getMAC(YHSDK.getInstance().getContext());
			String imei = PhoneInfoUtil.getIMEI(YHSDK.getInstance().getContext());
			String udid = PhoneInfoUtil.getUDID(YHSDK.getInstance().getContext());
			
			YHLogger.getInstance().e("cid=="+cid);
			YHLogger.getInstance().e("model=="+model);
			YHLogger.getInstance().e("mac=="+mac);
			YHLogger.getInstance().e("imei=="+imei);
			YHLogger.getInstance().e("udid=="+udid);
			
			httpParams.put("cid", cid);
			httpParams.put("imei", imei);
			httpParams.put("mac", mac);
			httpParams.put("model", model);
			httpParams.put("udid", udid);
			// The response is ignored; only the request being sent matters here.
			EvvaVioHttpUtils.httpGet("http://api.sdk.example:8680/api/deviceActive.do",httpParams);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sends channel id, the YHSDK token's suid and DCTrackingAgent's uid, then parses data.active
	 * from the JSON response.
	 */
	private void uploadUid(){
		try{
			Map<String, String> httpParams = new HashMap<String, String>();
			String cid = YHSDK.getInstance().getCurrChannel()+"";
			// getUToken must already be set after login; otherwise this throws and is caught,
			// leaving isUploadUid false so a later submit retries.
			String userId = YHSDK.getInstance().getUToken().getSuid()+"";
			String uid = DCTrackingAgent.getUID(YHSDK.getInstance().getContext());
			YHLogger.getInstance().e("cid=="+cid);
			YHLogger.getInstance().e("userId=="+userId);
			YHLogger.getInstance().e("uid=="+uid);
			httpParams.put("cid", cid);
			httpParams.put("userId", userId);
			httpParams.put("uid", uid);
			String httpResult =  EvvaVioHttpUtils.httpGet("http://api.sdk.example:8680/api/dataEyeUid.do",httpParams);
			JSONObject httpResultjson = new JSONObject(httpResult);
			JSONObject data = httpResultjson.getJSONObject("data");
			int activeState = data.getInt("active");
			// Only active 0 marks the upload done; any other value, a parse error or a failed
			// request leaves it to be retried.
			if(activeState == 0){
				isUploadUid = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Builds a JSON report of user name, suid, channel and the given code and sends it as the
	 * single "report" GET parameter.
	 */
	private void dataeyeReport(int mode){
		try{
			// If building the JSON throws, "{}" is sent instead so the request still goes out.
			String reportJson = "{}";
			try{
				JSONObject reportObject = new JSONObject();
				reportObject.put("userName", UserName);
				reportObject.put("uid", YHSDK.getInstance().getUToken().getSuid());
				reportObject.put("cid", YHSDK.getInstance().getCurrChannel());
				reportObject.put("code", mode);
				reportJson = reportObject.toString();
			}catch(JSONException e){
				YHLogger.getInstance().e("error exception:" + e.getMessage());
			}
			YHLogger.getInstance().e("reportJson=="+reportJson);
			
			Map<String, String> httpParams = new HashMap<String, String>();
			httpParams.put("report", reportJson);
			// The HTTP response is discarded; exceptions are caught and printed.
			EvvaVioHttpUtils.httpGet("http://api.sdk.example:8680/api/dataeyeReport.do",httpParams);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
}
