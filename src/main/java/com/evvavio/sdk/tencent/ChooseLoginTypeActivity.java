/*
 * A screen with QQ and WeChat buttons. A tap records the choice in the app cache and on
 * TencentYSDK, starts the YSDK login for that platform and closes the screen.
 */
package com.evvavio.sdk.tencent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evvavio.sdk.R;
import com.evvavio.sdk.tencent.utils.AppCacheUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

/**
 * Lets the player log in with QQ (login type 0) or WeChat (login type 1).
 */
public class ChooseLoginTypeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_choose_login_type);
		findViewById(R.id.yh_login_qq).setOnClickListener(this);
		findViewById(R.id.yh_login_wx).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Any view other than the QQ button counts as WeChat; only the two buttons carry this
		// listener.
		int loginType = view.getId() == R.id.yh_login_qq ? 0 : 1;
		AppCacheUtils.get(this).put("logintype", loginType);
		AppCacheUtils.get(this).put("loginmessage", "201314");
		// Set before the login starts, because HttpRequestTast reads _accountTypes to choose
		// between the pay token and the access token.
		TencentYSDK._accountTypes = loginType;
		YSDKApi.login(loginType == 0 ? ePlatform.QQ : ePlatform.WX);
		// The screen closes at once; the login outcome comes back through YSDK, not here.
		finish();
	}
}
