/*
 * Bridges YSDK user, crash-report and payment callbacks into the YHSDK layer, turning each SDK
 * result code into a toast, a log line, a YHSDK result code or a login/logout action. A successful
 * login notification leads to letUserLogin, which reads the cached login type and the SDK login
 * record, builds or reuses a cached JSON login message and hands it to YHSDK.onLoginResult. A
 * successful payment caches order and token details through OrderAgainUtils and then starts an
 * HttpRequestTast report for the order. Login, logout and dialog work is posted through
 * YHSDK.runOnMainThread, and the pay path depends on the YHPayParams given to the three-argument
 * constructor.
 */
package com.evvavio.sdk.tencent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.tencent.http.HttpRequestTast;
import com.evvavio.sdk.tencent.tx.TXUserLoginRet;
import com.evvavio.sdk.tencent.utils.AppCacheUtils;
import com.evvavio.sdk.tencent.utils.OrderAgainUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with YSDK as user, crash and pay listener at once, so a single instance carries the
 * activity, order parameters and server mode that each callback reads.
 */
public class YSDKCallback implements UserListener, BuglyListener, PayListener {

    /**
     * Activity used as the owner of the account-choice dialog and its toasts; it must still be
     * alive when showDiffLogin runs.
     */
    public Activity mainActivity;
    /**
     * Order parameters for the payment in progress; only the three-argument constructor sets them,
     * and OnPayNotify reads role id, order id and server id from them.
     */
    private YHPayParams yhPayParams;

