/*
 * Reads device identifiers as strings. The MAC and IMEI getters turn a null result, or any
 * exception such as a missing permission, into "". The Android ID getter maps only null to "".
 */
package com.evvavio.sdk.utils.phone;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device's identifiers for the activation report; what the device withholds is "".
 */
public class PhoneInfoUtil {

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getMAC(Context context) {
		// Uses the application context for the Wi-Fi service; a null manager or null connection
		// info throws and gives "".
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMEI(Context context) {
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission; without it the SecurityException falls
			// to the catch and gives "".
			String imei = telephony.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUDID(Context context) {
		// There is no try here, so only a null value is mapped to "".
		String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return udid == null ? "" : udid;
	}
}
