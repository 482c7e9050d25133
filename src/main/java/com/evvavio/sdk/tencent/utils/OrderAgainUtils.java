/*
 * Stores a paid order's request values, one by one, in the private preferences file
 * "yh_order_again" so they can be sent again while the pay server has not confirmed them. Each
 * save and get pair maps to a key named like the SecondRequestTast parameter it holds.
 * SecondRequestTast.send clears the whole file once the server answers code 0 for opType "1" with
 * the cached orderID. YHSDK.init must have run first, since every access goes through its
 * Activity.
 */
package com.evvavio.sdk.tencent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvavio.sdk.YHSDK;

/**
 * The cached paid order that the pay server has not confirmed yet; each value is null when unset.
 */
public class OrderAgainUtils {

	/**
	 * Holds no state of its own; all the data lives in the preferences.
	 */
	private static OrderAgainUtils instance;

	public static OrderAgainUtils getInstance() {
		if (instance == null) {
			instance = new OrderAgainUtils();
		}
		return instance;
	}

	private SharedPreferences preferences() {
		return YHSDK.getInstance().getContext().getSharedPreferences("yh_order_again", Context.MODE_PRIVATE);
	}

	private void save(String key, String value) {
		// apply writes to disk in the background, while reads right after it already see the new
		// value in memory.
		preferences().edit().putString(key, value).apply();
	}

	private String get(String key) {
		// null, not "", marks an unset value.
		return preferences().getString(key, null);
	}

	public void clear() {
		// Removes every key at once, so no field of the confirmed order is left behind.
		preferences().edit().clear().apply();
	}

	public void saveaccountType(String value) {
		save("accountType", value);
	}

	public String getaccountType() {
		return get("accountType");
	}

	public void savechannelID(String value) {
		save("channelID", value);
	}

	public String getchannelID() {
		return get("channelID");
	}

	public void saveopenID(String value) {
		save("openID", value);
	}

	public String getopenID() {
		return get("openID");
	}

	public void saveopenKey(String value) {
		save("openKey", value);
	}

	public String getopenKey() {
		return get("openKey");
	}

	public void saveopType(String value) {
		save("opType", value);
	}

	public String getopType() {
		return get("opType");
	}

	public void saveorderID(String value) {
		save("orderID", value);
	}

	public String getorderID() {
		return get("orderID");
	}

	public void savepay_token(String value) {
		save("pay_token", value);
	}

	public String getpay_token() {
		return get("pay_token");
	}

	public void savepf(String value) {
		save("pf", value);
	}

	public String getpf() {
		return get("pf");
	}

	public void savepfkey(String value) {
		save("pfkey", value);
	}

	public String getpfkey() {
		return get("pfkey");
	}

	public void saverolePKID(String value) {
		save("rolePKID", value);
	}

	public String getrolePKID() {
		return get("rolePKID");
	}

	public void saveuserID(String value) {
		save("userID", value);
	}

	public String getuserID() {
		return get("userID");
	}

	public void savezoneid(String value) {
		save("zoneid", value);
	}

	public String getzoneid() {
		return get("zoneid");
	}
}
