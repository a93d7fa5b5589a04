/*
 * Connects the SdkBase contract to the EfunPlatform singleton. Most lifecycle, login, payment,
 * share, tracking and extension calls are passed to it with myCtx cast to Activity, together with
 * values read from the shared property store. Login writes the user id, sign and timestamp under
 * UIN, SESSION and TIMESTAMP. guestBind, checkOrder, openManager, share, extendFunc and
 * trackCustomEvent read these back, along with the USERINFO_* role properties. Results arrive
 * asynchronously in callbacks, which report into SdkBase through finishInit, loginDone,
 * logoutDone, checkOrderDone and shareFinished. mLoginType is recorded at login and drives the
 * auth type and name this class reports.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.tools.EfunReportListener;
import com.talnora.kakao.social.callback.EfunKakaoBindListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.callback.EfunKakaoUserCenterListener;
import com.talnora.krui.callback.EfunKakaoLoginCallback;
import com.talnora.krui.callback.EfunResumeCallback;
import com.talnora.krui.callback.EfunStartCallback;
import com.talnora.krui.util.Constant;
import com.talnora.os.entrance.EfunPlatform;
import com.talnora.permission.popup.PermissionDialog;
import com.talnora.permission.popup.callback.EfunPermissionPopupCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.teltarix.KGLocalPlayer;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.ShareInfo;
import com.netease.ntunisdk.base.UniSdkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sdkefun_common_kr extends SdkBase{
    private static final String CHANNEL = "efun_common_kr";
    private static final String SDK_VERSION = "1.0";
    private static final String TAG = "UniSDK efun_common_kr";
    /**
     * Login type reported by the last successful login; null until then. No method in this class
     * clears it, so it keeps its last value after a logout.
     */
    private String mLoginType;

    public Sdkefun_common_kr(Context ctx) {
        super(ctx);
    }

    /**
     * Feature flags are set first, before the asynchronous start. finishInit(0) is sent only after
     * the platform starts successfully and the permission dialog reports onFinish. A failed start
     * sends finishInit(1) and shows no dialog. myCtx must be an Activity, or every cast in this
     * class throws ClassCastException.
     */
    @Override
    public void init(final OnFinishInitListener initListner) {
        UniSdkUtils.i(TAG, "begin init ... ");

        setFeature("FEATURE_HAS_MANAGER", true);
        setFeature("FEATURE_HAS_SHARE", true);
        setFeature("FEATURE_NEED_UNITED_LOGIN", true);
        setFeature("FEATURE_HAS_GUEST", true);
        setFeature("FEATURE_HAS_GUEST_BIND", true);

        EfunPlatform
                .getInstance()
                .onCreate((Activity)myCtx, new EfunStartCallback() {
                    @Override
                    public void onStartFinish(boolean isSuccess) {
                        if (isSuccess) {
                            PermissionDialog.popupPermissionDialog((Activity)myCtx, new EfunPermissionPopupCallback() {
                                @Override
                                public void onFinish() {
                                    UniSdkUtils.i(TAG, "popupPermissionDialog onFinish");
                                    initListner.finishInit(0);
                                }
                            });
                        } else {
                            initListner.finishInit(1);
                        }
                    }
                });
    }

    /**
     * Two ad walls bracket the login. The first (flag true) opens immediately, and the login call
     * starts only when it closes. After a successful login a second wall (flag false) opens, and
     * the session is stored only when that one closes, so loginDone(0) waits for both walls. A
     * failed login skips the second wall, clears common properties and reports loginDone(10).
     */
    @Override
    public void login() {
        UniSdkUtils.i(TAG, "begin login ... ");
        EfunPlatform.getInstance().efunAdsWall((Activity)myCtx, true, new EfunAdsWeb.CloseCallBack() {
            @Override
            public void webViewClosed() {
                UniSdkUtils.i(TAG, "efunAdsWall webViewClosed true");
        EfunPlatform.getInstance().loginWithIdpCode((Activity)myCtx,null,new EfunKakaoLoginCallback() {
            @Override
            public void onKakaoLoginResult(boolean isSuccess, final LoginParameters parameters, KGLocalPlayer kgLocalPlayer) {
                if (isSuccess) {
                    EfunPlatform.getInstance().efunAdsWall((Activity)myCtx, false, new EfunAdsWeb.CloseCallBack() {
                        @Override
                        public void webViewClosed() {
                            UniSdkUtils.i(TAG, "efunAdsWall webViewClosed false");
                            final String uid = String.valueOf(parameters.getUserId());
                            final String timestamp = String.valueOf(parameters.getTimestamp());
                            final String sign = parameters.getSign();
                            final String thirdPlateId = parameters.getThirdPlateId();
                            // Recorded before any property is set, so getAuthType reflects this
                            // login by the time loginDone fires.
                            mLoginType = parameters.getLoginType();
                            UniSdkUtils.i(TAG, "uid : " + uid);
                            UniSdkUtils.i(TAG, "timestamp : " + timestamp);
                            // The sign is logged only as present or absent; its value goes to
                            // SESSION below.
                            UniSdkUtils.i(TAG, "sign : " + (TextUtils.isEmpty(sign) ? "" : "***"));
                            UniSdkUtils.i(TAG, "thirdPlateId : " + thirdPlateId);
                            UniSdkUtils.i(TAG, "LoginType : " + mLoginType);
                            setPropStr("UIN", uid);
                            setPropStr("SESSION", sign);
                            // The timestamp is stored twice: in the auth data through setJFSauth,
                            // and as the TIMESTAMP property.
                            setJFSauth("timestamp", timestamp, true);
                            setPropStr("TIMESTAMP", timestamp);
                            setPropStr("ThirdPlateId", thirdPlateId);
                            // Login state and properties are written before loginDone(0), so code
                            // reacting to that callback already finds UIN and SESSION through
                            // getLoginUid and getLoginSession.
                            setLoginStat(1);
                            loginDone(0);
                        }
                    });
                } else {
                    resetCommonProp();
                    loginDone(10);
                }
            }
        });
            }
        });
    }

    /**
     * Binds the account identified by the UIN stored at login and reports the outcome through
     * loginDone: 101 when the bind succeeds, 102 otherwise.
     */
    @Override
    public void guestBind() {
        UniSdkUtils.i(TAG, "begin guestBind ... ");

        final String userId = getPropStr("UIN");
        UniSdkUtils.i(TAG, "userId : " + userId);

        EfunPlatform
                .getInstance()
                .efunBindAccount((Activity)myCtx, userId, new EfunKakaoBindListener() {
                    @Override
                    public void onBindResult(boolean isBind) {
                        UniSdkUtils.i(TAG, "onBindResult : "+isBind);

                        if (isBind) {
                            loginDone(101);
                        } else {
                            loginDone(102);
                        }
                    }
                });
    }

    /**
     * Maps mLoginType to a numeric auth type: "kakao" gives 13, "guest" gives 2. Any other value,
     * including null before the first login, falls back to SdkBase. equals is called on the
     * literal, so a null field does not throw.
     */
    @Override
    public int getAuthType() {

        if ("kakao".equals(mLoginType)) {
            return 13;
        }
        if ("guest".equals(mLoginType)) {
            return 2;
        }

        return super.getAuthType();
    }

    /**
     * Uses the same mapping as getAuthType but returns the name string, falling back to SdkBase
     * for unknown or null types.
     */
    @Override
    public String getAuthTypeName() {
        if ("kakao".equals(mLoginType)) {
            return "kakao";
        }
        if ("guest".equals(mLoginType)) {
            return "guest";
        }

        return super.getAuthTypeName();
    }

    /**
     * With no login this returns the literal "not_login", whereas getLoginUid returns an empty
     * string.
     */
    @Override
    public String getLoginSession() {
        return hasLogin()?getPropStr("SESSION"):"not_login";
    }

    @Override
    public String getLoginUid() {
        return hasLogin()?getPropStr("UIN"):"";
    }

    /**
     * Collects the account id, server, level, role and server name from the properties, passes the
     * order id as the remark, and starts a purchase. The listener sets status 2 on wallet success
     * or 3 on error, then returns the same order object through checkOrderDone.
     */
    @Override
    public void checkOrder(final OrderInfo order) {
        UniSdkUtils.i(TAG, "begin checkOrder ... ");
        String userId = getPropStr("UIN");
        UniSdkUtils.i(TAG, "userId : " + userId);
        String serverCode = getPropStr("USERINFO_HOSTID");
        UniSdkUtils.i(TAG, "serverCode : " + serverCode);
        String efunLevel = getPropStr("USERINFO_GRADE");
        UniSdkUtils.i(TAG, "efunLevel : " + efunLevel);
        String efunRole = getPropStr("USERINFO_NAME");
        UniSdkUtils.i(TAG, "efunRole : " + efunRole);
        String remark = order.getOrderId();
        UniSdkUtils.i(TAG, "remark : " + remark);
        String roleId = getPropStr("USERINFO_UID");
        UniSdkUtils.i(TAG, "roleId : " + roleId);
        String serverName = getPropStr("USERINFO_HOSTNAME");
        UniSdkUtils.i(TAG, "serverName : " + serverName);
        // Prefers the product id mapped to this channel's name in the order's SDK pid map. It
        // falls back to getProductId() when no mapping exists or the mapped id is empty; for
        // example, pids {"efun_common_kr": ""} yields getProductId().
        String skuPayId = (String) order.getSdkPids().get(getChannel());
        if (TextUtils.isEmpty(skuPayId)) {
            skuPayId = order.getProductId();
        }
        UniSdkUtils.i(TAG, "skuPayId : " + skuPayId);

        EfunReportListener reportListener = new EfunReportListener() {
            @Override
            public void efunWallet(String efunOrderId, String orderId, String s2, String s3, String s4, String s5, String s6, String s7) {
                UniSdkUtils.i(TAG, "onPaySuccess");
                order.setOrderStatus(2);
                checkOrderDone(order);
            }

            @Override
            public void efunError() {
                UniSdkUtils.i(TAG, "onPayFailure");
                order.setOrderStatus(3);
                checkOrderDone(order);
            }
        };

        EfunPlatform
                .getInstance()
                .efunGooglePay((Activity)myCtx, userId, serverCode, efunLevel, efunRole, remark, roleId, serverName, skuPayId, reportListener);
    }

    @Override
    public void logout() {

    }

    /**
     * Opens the user center for the stored UIN. Any action other than CANCEL is treated as leaving
     * the account: properties are cleared and logoutDone(0) fires. Closing with CANCEL leaves the
     * session as it was.
     */
    @Override
    public void openManager() {
        UniSdkUtils.i(TAG, "begin openManager ... ");
        String userId = getPropStr("UIN");
        UniSdkUtils.i(TAG, "userId : " + userId);
        EfunPlatform.getInstance().efunUserCenter((Activity)myCtx, userId, new EfunKakaoUserCenterListener() {
            @Override
            public void onActionResult(EfunKakaoUserCenterListener.EfunUserCenterAction efunUserCenterAction) {
                UniSdkUtils.i(TAG, "efunUserCenter onActionResult : " + efunUserCenterAction);
                if(efunUserCenterAction != EfunUserCenterAction.CANCEL) {
                    resetCommonProp();
                    logoutDone(0);
                }
            }
        });
    }

    /**
     * Invite shares (type "TYPE_INVITE") go to the invite call with server and role data and send
     * no shareFinished callback from here. All other shares report their outcome through
     * shareFinished.
     */
    @Override
    public void share(final ShareInfo shareInfo) {
        UniSdkUtils.i(TAG, "begin share : " + shareInfo.toString());
        // The description field serves as the share content id in both branches.
        String shareId = shareInfo.getDesc();
        UniSdkUtils.i(TAG, "shareId : " + shareId);

        if ("TYPE_INVITE".equals(shareInfo.getType())) {
            String userId = getPropStr("UIN");
            UniSdkUtils.i(TAG, "userId : " + userId);
            String serverCode = getPropStr("USERINFO_HOSTID");
            UniSdkUtils.i(TAG, "serverCode : " + serverCode);
            String serverName = getPropStr("USERINFO_HOSTNAME");
            UniSdkUtils.i(TAG, "serverName : " + serverName);
            String roleName = getPropStr("USERINFO_NAME");
            UniSdkUtils.i(TAG, "roleName : " + roleName);
            String roleId = getPropStr("USERINFO_UID");
            UniSdkUtils.i(TAG, "roleId : " + roleId);

            Map<String, String> args = new HashMap<String, String>();
            // The recipient field of ShareInfo supplies the invite code, substituted under the
            // ${invitecode} placeholder key.
            args.put("${invitecode}", shareInfo.getToUser());
            EfunPlatform.getInstance().efunKakaoInvite((Activity)myCtx, userId, serverCode, serverName, roleId, roleName, args);
        } else {
            // FACEBOOK is the default; only share channel 110 switches to KAKAO, so every other
            // channel value shares as FACEBOOK.
            Constant.ShareType type = Constant.ShareType.FACEBOOK;
            if (shareInfo.getShareChannel() == 110){
                type = Constant.ShareType.KAKAO;
            }
            String shareUrl = shareInfo.getLink();
            Bitmap bitmap = shareInfo.getShareBitmap();
            EfunPlatform.getInstance().efunShare((Activity)myCtx, type, shareId, bitmap, shareUrl, new EfunKakaoSendMessageListener() {
                @Override
                public void onSuccess() {
                    UniSdkUtils.i(TAG, "share onSuccess");

                    shareFinished(true);
                }

                @Override
                public void onFail(int errorCode) {
                    UniSdkUtils.i(TAG, "share onFail");
                    shareFinished(false);
                }
            });
        }
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getSDKVersion() {
        return SDK_VERSION;
    }

    @Override
    protected String getUniSDKVersion() {
        return "1.0";
    }

    @Override
    public void upLoadUserInfo() {

    }

    /**
     * Platform teardown for this Activity runs before the base-class exit logic.
     */
    @Override
    public void exit() {
        UniSdkUtils.i(TAG, "exit ======");

        EfunPlatform
                .getInstance().onDestroy((Activity)myCtx);
        super.exit();
    }
    /**
     * Expects a JSON object whose methodId selects an action. "efunCustomerService" opens customer
     * service with the VIP level, and "efunSocial" opens the social page with USERINFO_CAPABILITY
     * as the score. A missing methodId becomes "" through optString and, like any other value,
     * does nothing. Malformed JSON is caught and only its stack trace is printed. Example:
     * {"methodId":"efunSocial"} takes the second branch.
     */
    @Override
    public void extendFunc(String property) {
        UniSdkUtils.i(TAG, "extendFunc : " + property);
        try {
            JSONObject params = new JSONObject(property);
            String methodId = params.optString("methodId");
            if ("efunCustomerService".equals(methodId)) {
                String userId = getPropStr("UIN");
                UniSdkUtils.i(TAG, "userId : " + userId);
                String serverCode = getPropStr("USERINFO_HOSTID");
                UniSdkUtils.i(TAG, "serverCode : " + serverCode);
                String efunRole = getPropStr("USERINFO_NAME");
                UniSdkUtils.i(TAG, "efunRole : " + efunRole);
                String roleId = getPropStr("USERINFO_UID");
                UniSdkUtils.i(TAG, "roleId : " + roleId);
                String efunViplvl = getPropStr("USERINFO_VIP");
                UniSdkUtils.i(TAG, "efunViplvl : " + efunViplvl);

                EfunPlatform.getInstance().efunCustomerService((Activity) myCtx, userId,
                        serverCode, roleId, efunRole, efunViplvl);
            } else if ("efunSocial".equals(methodId)) {
                String userId = getPropStr("UIN");
                UniSdkUtils.i(TAG, "userId : " + userId);
                String serverCode = getPropStr("USERINFO_HOSTID");
                UniSdkUtils.i(TAG, "serverCode : " + serverCode);
                String score = getPropStr("USERINFO_CAPABILITY");
                UniSdkUtils.i(TAG, "score : " + score);
                String roleName = getPropStr("USERINFO_NAME");
                UniSdkUtils.i(TAG, "roleName : " + roleName);
                String roleId = getPropStr("USERINFO_UID");
                UniSdkUtils.i(TAG, "roleId : " + roleId);
                String serverName = getPropStr("USERINFO_HOSTNAME");
                UniSdkUtils.i(TAG, "serverName : " + serverName);

                EfunPlatform.getInstance().efunSocial((Activity) myCtx, userId, serverCode,
                        serverName, roleId, roleName, score);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the event name and the raw JSON string unchanged, together with the current
     * account, server, role id, role name and level.
     */
    @Override
    protected void trackCustomEvent(String key, String property) {
        UniSdkUtils.i(TAG, "trackCustomEvent : ");
        UniSdkUtils.i(TAG, "eventName : " + key);
        UniSdkUtils.i(TAG, "json : " + property);

        String userId = getPropStr("UIN");
        UniSdkUtils.i(TAG, "userId : " + userId);
        String serverCode = getPropStr("USERINFO_HOSTID");
        UniSdkUtils.i(TAG, "serverCode : " + serverCode);
        String score = getPropStr("USERINFO_CAPABILITY");
        UniSdkUtils.i(TAG, "score : " + score);
        String roleName = getPropStr("USERINFO_NAME");
        UniSdkUtils.i(TAG, "roleName : " + roleName);
        String roleId = getPropStr("USERINFO_UID");
        UniSdkUtils.i(TAG, "roleId : " + roleId);
        String serverName = getPropStr("USERINFO_HOSTNAME");
        UniSdkUtils.i(TAG, "serverName : " + serverName);
        String roleLevel = getPropStr("USERINFO_GRADE");
        UniSdkUtils.i(TAG, "roleLevel : " + roleLevel);

        // The Bundle passed to the tracking call is always new and empty.
        Bundle bundle = new Bundle();
        EfunPlatform.getInstance().efunTrackingEvent((Activity)myCtx, key,
                property, userId, serverCode, roleId, roleName, roleLevel, bundle);
    }

    /**
     * A failed resume from the platform is treated as a lost session: common properties are
     * cleared and logoutDone(0) is reported. A successful resume changes nothing.
     */
    @Override
    public void sdkOnResume() {
        EfunPlatform.getInstance().onResume((Activity)myCtx, new EfunResumeCallback() {
            @Override
            public void onResumeFinish(boolean isSuccess) {
                if (!isSuccess) {
                    resetCommonProp();
                    logoutDone(0);
                }
            }
        });
    }

    @Override
    public void sdkOnPause() {
        // The platform call is skipped when there is no context; otherwise myCtx must still be an
        // Activity for the cast.
        if (myCtx != null) {
            EfunPlatform.getInstance().onPause((Activity)myCtx);
        }
    }

    @Override
    public void sdkOnStop() {
        if (myCtx != null) {
            EfunPlatform.getInstance().onStop((Activity)myCtx);
        }
    }

    @Override
    public void sdkOnActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is filtered here, so the results of every request made from this
        // Activity reach the platform.
        EfunPlatform.getInstance()
                .onActivityResult((Activity)myCtx, requestCode, resultCode, data);
    }
}
