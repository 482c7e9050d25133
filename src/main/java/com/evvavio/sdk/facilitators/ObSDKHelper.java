/*
 * Builds a static map of tracking settings from the YoppenID developer setting. init must run
 * after YHSDK.init. show logs any map's entries.
 */
package com.evvavio.sdk.facilitators;

import android.text.TextUtils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the DataEye tracking settings; _reYunMap stays null while no YoppenID is configured.
 */
public class ObSDKHelper {

	public static Map<String, String> _reYunMap;

	public void init() {
		String appId = YHSDK.getInstance().getSDKParams().getString("YoppenID");
		// An absent or empty value resets the map to null, so readers must check it for null.
		if (TextUtils.isEmpty(appId)) {
			_reYunMap = null;
		} else {
			_reYunMap = new HashMap<String, String>();
			_reYunMap.put("YoppenID", appId);
		}
	}

	/**
	 * Each entry goes out as key=value through YHLogger.d, so it is written only while DEBUG_MODES
	 * is on.
	 */
	public static void show(Map<String, String> map) {
		for (Map.Entry<String, String> entry : map.entrySet()) {
			YHLogger.getInstance().d(entry.getKey() + "=" + entry.getValue());
		}
	}
}
