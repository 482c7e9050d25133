/*
 * Stand-in for Tencent YSDK (sign-in and billing service), written for this project: only the
 * members that the SDK calls, so that its code runs without the real service.
 */
package com.tencent.ysdk.module.user;

public class PersonInfo {
	public String nickName = "";
	public String openId = "";
	public String userId = "";
	public String gender = "";
	public String pictureSmall = "";
	public String pictureMiddle = "";
	public String pictureLarge = "";
	public String province = "";
	public String city = "";
	public String country = "";
}
