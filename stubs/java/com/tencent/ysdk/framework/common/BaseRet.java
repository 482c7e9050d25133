/*
 * Stand-in for Tencent YSDK (sign-in and billing service), written for this project: only the
 * members that the SDK calls, so that its code runs without the real service.
 */
package com.tencent.ysdk.framework.common;

/** What every YSDK answer carries: ret 0 when the call went through, flag its outcome. */
public class BaseRet {
	public int ret;
	public int flag;
	public String msg = "";
	public int platform;

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", platform=" + platform;
	}
}
