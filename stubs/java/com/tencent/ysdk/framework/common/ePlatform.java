/*
 * Stand-in for Tencent YSDK (sign-in and billing service), written for this project: only the
 * members that the SDK calls, so that its code runs without the real service.
 */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None(0), QQ(1), WX(2);

	private final int val;

	ePlatform(int val) {
		this.val = val;
	}

	public int val() {
		return val;
	}

	public static ePlatform getEnum(int val) {
		for (ePlatform platform : values()) {
			if (platform.val == val) {
				return platform;
			}
		}
		return None;
	}
}
