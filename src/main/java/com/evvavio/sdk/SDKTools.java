/*
 * Holds two static helpers: a network check and a UTF-8 loader for properties files in the app
 * assets, which YHSDK.init uses for its developer settings.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class SDKTools {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as unavailable.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Reads a properties file of the assets. */
	public static Properties getAssetPropConfig(Context context, String assetName) throws IOException {
		Properties properties = new Properties();
		InputStream in = context.getAssets().open(assetName);
		try {
			// Read as UTF-8 rather than through load(InputStream), which assumes ISO-8859-1, so
			// non-Latin values keep their text.
			properties.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			// Closed in finally so a parse failure does not leave the asset stream open; the
			// exception still reaches the caller.
			in.close();
		}
		return properties;
	}
}