    /**
     * When true, the payment report and cached record use the order's server id as zone; otherwise
     * the fixed zone "1" is sent.
     */
    boolean multiServers = false;///跨服标志
    public YSDKCallback(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Used when starting a payment, so the pay callback can tie the SDK result back to this order
     * and server mode.
     */
    public YSDKCallback(Activity mainActivity, YHPayParams yhPayParams, boolean multiServers) {
        this.mainActivity = mainActivity;
        this.yhPayParams = yhPayParams;
        this.multiServers = multiServers;
    }

    /**
     * 登录回调.
     **/
    @Override
    public void OnLoginNotify(UserLoginRet ret) {

        YHLogger.getInstance().i("YSDK OnLoginNotify");
        YHLogger.getInstance().setTesting(4086, 1,
                "YSDK login OnLoginNotify " + ret.flag);

        // Only flag 0 moves on to building a login result; each listed error flag just shows a
        // toast and leaves the SDK session as it is, while any unlisted flag reports code 5 to
        // YHSDK and logs out.
        switch (ret.flag) {
            case 0:
                YHLogger.getInstance().d("YSDK Login success!");
                YHLogger.getInstance().setTesting(4086, 3, "YSDK login Succ : eFlag.Succ=>0");

                // 显示登陆成功
                // 保存 token
                letUserLogin();
                break;
            case 1001: {
                showToastTips("用户取消授权，请重试");

                break;
            }
            case 1002: {

                showToastTips("QQ登录失败，请重试");

                break;
            }
            case 1003: {

                showToastTips("QQ登录异常，请重试");

                break;
            }
            case 1004: {

                showToastTips("\u624b\u673a\u672a\u5b89\u88c5\u624bQ\uff0c\u8bf7\u5b89\u88c5\u540e\u91cd\ufffd?");

                break;
            }
            case 1005: {

                showToastTips("\u624b\u673a\u624bQ\u7248\u672c\u592a\u4f4e\uff0c\u8bf7\u5347\u7ea7\u540e\u91cd\ufffd?");

                break;
            }
            case 2000: {

                showToastTips("手机未安装微信，请安装后重试");

                break;
            }
            case 2001: {

                showToastTips("\u624b\u673a\u5fae\u4fe1\u7248\u672c\u592a\u4f4e\uff0c\u8bf7\u5347\u7ea7\u540e\u91cd\ufffd?");

                break;
            }
            case 2002: {

                showToastTips("用户取消授权，请重试");

                break;
            }
            case 2003: {

                showToastTips("\u7528\u6237\u62d2\u7edd\u4e86\u6388\u6743\uff0c\u8bf7\u91cd\ufffd?");

                break;
            }
            case 2004: {

                showToastTips("微信登录失败，请重试");

                break;
            }
            case 3100: {

                showToastTips("\u60a8\u5c1a\u672a\u767b\u5f55\u6216\u8005\u4e4b\u524d\u7684\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\ufffd?");

                break;
            }
            case 3101: {

                showToastTips("\u60a8\u7684\u8d26\u53f7\u6ca1\u6709\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\uff0c\u8bf7\u5b9e\u540d\u8ba4\u8bc1\u540e\u91cd\ufffd?");

                break;
            }
            // Unknown flags are treated as fatal: the game is told with result code 5 and the YSDK
            // session is cleared so the next attempt starts from a logged-out state.
            default: {

                YHLogger.getInstance().e("YSDK Login default error!");
                YHSDK.getInstance().onResult(5, "--Login default error--");

                letUserLogout();
                break;
            }
        }
    }

    /**
     * 游戏从后台拉起调用。
     **/
    @Override
    public void OnWakeupNotify(WakeupRet ret) {

        YHLogger.getInstance().
                setTesting(4086, 1, "--> called OnWakeupNotify");
        YHLogger.getInstance().
                setTesting(4086, 1, ret.toString() + ":flag:" + ret.flag);
        YHLogger.getInstance().
                setTesting(4086, 1, ret.toString() + "msg:" + ret.msg);
        YHLogger.getInstance().
                setTesting(4086, 1, ret.toString() + "platform:" + ret.platform);

        // The platform is stored in the shared static before any branching, so it is updated even
        // for flag 3302, which returns straight away.
        TencentYSDK.platform = ret.platform;

        // 3302 stops here with no further logging or action; 3303 asks the user which account to
        // keep, 3301 forces a logout, and every other flag is only logged.
        if (3302 == ret.flag) {
            return;
        } else if (3303 == ret.flag) {
            // 当前拉起的账号与当前游戏的账号不一致，提示用户选择账号
            YHLogger.getInstance().
                    setTesting(4086, 1, "diff account");
            showDiffLogin();
        } else if (3301 == ret.flag) {
            //需要切换账号
            YHLogger.getInstance().
                    setTesting(4086, 1, "need login");

            letUserLogout();
        } else {
            YHLogger.getInstance().
                    setTesting(4086, 1, "logout");

        }

    }

    /*
     * 游戏在获取到好友关系后调用此回调
     */
    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {
        // Builds a debug text from the relation result; only the first person in the list is
        // described, and an empty or null list adds a fixed marker line instead.
        String result = "";
        result += "flag:" + relationRet.flag + "\n";
        result += "msg:" + relationRet.msg + "\n";
        result += "platform:" + relationRet.platform + "\n";
        if ((relationRet.persons != null) && (relationRet.persons.size() > 0)) {
            PersonInfo info = relationRet.persons.firstElement();
            String nick_name = "nick_name: " + info.nickName + "\n";
            String open_id = "open_id: " + info.openId + "\n";
            String userId = "userId: " + info.userId + "\n";
            String gender = "gender: " + info.gender + "\n";
            String picture_small = "picture_small: " + info.pictureSmall
                    + "\n";
            String picture_middle = "picture_middle: " + info.pictureMiddle
                    + "\n";
            String picture_large = "picture_large: " + info.pictureLarge
                    + "\n";
            String province = "provice: " + info.province + "\n";
            String city = "city: " + info.city + "\n";
            String country = "country: " + info.country + "\n";
            String toString = "toString: " + info.toString() + "\n";

            String json = nick_name + open_id + userId + gender
                    + picture_small + picture_middle + picture_large + province
                    + city + country + toString;
            result += "UserInfoResponse json: \n" + json;
        } else {
            result += "relationRet.persons is bad";
        }
        YHLogger.getInstance().
                setTesting(4086, 1, "-> OnRelationNotify() result:" + result);

        String resultNotify = relationRet.toString();
        YHLogger.getInstance().
                setTesting(4086, 1, "-> OnRelationNotify() resultNotify:" + resultNotify);
    }

    @Override
    public String OnCrashExtMessageNotify() {
        // The result is a fixed text, so the Locale argument has no effect on it here.
        String result = String.format(Locale.CHINA, "OnCrashExtMessageNotify called");
        YHLogger.getInstance().
                setTesting(4086, 4,
                        "-> -> OnCrashExtMessageNotify():" + result);

        YHLogger.getInstance().
                setTesting(4086, 4,
                        "-> -> OnCrashExtMessageNotify():new Upload extra crashing message for bugly on " + result);

        // The timestamp is taken once and formatted twice, so the logged line and the returned
        // crash message show the same second.
        Date nowtime = new Date();
        // The pattern uses "HH", a 24-hour clock, so 13:05 and 01:05 print apart.
        SimpleDateFormat myfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);


        YHLogger.getInstance().
                setTesting(4086, 4,
                        "-> -> OnCrashExtMessageNotify():new Upload extra crashing message for bugly on " + myfmt.format(nowtime ));

        // The returned string is what Bugly attaches to the crash report as extra text.
        return "new Upload extra crashing message for bugly on "+  myfmt.format(nowtime );
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // Returning null means no binary data is attached to crash reports.
        return null;
    }


