// Replacement of the Efun core library's configuration: the game's settings, read from string resources.
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

public class EfunResConfiguration {

    public static String getGameCode(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunGameCode");
    }

    public static String getAppKey(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunAppKey");
    }

    public static String getAppPlatform(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunAppPlatform");
    }

    public static String getLanguage(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunLanguage");
    }

    public static String getGamePreferredUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunGamePreferredUrl");
    }

    public static String getGameSpareUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunGameSpareUrl");
    }

    public static String getLoginPreferredUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunLoginPreferredUrl");
    }

    public static String getLoginSpareUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunLoginSpareUrl");
    }

    public static String getAdsPreferredUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunAdsPreferredUrl");
    }

    public static String getAdsSpareUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunAdsSpareUrl");
    }

    public static String getPayPreferredUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunPayPreferredUrl");
    }

    public static String getPaySpareUrl(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunPaySpareUrl");
    }
}
