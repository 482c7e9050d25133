/*
 * Stand-in for Tencent YSDK (sign-in and billing service), written for this project: only the
 * members that the SDK calls, so that its code runs without the real service.
 */
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.framework.common.BaseRet;

/** A recharge's answer: with ret 0, payState 0 paid, 1 cancelled, 2 failed, -1 unknown. */
public class PayRet extends BaseRet {
	public int payState;
	public int realSaveNum;
	public int payChannel;
	public int provideState;
	public String extendInfo = "";

	@Override
	public String toString() {
		return super.toString() + ", payState=" + payState + ", realSaveNum=" + realSaveNum + "}";
	}
}
