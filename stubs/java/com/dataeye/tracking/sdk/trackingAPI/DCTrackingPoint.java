/*
 * Replacement for DataEye tracking, written for this project: it keeps each call and event in
 * order, instead of sending them, and gives one UID per device, kept in SharedPreferences.
 */
package com.dataeye.tracking.sdk.trackingAPI;

import java.util.Map;
import java.util.TreeMap;

public class DCTrackingPoint {

	public static void createAccount(String accountId) {
		DCTrackingAgent.record("createAccount " + accountId);
	}

	public static void login(String accountId) {
		DCTrackingAgent.record("login " + accountId);
	}

	public static void setEffectPoint(String pointId, Map<String, String> values) {
		DCTrackingAgent.record(pointId + " " + new TreeMap<String, String>(values));
	}
}
