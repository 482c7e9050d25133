package com.evvavio.sdk.tencent.http;

import android.os.AsyncTask;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.tencent.TencentYSDK;
import com.evvavio.sdk.tencent.utils.OrderAgainUtils;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a cached paid order to the pay server again; the server's code 0 confirms it and clears
 * the cache.
 */
public class SecondRequestTast extends AsyncTask<String, Void, Void> {

	/**
	 * Order matters: values[i] is sent under KEYS[i], so callers pass all twelve in this order.
	 */
	private static final String[] KEYS = { "opType", "orderID", "channelID", "userID", "accountType", "openID",
			"openKey", "pay_token", "pf", "pfkey", "zoneid", "rolePKID" };

	/** values: opType, orderID, channelID, userID, accountType, openID, openKey, pay_token, pf, pfkey, zoneid, rolePKID. */
	@Override
	protected Void doInBackground(String... values) {
		send(TencentYSDK.get_payURLPay(), values);
		return null;
	}

	/** Sends the values, in the order of KEYS, to url; a confirmed payment (opType "1") leaves the cache. */
	static void send(String url, String... values) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < KEYS.length; i++) {
			// Fewer than twelve values makes this throw ArrayIndexOutOfBoundsException before any
			// request, outside the try.
			params.put(KEYS[i], values[i]);
		}
		try {
			String result = EvvaVioHttpUtils.httpGet(url, params);
			YHLogger.getInstance().setTesting(4086, 1, "YSDK pay server: " + result);
			// The cache is cleared only when three things hold: the answer's code is 0, the report
			// is a payment, and its orderID matches the cached one. A missing or non-numeric code
			// counts as -1. An unset cached id never matches.
			if (result != null && new JSONObject(result).optInt("code", -1) == 0 && "1".equals(values[0])
					&& values[1].equals(OrderAgainUtils.getInstance().getorderID())) {
				OrderAgainUtils.getInstance().clear();
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("YSDK pay server answer: " + e.getMessage());
		}
	}
}
