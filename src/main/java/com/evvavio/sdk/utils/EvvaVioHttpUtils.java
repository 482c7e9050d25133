package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP calls to the maker's servers. Not for the main thread.
 */
public class EvvaVioHttpUtils {

	private static final int TIMEOUT = 10000;

	/** GETs url with the params as its query and gives the body, or null when the call failed. */
	public static String httpGet(String url, Map<String, String> params) {
		StringBuilder query = new StringBuilder(url);
		try {
			// Extends an existing query. For example, "a?x=1" with {y=2} gives "a?x=1&y=2".
			char separator = url.contains("?") ? '&' : '?';
			for (Map.Entry<String, String> param : params.entrySet()) {
				query.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
				separator = '&';
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
			// Connect and read each get ten seconds.
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			try {
				// An HTTP error status throws here, so the call gives null.
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("httpGet " + url + " failed: " + e);
			return null;
		}
	}
}
