/*
 * A process-wide singleton between the game and a channel. init stores the Activity and loads
 * developer_config.properties into SDKParams, and the settings getters read YH_AppID, YH_Channel
 * and others from it. Channel code pushes results through the on* methods, each of which loops
 * over every registered listener. Activity lifecycle calls are forwarded in the same way to each
 * ActivityCallbackAdapter. A login also starts AuthTask, which queries YH_AUTH_URL in the
 * background, then on the main thread stores the UToken and hands it to the listeners. init must
 * run before any getter that reads the settings or the Activity.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The framework that the game calls: it holds the game's Activity and settings, hands every result
 * to the game's listeners, runs the channel's lifecycle callbacks and verifies logins with the
 * maker's server.
 */
public class YHSDK {

	private static final String CONFIG_FILE = "developer_config.properties";
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static YHSDK instance;

	private Activity context;
	/**
	 * Stays null if the properties could not be read; getAppID and the other settings getters then
	 * throw NullPointerException.
	 */
	private SDKParams developInfo;
	/**
	 * The latest verify result written by AuthTask; null until the first login has been verified.
	 */
	private UToken tokenData;
	private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	/**
	 * Listeners are only added, never removed; adding the same one twice means it is called twice.
	 */
	private final List<IYHActivitySDKListener> listeners = new ArrayList<IYHActivitySDKListener>();
	private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();

	public static YHSDK getInstance() {
		if (instance == null) {
			instance = new YHSDK();
		}
		return instance;
	}

	/** Keeps the game's Activity and reads the developer settings of the assets. */
	public void init(Activity context) {
		this.context = context;
		try {
			// A missing or unreadable asset is only logged, and developInfo keeps its old value,
			// which is null on a first init.
			developInfo = new SDKParams(SDKTools.getAssetPropConfig(context, CONFIG_FILE));
		} catch (Exception e) {
			YHLogger.getInstance().e("read " + CONFIG_FILE + " failed: " + e.getMessage());
		}
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return developInfo;
	}

	public int getAppID() {
		// Gives 0 when YH_AppID is absent or not an integer, as SDKParams.getInt does.
		return developInfo.getInt("YH_AppID");
	}

	public int getCurrChannel() {
		return developInfo.getInt("YH_Channel");
	}

	public String getSDKVersionCode() {
		return developInfo.getString("YH_SDK_VERSION_CODE");
	}

	public String getApplicationName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public UToken getUToken() {
		return tokenData;
	}

	public void setSDKListener(IYHActivitySDKListener listener) {
		listeners.add(listener);
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallbacks.add(callback);
	}

	public void runOnMainThread(Runnable runnable) {
		// On the main thread the runnable runs at once, synchronously; on any other thread it is
		// queued and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainThreadHandler.post(runnable);
		}
	}

	public void onResult(int code, String msg) {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onResult(code, msg);
		}
	}

	public void onLoginResult(String result) {
		// A login without a type is verified with type "0".
		onLoginResult(result, "0");
	}

	/** Tells the listeners of the login, then verifies it with the maker's server. */
	public void onLoginResult(String extension, String type) {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onLoginResult(extension);
		}
		// The listeners hear of the login synchronously before the task starts, so onLoginResult
		// always comes before the matching onAuthResult.
		new AuthTask().execute(extension, type);
	}

	public void onLogout() {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onLogout();
		}
	}

	public void onSwitchAccount() {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onSwitchAccount();
		}
	}

	public void onSureQuitResult() {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onSureQuitResult();
		}
	}

	public void onCancelQuitResult() {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onCancelQuitResult();
		}
	}

	public void onCreate() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onCreate();
		}
	}

	public void onResume() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onResume();
		}
	}

	public void onPause() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onPause();
		}
	}

	public void onStop() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onStop();
		}
	}

	public void onRestart() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onRestart();
		}
	}

	public void onDestroy() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Verifies a login at YH_AUTH_URL off the main thread and hands the UToken to the listeners. */
	private class AuthTask extends AsyncTask<String, Void, UToken> {

		@Override
		protected UToken doInBackground(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appID", getAppID() + "");
			params.put("channelID", getCurrChannel() + "");
			params.put("extension", args[0]);
			params.put("type", args[1]);
			try {
				// httpGet gives null when the call fails; that body cannot be parsed and ends in
				// the catch as an unsuccessful UToken.
				String result = EvvaVioHttpUtils.httpGet(developInfo.getString("YH_AUTH_URL"), params);
				YHLogger.getInstance().d("verify result: " + result);
				JSONObject json = new JSONObject(result);
				// Any state other than 1 counts as a refusal and yields an unsuccessful UToken
				// without reading data.
				if (json.getInt("state") != 1) {
					return new UToken();
				}
				JSONObject data = json.getJSONObject("data");
				// All five fields are required; a missing one throws JSONException, which falls to
				// the catch.
				return new UToken(data.getInt("userID"), data.getString("suid"), data.getString("sdkUserID"),
						data.getString("username"), data.getString("token"));
			} catch (Exception e) {
				YHLogger.getInstance().e("verify failed: " + e.getMessage());
				return new UToken();
			}
		}

		@Override
		protected void onPostExecute(UToken token) {
			// Runs on the main thread, and every outcome, a failure included, replaces the
			// previous token.
			tokenData = token;
			for (IYHActivitySDKListener listener : listeners) {
				listener.onAuthResult(token);
			}
		}
	}
}
