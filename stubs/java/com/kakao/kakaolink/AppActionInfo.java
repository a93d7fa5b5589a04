// Replacement of the KakaoLink library: what the app button does on one OS (execute and market params).
package com.kakao.kakaolink;

/**
 * Built by {@link AppActionInfoBuilder}.
 */
public class AppActionInfo {

    final String os;
    final String executeParam;
    final String marketParam;

    AppActionInfo(String os, String executeParam, String marketParam) {
        this.os = os;
        this.executeParam = executeParam;
        this.marketParam = marketParam;
    }
}
