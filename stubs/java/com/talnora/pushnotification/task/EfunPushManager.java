// Stand-in for the Efun push service: keeps the push configuration and records that push was started.
package com.talnora.pushnotification.task;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

/**
 * Configured by fluent setters, then startPush. The getters are for tests.
 */
public class EfunPushManager {

    private static final EfunPushManager instance = new EfunPushManager();

    private String gameCode;
    private String preUrl;
    private String spareUrl;
    private String pushConfigDomain;
    private String pushConfigExtra;
    private String appPlatform;
    private String notifitionIcon;
    private int startCount;

    public static EfunPushManager getInstance() {
        return instance;
    }

    public EfunPushManager setGameCode(Context context, String gameCode) {
        this.gameCode = gameCode;
        return this;
    }

    public EfunPushManager setPreUrl(Context context, String preUrl) {
        this.preUrl = preUrl;
        return this;
    }

    public EfunPushManager setSpareUrl(Context context, String spareUrl) {
        this.spareUrl = spareUrl;
        return this;
    }

    public EfunPushManager setPushConfig(Context context, String domain, String extra) {
        this.pushConfigDomain = domain;
        this.pushConfigExtra = extra;
        return this;
    }

    public EfunPushManager setAppPlatform(Context context, String appPlatform) {
        this.appPlatform = appPlatform;
        return this;
    }

    public EfunPushManager setNotifitionIcon(Context context, String iconName) {
        this.notifitionIcon = iconName;
        return this;
    }

    public synchronized void startPush(Context context) {
        startCount++;
        EfunLogUtil.logI("efunPush", "startPush gameCode=" + gameCode + " preUrl=" + preUrl + " spareUrl=" + spareUrl
                + " config=" + pushConfigDomain + " platform=" + appPlatform + " icon=" + notifitionIcon);
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getPreUrl() {
        return preUrl;
    }

    /**
     * How many times push was started since the last reset.
     */
    public synchronized int getStartCount() {
        return startCount;
    }

    public synchronized void reset() {
        gameCode = preUrl = spareUrl = pushConfigDomain = pushConfigExtra = appPlatform = notifitionIcon = null;
        startCount = 0;
    }
}
