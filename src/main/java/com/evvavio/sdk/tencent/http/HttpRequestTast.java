package com.evvavio.sdk.tencent.http;

import android.os.AsyncTask;

import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.tencent.TencentYSDK;
import com.evvavio.sdk.tencent.tx.TXUserLoginRet;
import com.evvavio.sdk.verify.UToken;
import com.tencent.ysdk.api.YSDKApi;

/**
 * Reports a paid order to the pay server (isPay true), or asks it for the paid orders that did not
 * arrive (isPay false), with the values of the current login.
 */
public class HttpRequestTast extends AsyncTask<String, Void, Void> {

	private final boolean isPay;

	public HttpRequestTast(boolean isPay) {
		this.isPay = isPay;
	}

	/** params: opType, orderID, zoneid, rolePKID. */
	@Override
	protected Void doInBackground(String... params) {
		// Before a verify, userID goes out empty.
		UToken token = YHSDK.getInstance().getUToken();
		boolean qq = TencentYSDK._accountTypes == 0;
		// A QQ login sends its pay token as both pay_token and openKey. WeChat sends its access
		// token as openKey and an empty pay_token. Concatenation turns a missing token into
		// "null".
		String payToken = qq ? "" + TXUserLoginRet.getLoginInfo("payToken") : "";
		String openKey = qq ? payToken : "" + TXUserLoginRet.getLoginInfo("accessToken");
		// The request runs inside this task's background thread rather than as a second task.
		SecondRequestTast.send(isPay ? TencentYSDK.get_payURLPay() : TencentYSDK.get_payURLLogin(), params[0],
				params[1], YHSDK.getInstance().getCurrChannel() + "", token == null ? "" : token.getUserID() + "",
				TencentYSDK._accountTypes + "", "" + TXUserLoginRet.getLoginInfo("openid"), openKey, payToken,
				YSDKApi.getPf(), YSDKApi.getPfKey(), params[2], params[3]);
		return null;
	}
}