    /**
     * 支付回调
     **/
    @SuppressLint("NewApi")
    @Override
    public void OnPayNotify(PayRet ret) {

        YHLogger.getInstance().
                setTesting(4086, 1, "-->\u652f\u4ed8\u56de\u8c03\ufffd? called OnPayNotify " + ret.toString());

        // A ret of 0 means the SDK call completed and payState gives the outcome; any other ret is
        // decided by flag. A payState other than 0, 1, 2 or -1 matches no case and nothing is
        // reported.
        if (ret.ret == 0) {
            switch (ret.payState) {
                case 0: {
                    YHLogger.getInstance().i("\u7528\u6237\u652f\u4ed8\u6210\u529f\uff0c\u652f\u4ed8\u91d1\ufffd?" + ret.realSaveNum
                            + ";\u4f7f\u7528\u6e20\u9053\ufffd?" + ret.payChannel + ";\u53d1\u8d27\u72b6\ufffd?\ufffd\uff1a" + ret.provideState
                            + ";\u4e1a\u52a1\u7c7b\u578b\ufffd?" + ret.extendInfo + ";\u5efa\u8bae\u67e5\u8be2\u4f59\u989d\ufffd?" + ret.toString());
                    YHLogger
                            .getInstance()
                            .
                                    setTesting(4086, 1, "\u7528\u6237\u652f\u4ed8\u6210\u529f\uff0c\u652f\u4ed8\u91d1\ufffd?" + ret.realSaveNum
                                            + ";\u4f7f\u7528\u6e20\u9053\ufffd?" + ret.payChannel + ";\u53d1\u8d27\u72b6\ufffd?\ufffd\uff1a" + ret.provideState
                                            + ";\u4e1a\u52a1\u7c7b\u578b\ufffd?" + ret.extendInfo + ";\u5efa\u8bae\u67e5\u8be2\u4f59\u989d\ufffd?" + ret.toString());
                    // Code 10 is sent only on this success path; cancel, error and unknown
                    // outcomes all use 11.
                    YHSDK.getInstance().onResult(10, "\u7528\u6237\u652f\u4ed8\u6210\u529f\uff0c\u652f\u4ed8\u91d1\ufffd?" + ret.realSaveNum
                            + ";\u4f7f\u7528\u6e20\u9053\ufffd?" + ret.payChannel + ";\u53d1\u8d27\u72b6\ufffd?\ufffd\uff1a" + ret.provideState
                            + ";\u4e1a\u52a1\u7c7b\u578b\ufffd?" + ret.extendInfo + ";\u5efa\u8bae\u67e5\u8be2\u4f59\u989d\ufffd?" + ret.toString());

                    HttpRequestTast httpRequestTast = new HttpRequestTast(true);
                    // The role id sent to the server stays "0" when the order has no role id, and
                    // in that case no order record is cached either.
                    String rolepkid = "0";

                    // yhPayParams must be set here, so this path needs the three-argument
                    // constructor; the token fields cached depend on _accountTypes, 0 or 1, and
                    // any other value leaves both token fields unwritten.
                    if (!yhPayParams.getRoleId().isEmpty()) {
                        rolepkid = yhPayParams.getRoleId();
                        if (TencentYSDK._accountTypes == 0) {
                            OrderAgainUtils.getInstance().savepay_token("" + TXUserLoginRet.getLoginInfo("payToken"));
                            OrderAgainUtils.getInstance().saveopenKey("" + TXUserLoginRet.getLoginInfo("payToken"));
                        } else if (TencentYSDK._accountTypes == 1) {
                            OrderAgainUtils.getInstance().savepay_token("");
                            OrderAgainUtils.getInstance().saveopenKey("" + TXUserLoginRet.getLoginInfo("accessToken"));
                        }
                        OrderAgainUtils.getInstance().saveaccountType(TencentYSDK._accountTypes + "");
                        OrderAgainUtils.getInstance().savechannelID(YHSDK.getInstance().getCurrChannel() + "");
                        OrderAgainUtils.getInstance().saveopenID("" + TXUserLoginRet.getLoginInfo("openid"));
                        // opType "1" marks the cached record as a payment. zoneid is the order's
                        // server when multiServers is set, as in the report below, else "1".
                        OrderAgainUtils.getInstance().saveopType("1"); // 支付设置为1
                        OrderAgainUtils.getInstance().saveorderID(yhPayParams.getOrderID());
                        OrderAgainUtils.getInstance().savepf(YSDKApi.getPf());
                        OrderAgainUtils.getInstance().savepfkey(YSDKApi.getPfKey());
                        OrderAgainUtils.getInstance().saverolePKID(rolepkid);
                        OrderAgainUtils.getInstance().saveuserID(YHSDK.getInstance().getUToken().getUserID() + "");
                        OrderAgainUtils.getInstance().savezoneid(multiServers ? yhPayParams.getServerId() : "1");
                    }
                    // This reads the role id back from the cache, so when the order had no role id
                    // it shows whatever an earlier payment stored.
                    YHLogger.getInstance().
                            setTesting(4086, 1, "\u7528\u6237\u652f\u4ed8\u6210\u529f \uff0c\u8be5\u89d2\u8272id\ufffd? \ufffd? " + OrderAgainUtils.getInstance().getrolePKID());
                    // Arguments are opType "1", order id, zone and role id; the zone rule matches
                    // the cached savezoneid value. For example multiServers false with server "s7"
                    // still sends "1".
                    httpRequestTast.execute("1", yhPayParams.getOrderID(),multiServers?yhPayParams.getServerId():"1", rolepkid);

                    break;
                }
                case 1: {
                    YHLogger.getInstance().i("\u7528\u6237\u53d6\u6d88\u652f\u4ed8\ufffd?" + ret.toString());
                    YHLogger.getInstance().
                            setTesting(4086, 1, "\u7528\u6237\u53d6\u6d88\u652f\u4ed8\ufffd?" + ret.toString());
                    YHSDK.getInstance()
                            .onResult(11,
                                    "\u7528\u6237\u53d6\u6d88\u652f\u4ed8\ufffd?");

                    break;
                }
                case 2: {
                    YHLogger.getInstance().i("支付异常" + ret.toString());
                    YHLogger.getInstance().
                            setTesting(4086, 1, "支付异常" + ret.toString());
                    YHSDK.getInstance().onResult(11,
                            "支付异常" + ret.toString());

                    break;
                }
                // An unknown outcome is reported with the failure code 11, so the game should
                // query the balance rather than treat it as paid.
                case -1: {
                    YHLogger.getInstance()
                            .i("用户支付结果未知，建议查询余额："
                                    + ret.toString());
                    YHLogger.getInstance().
                            setTesting(4086, 1, "用户支付结果未知，建议查询余额："
                                    + ret.toString());
                    YHSDK.getInstance().onResult(
                            11,
                            "用户支付结果未知，建议查询余额："
                                    + ret.toString());

                    break;
                }
            }
        } else {
            switch (ret.flag) {
                // An expired login during payment reports code 6 and then logs out, so the user
                // has to sign in again before paying.
                case 3100: {
                    YHLogger.getInstance().i("登陆态过期，请重新登陆：" + ret.toString());
                    YHLogger.getInstance().
                            setTesting(4086, 1, "登陆态过期，请重新登陆：" + ret.toString());
                    YHSDK.getInstance().onResult(6,
                            "登陆态过期，请重新登陆：" + ret.toString());

                    letUserLogout();
                    break;
                }
                case 4002: {
                    YHLogger.getInstance().i("\u652f\u4ed8\u5931\u8d25\uff0c\u53c2\u6570\u9519\ufffd?" + ret.toString());
                    YHLogger.getInstance().
                            setTesting(4086, 4, "\u652f\u4ed8\u5931\u8d25\uff0c\u53c2\u6570\u9519\ufffd?" + ret.toString());
                    YHSDK.getInstance().onResult(11,
                            "\u652f\u4ed8\u5931\u8d25\uff0c\u53c2\u6570\u9519\ufffd?" + ret.toString());
                    // For a parameter error the game receives two results in a row, code 11 first
                    // and then code 21.
                    YHSDK.getInstance().onResult(21,
                            "\u652f\u4ed8\u5931\u8d25\uff0c\u53c2\u6570\u9519\ufffd?" + ret.toString());

                    break;
                }
                case 4001: {
                    YHLogger.getInstance().i("\u7528\u6237\u53d6\u6d88\u652f\u4ed8\ufffd?" + ret.toString());
                    YHLogger.getInstance().
                            setTesting(4086, 1, "\u7528\u6237\u53d6\u6d88\u652f\u4ed8\ufffd?" + ret.toString());
                    // Like payState 1, which also means cancel, this path reports code 11.
                    YHSDK.getInstance().onResult(11,
                            "用户取消支付");

                    break;
                }
                default: {

                    YHLogger.getInstance().i("支付异常" + ret.toString());
                    YHLogger.getInstance().
                            setTesting(4086, 4, "支付异常" + ret.toString());
                    YHSDK.getInstance().onResult(11,
                            "支付异常" + ret.toString());

                    break;
                }
            }

        }


    }

