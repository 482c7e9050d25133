/*
 * Replacement of the maker's servers, written for this project: it listens on port 8680 of this
 * machine (stubs/hosts maps api.sdk.example there) and answers the login verify, the device and
 * DataEye reports and the YSDK pay server's report and query routes from what it is sent.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer implements HttpHandler {

	public static final int PORT = 8680;

	private static HttpServer server;
	private static final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
	private static final Map<String, Integer> accounts = new HashMap<String, Integer>();
	private static final Map<String, String> dataEyeUids = new HashMap<String, String>();
	private static final List<Map<String, String>> deliveries = new ArrayList<Map<String, String>>();

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			server.createContext("/", new SdkServer());
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The queries that reached path so far, oldest first. */
	public static synchronized List<Map<String, String>> received(String path) {
		List<Map<String, String>> requests = received.get(path);
		return requests == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<Map<String, String>>(requests);
	}

	/** The paid orders delivered to the game so far, each once. */
	public static synchronized List<Map<String, String>> deliveries() {
		return new ArrayList<Map<String, String>>(deliveries);
	}

	/** The DataEye uid stored for a user, or null. */
	public static synchronized String dataEyeUid(String userId) {
		return dataEyeUids.get(userId);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String answer;
		synchronized (SdkServer.class) {
			List<Map<String, String>> requests = received.get(path);
			if (requests == null) {
				requests = new ArrayList<Map<String, String>>();
				received.put(path, requests);
			}
			requests.add(query);
			try {
				answer = answer(path, query);
			} catch (JSONException e) {
				answer = null;
			}
		}
		byte[] body = (answer == null ? "{}" : answer).getBytes("UTF-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String answer(String path, Map<String, String> query) throws JSONException {
		if (path.equals("/api/verify.do")) {
			return verify(query);
		} else if (path.equals("/api/deviceActive.do") || path.equals("/api/dataeyeReport.do")) {
			return new JSONObject().put("state", 1).toString();
		} else if (path.equals("/api/dataEyeUid.do")) {
			boolean complete = !empty(query, "cid") && !empty(query, "userId") && !empty(query, "uid");
			if (complete) {
				dataEyeUids.put(query.get("userId"), query.get("uid"));
			}
			return new JSONObject().put("data", new JSONObject().put("active", complete ? 0 : 1)).toString();
		} else if (path.equals("/api/ysdkPay.do")) {
			return pay(query);
		} else if (path.equals("/api/ysdkQuery.do")) {
			JSONArray orders = new JSONArray();
			for (Map<String, String> delivery : deliveries) {
				if (delivery.get("rolePKID").equals(query.get("rolePKID"))) {
					orders.put(delivery.get("orderID"));
				}
			}
			return new JSONObject().put("code", 0).put("orders", orders).toString();
		}
		return null;
	}

	/** One account per channel and extension; an empty extension is refused. */
	private static String verify(Map<String, String> query) throws JSONException {
		String extension = query.get("extension");
		if (empty(query, "appID") || empty(query, "extension")) {
			return new JSONObject().put("state", 0).put("msg", "appID and extension are required").toString();
		}
		String account = query.get("channelID") + "|" + extension;
		Integer userID = accounts.get(account);
		if (userID == null) {
			userID = 10001 + accounts.size();
			accounts.put(account, userID);
		}
		String sdkUserID = extension;
		try {
			sdkUserID = new JSONObject(extension).optString("openId", extension);
		} catch (JSONException notJson) {
			// the extension is the channel's own user token
		}
		JSONObject data = new JSONObject().put("userID", userID).put("suid", "S" + userID).put("sdkUserID", sdkUserID)
				.put("username", "yh" + userID).put("token", UUID.randomUUID().toString());
		return new JSONObject().put("state", 1).put("data", data).toString();
	}

	/** Delivers each order once; a repeat is answered as delivered without a second delivery. */
	private static String pay(Map<String, String> query) throws JSONException {
		if (empty(query, "orderID") || empty(query, "rolePKID")) {
			return new JSONObject().put("code", 1).put("msg", "orderID and rolePKID are required").toString();
		}
		for (Map<String, String> delivery : deliveries) {
			if (delivery.get("orderID").equals(query.get("orderID"))) {
				return new JSONObject().put("code", 0).put("msg", "already delivered").toString();
			}
		}
		deliveries.add(query);
		return new JSONObject().put("code", 0).put("msg", "delivered").toString();
	}

	private static boolean empty(Map<String, String> query, String key) {
		return query.get(key) == null || query.get(key).isEmpty();
	}

	private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
							URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
				}
			}
		}
		return query;
	}
}
