// Replacement of the KakaoLink library: builds the app button's action for Android or iOS.
package com.kakao.kakaolink;

/**
 * Start with createAndroidActionInfoBuilder() or createiOSActionInfoBuilder().
 */
public class AppActionInfoBuilder {

    private final String os;
    private String executeParam;
    private String marketParam;

    private AppActionInfoBuilder(String os) {
        this.os = os;
    }

    public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
        return new AppActionInfoBuilder("android");
    }

    public static AppActionInfoBuilder createiOSActionInfoBuilder() {
        return new AppActionInfoBuilder("ios");
    }

    public AppActionInfoBuilder setExecuteParam(String executeParam) {
        this.executeParam = executeParam;
        return this;
    }

    public AppActionInfoBuilder setMarketParam(String marketParam) {
        this.marketParam = marketParam;
        return this;
    }

    public AppActionInfo build() {
        return new AppActionInfo(os, executeParam, marketParam);
    }
}
