/*
 * Replacement for DataEye tracking, written for this project: it keeps each call and event in
 * order, instead of sending them, and gives one UID per device, kept in SharedPreferences.
 */
package com.dataeye.tracking.sdk.trackingAPI;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DCTrackingAgent {

	private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	/** Every call and event so far, as "name arguments". */
	public static List<String> getEvents() {
		return events;
	}

	static void record(String event) {
		events.add(event);
	}

	public static void initWithAppIdAndChannelId(Context context, String appId, String channelId) {
		record("init " + appId + " " + channelId);
	}

	public static void resume(Context context) {
		record("resume");
	}

	public static void pause(Context context) {
		record("pause");
	}

	public static String getUID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("dataeye_tracking", Context.MODE_PRIVATE);
		String uid = preferences.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			preferences.edit().putString("uid", uid).apply();
		}
		return uid;
	}
}
