package com.evvavio.sdk.tencent.tx;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Reads one value of the current YSDK login record.
 */
public class TXUserLoginRet {

	/** "openid", "accessToken" or "payToken" of the record; null for another key. */
	public static String getLoginInfo(String key) {
		UserLoginRet ret = new UserLoginRet();
		// The record is read anew on each call, so each value reflects the login at that moment.
		YSDKApi.getLoginRecord(ret);
		if ("openid".equals(key)) {
			return ret.open_id;
		} else if ("accessToken".equals(key)) {
			return ret.getAccessToken();
		} else if ("payToken".equals(key)) {
			return ret.getPayToken();
		}
		return null;
	}
}
