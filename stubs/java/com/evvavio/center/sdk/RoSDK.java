/*
 * Stand-in for the center SDK (sign-in and billing service), written for this project: only the
 * members that EvvaVioCenterSDK calls, so that its code runs without the real service. A login
 * signs in this device's guest account; a payment answers unpaid unless a test's own call to
 * payNextOrder asked for a paid one.
 */
package com.evvavio.center.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evvavio.center.sdk.bean.PayFKBean;
import com.evvavio.center.sdk.bean.PayInfoBean;
import com.evvavio.center.sdk.bean.RoleInfo;
import com.evvavio.center.sdk.bean.UserBean;
import com.evvavio.center.sdk.listener.InitializeListener;
import com.evvavio.center.sdk.listener.LoginListener;
import com.evvavio.center.sdk.listener.PayListener;
import com.evvavio.center.sdk.listener.UploadPlayInfoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RoSDK {

	private static Activity activity;
	private static boolean floatingViewShown;
	private static UserBean user;
	private static boolean payNext;
	private static final List<String> roles = new ArrayList<String>();

	/** Answers 0, or 1 when the app key is empty. */
	public static void initialize(Activity gameActivity, int appId, String appKey, boolean showSplash,
			InitializeListener listener) {
		activity = gameActivity;
		listener.initback(TextUtils.isEmpty(appKey) ? 1 : 0);
	}

	public static void onInitalize(boolean showSplash) {
	}

	public static void doLogin(LoginListener listener, boolean titleClose) {
		SharedPreferences guest = activity.getSharedPreferences("center_sdk_guest", Context.MODE_PRIVATE);
		String name = guest.getString("name", "guest" + Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000));
		int logins = guest.getInt("logins", 0);
		guest.edit().putString("name", name).putInt("logins", logins + 1).apply();
		user = new UserBean(name, UUID.randomUUID().toString(), logins == 0 ? 2 : 1);
		listener.onSuccess(user);
	}

	public static void doLogout() {
		user = null;
	}

	/** Lets the next order be paid. */
	public static void payNextOrder() {
		payNext = true;
	}

	public static void doPay(PayInfoBean payInfo, PayListener listener) {
		boolean paid = payNext && user != null;
		payNext = false;
		if (paid) {
			listener.onPaysSuccess(new PayFKBean(payInfo.getCpOrderID()));
		} else {
			listener.onPaysCancelOrError();
		}
	}

	/** Records the role; a role without a name is refused. */
	public static void uploadPlayInfo(RoleInfo roleInfo, UploadPlayInfoListener listener) {
		if (TextUtils.isEmpty(roleInfo.getRoleName())) {
			listener.onFailure("role name is empty");
			return;
		}
		roles.add(roleInfo.toString());
		listener.onSuccess(roleInfo.toString());
	}

	public static List<String> getRoles() {
		return roles;
	}

	public static void showFloatingView() {
		floatingViewShown = true;
	}

	public static void hideFloatingView() {
		floatingViewShown = false;
	}

	public static boolean isFloatingViewShown() {
		return floatingViewShown;
	}

	public static void destroy() {
		floatingViewShown = false;
		user = null;
	}
}
