/*
 * Stand-in for Tencent YSDK (sign-in and billing service), written for this project: only the
 * members that the SDK calls, so that its code runs without the real service.
 */
package com.tencent.ysdk.module.pay;

public interface PayListener {
	void OnPayNotify(PayRet ret);
}
