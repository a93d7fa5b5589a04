// Stand-in for the UniSDK host: base class of a channel plug-in (props, features, login state, listeners).
package com.netease.ntunisdk.base;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host gives a channel and what it calls on it. The game sets its listeners, then calls the
 * channel's public methods; the channel reports back through loginDone, logoutDone, checkOrderDone and
 * shareFinished.
 */
public abstract class SdkBase {

    private static final String TAG = "UniSDK Base";

    protected Context myCtx;

    private final Map<String, String> props = new HashMap<String, String>();
    private final Map<String, Boolean> features = new HashMap<String, Boolean>();
    private final Map<String, String> jfSauth = new HashMap<String, String>();
    private int loginStat;

    private OnLoginDoneListener loginListener;
    private OnLogoutDoneListener logoutListener;
    private OnOrderCheckListener orderListener;
    private OnShareListener shareListener;

    public SdkBase(Context ctx) {
        this.myCtx = ctx;
    }

    public abstract void init(OnFinishInitListener listener);

    public abstract void login();

    public abstract void logout();

    public abstract void guestBind();

    public abstract void checkOrder(OrderInfo order);

    public abstract void openManager();

    public abstract void share(ShareInfo shareInfo);

    public abstract String getChannel();

    public abstract String getSDKVersion();

    protected abstract String getUniSDKVersion();

    public abstract void upLoadUserInfo();

    public abstract void extendFunc(String property);

    public abstract String getLoginSession();

    public abstract String getLoginUid();

    public abstract void sdkOnResume();

    public abstract void sdkOnPause();

    public abstract void sdkOnStop();

    public abstract void sdkOnActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void trackCustomEvent(String key, String property);

    /**
     * The game's entry for a custom event; hands it to the channel.
     */
    public void trackEvent(String key, String property) {
        trackCustomEvent(key, property);
    }

    public int getAuthType() {
        return 0;
    }

    public String getAuthTypeName() {
        return "";
    }

    public void exit() {
        UniSdkUtils.i(TAG, "exit");
    }

    public void setFeature(String name, boolean value) {
        features.put(name, value);
    }

    public void setPropStr(String key, String value) {
        props.put(key, value);
    }

    public String getPropStr(String key) {
        return props.get(key);
    }

    /**
     * Keeps a value of the auth data; an existing value is replaced only when {@code overwrite} is true.
     */
    public void setJFSauth(String key, String value, boolean overwrite) {
        if (overwrite || !jfSauth.containsKey(key)) {
            jfSauth.put(key, value);
        }
    }

    public String getJFSauth(String key) {
        return jfSauth.get(key);
    }

    public void setLoginStat(int stat) {
        loginStat = stat;
    }

    public boolean hasLogin() {
        return loginStat > 0;
    }

    /**
     * Clears the login props and the login state.
     */
    public void resetCommonProp() {
        props.remove("UIN");
        props.remove("SESSION");
        props.remove("TIMESTAMP");
        props.remove("ThirdPlateId");
        loginStat = 0;
    }

    public void setLoginListener(OnLoginDoneListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(OnLogoutDoneListener listener) {
        logoutListener = listener;
    }

    public void setOrderListener(OnOrderCheckListener listener) {
        orderListener = listener;
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    public void loginDone(int code) {
        UniSdkUtils.i(TAG, "loginDone: " + code);
        if (loginListener != null) {
            loginListener.loginDone(code);
        }
    }

    public void logoutDone(int code) {
        UniSdkUtils.i(TAG, "logoutDone: " + code);
        if (logoutListener != null) {
            logoutListener.logoutDone(code);
        }
    }

    public void checkOrderDone(OrderInfo order) {
        UniSdkUtils.i(TAG, "checkOrderDone: " + order.getOrderId() + " status " + order.getOrderStatus());
        if (orderListener != null) {
            orderListener.orderCheckDone(order);
        }
    }

    public void shareFinished(boolean success) {
        UniSdkUtils.i(TAG, "shareFinished: " + success);
        if (shareListener != null) {
            shareListener.onShareFinished(success);
        }
    }
}