    /**
     * 根据缓存的登录类型保存登录信息并回调登录结果
     **/
    public void letUserLogin() {
        // All cache reads, the login record lookup and the result callback run inside this posted
        // task, so OnLoginNotify returns before the login result is delivered.
        YHSDK.getInstance().runOnMainThread(new Runnable() {

            public void run() {
                try {
                    // 201314 is the fallback passed to getInt, and it selects the branch that
                    // reopens the login-type screen.
                    int loginType = AppCacheUtils.get(YHSDK.getInstance().getContext()).getInt("logintype", 201314);
                    YHLogger.getInstance().setTesting(4086, 1,
                            "YSDK ------------------->" + "loginType : " + loginType);

                    UserLoginRet ret = new UserLoginRet();
                    // The login record fills ret; a non-zero ret.ret aborts with a logout and
                    // nothing is passed to YHSDK.
                    YSDKApi.getLoginRecord(ret);
                    YHLogger.getInstance().
                            setTesting(4086, 1,
                                    "YSDK ------------------->letUserLogin flag  1\u662fQQ\ufffd?2\u662f\u4f4d\u5fae\u4fe1: " + ret.flag);

                    YHLogger.getInstance().
                            setTesting(4086, 1,
                                    "YSDK ------------------->letUserLogin platform   1\u662fQQ\ufffd?2\u662f\u4f4d\u5fae\u4fe1: " + ret.platform);

                    if (ret.ret != 0) {
                        YHLogger.getInstance().setTesting(4086, 4, "YSDK UserLogin error!!!");
                        YHLogger.getInstance().e("YSDK UserLogin error!!!");
                        letUserLogout();
                    } else {
                        YHLogger.getInstance().
                                setTesting(4086, 1,
                                        "YSDK SDK回调" + "  openId = "
                                                + ret.open_id + ",pf = " + ret.pf
                                                + ",pfKey = " + ret.pf_key);

                        if (ret.platform == 1) {
                            YHLogger.getInstance().
                                    setTesting(4086, 1, "YSDK " + "自带缓存，标识qq");
                        } else if (ret.platform == 2) {

                            YHLogger.getInstance().
                                    setTesting(4086, 1, "YSDK \u81ea\u5e26\u7f13\u5b58\uff0c\u6807\u8bc6\u5fae\ufffd?");
                        }

                        // For types 0 and 1 the JSON message is written only when the cached
                        // loginmessage equals "201314"; any other cached message is kept and sent
                        // again as is. Example: type 1, open_id "abc", token "t" gives accountType
                        // 1, openId "abc", openKey "t".
                        if (loginType == 0) {
                            int requesttype = 0;
                            String oldmessage = AppCacheUtils.get(YHSDK.getInstance().getContext()).getString("loginmessage");
                            if ("201314".equals(oldmessage)) {
                                String message = encodeLoginResult(requesttype, String.valueOf(ret.open_id), ret.getAccessToken());
                                AppCacheUtils.get(YHSDK.getInstance().getContext()).put("loginmessage", message);
                            }
                            YHLogger.getInstance().
                                    setTesting(4086, 1, "YSDK ------------------->" + "代表当前是qq登录");
                        } else if (loginType == 1) {
                            int requesttype = 1;
                            String oldmessage = AppCacheUtils.get(YHSDK.getInstance().getContext()).getString("loginmessage");
                            if ("201314".equals(oldmessage)) {
                                String message = encodeLoginResult(requesttype, String.valueOf(ret.open_id), ret.getAccessToken());
                                AppCacheUtils.get(YHSDK.getInstance().getContext()).put("loginmessage", message);
                            }
                            YHLogger.getInstance().
                                    setTesting(4086, 1, "YSDK ------------------->\u4ee3\u8868\u5f53\u524d\u662f\u5fae\u4fe1\u767b\ufffd?");
                        } else if (loginType == 201314) {

                            String oldmessage = AppCacheUtils.get(YHSDK.getInstance().getContext()).getString("loginmessage");

                            if ("201314".equals(oldmessage)) {
                                //refresh login dialog
                                YHLogger.getInstance().
                                        setTesting(4086, 1, "YSDK " + "返回登录页面: ");

                                // Create intent object from activity context and pass in the class name of the destination activity
                                Intent intent = new Intent(YHSDK.getInstance().getContext(), ChooseLoginTypeActivity.class);
                                // Start the next activity
                                YHSDK.getInstance().getContext().startActivity(intent);
                            }

                            YHLogger.getInstance().
                                    setTesting(4086, 1, "YSDK ------------------->" + "重新拉起登录界面");
                        }

                        // Whatever message the branches left in the cache is saved to
                        // ChooseLoginsShared and, if non-empty, reported as the login result.
                        String result = AppCacheUtils.get(YHSDK.getInstance().getContext()).getString("loginmessage");
                        YHLogger.getInstance().
                                setTesting(4086, 1, "YSDK ------------------->" + "result : " + result);

                        ChooseLoginsShared.getInstance().saveI(result);

                        if (!result.isEmpty())
                            YHSDK.getInstance().onLoginResult(result);
                    }
                } catch (Exception e) {

                    YHLogger.getInstance().e("error(): " + e.getMessage());
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * 将登录类型、openId 和 openKey 编码为 JSON 字符串
     **/
    protected static String encodeLoginResult(int requesttype, String openid, String openkey) {
        // A failing put is logged and posted, and the object is returned with the keys added
        // before the failure.
        JSONObject ext = new JSONObject();

        try {
            ext.put("accountType", requesttype);
            ext.put("openId", openid);
            ext.put("openKey", openkey);
        } catch (JSONException e) {

            YHLogger.getInstance().e("error(): " + e.getMessage());
            CrashReport.postCatchedException(e);
        }

        return ext.toString();
    }

    public String callgetLoginRecord(int loginType) {

        UserLoginRet ret = new UserLoginRet();
        // 获取授权信息
        int ptf = YSDKApi.getLoginRecord(ret);

        YHLogger.getInstance().d("==>" + ret.toString());

        String strResult = "";
        if (ptf == 2) {
            strResult += "platform = " + ret.platform + " 微信登录 \n";
            strResult += "accessToken = " + ret.getAccessToken() + "\n";
            strResult += "refreshToken = " + ret.getRefreshToken() + "\n";
        }

        if (ptf == 1) {

            strResult += "platform = " + ret.platform + " QQ登录 \n";
            strResult += "accessToken = " + ret.getAccessToken() + "\n";
            strResult += "payToken = " + ret.getPayToken() + "\n";
        }

        strResult += "openid = " + ret.open_id + "\n";
        strResult += "flag = " + ret.flag + "\n";
        strResult += "msg = " + ret.msg + "\n";
        strResult += "pf = " + ret.pf + "\n";
        strResult += "pf_key = " + ret.pf_key + "\n";

        return strResult;
    }

    public void letUserLogout() {
        // Logout is posted to the main thread, so callers on any thread can use it and it runs
        // after the current callback returns.
        YHSDK.getInstance().runOnMainThread(new Runnable() {

            public void run() {
                YSDKApi.logout();

            }
        });
    }



    public void showToastTips(String tips){
        // Uses the YHSDK context rather than mainActivity, so tips can be shown without an
        // activity reference.
        Toast.makeText(YHSDK.getInstance().getContext(), tips, Toast.LENGTH_SHORT).show();
    }

    public void showDiffLogin() {
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The dialog needs mainActivity as its owner; both choices end in a logout if
                // switchUser returns false.
                AlertDialog.Builder alter_diff_login = new AlertDialog.Builder(mainActivity);
                alter_diff_login.setTitle("\u5f02\u8d26\u53f7\u63d0\ufffd?");
                alter_diff_login.setMessage("\u4f60\u5f53\u524d\u62c9\u8d77\u7684\u8d26\u53f7\u4e0e\u4f60\u672c\u5730\u7684\u8d26\u53f7\u4e0d\ufffd?\u81f4\uff0c\u8bf7\ufffd?\ufffd\u62e9\u4f7f\u7528\u54ea\u4e2a\u8d26\u53f7\u767b\u9646\ufffd?");
                // The positive button keeps the local account by passing false to switchUser; the
                // neutral button below passes true to take the woken account.
                alter_diff_login.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(mainActivity, "选择使用本地账号", Toast.LENGTH_LONG).show();
                        if (!YSDKApi.switchUser(false)) {
                            // 切换账号失败则登出
                            letUserLogout();
                        }
                    }
                });
                alter_diff_login.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(mainActivity, "选择使用拉起账号", Toast.LENGTH_LONG).show();
                        if (!YSDKApi.switchUser(true)) {
                            // 切换账号失败则登出
                            letUserLogout();
                        }
                    }
                });
                alter_diff_login.show();
            }
        });
    }

    /**
     * Reads the stored login record each time; any flag other than 0 gives ePlatform.None instead
     * of mapping the stored platform number.
     */
    public ePlatform getPlatform() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret.flag == 0 ? ePlatform.getEnum(ret.platform) : ePlatform.None;
    }

}
