/*
 * Stand-in for Tencent YSDK (sign-in and billing service), written for this project: only the
 * members that the SDK calls, so that its code runs without the real service.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

/** A launch by another app: flag 3302 same account, 3303 another account, 3301 nobody signed in. */
public class WakeupRet extends BaseRet {
	public String open_id = "";
}
