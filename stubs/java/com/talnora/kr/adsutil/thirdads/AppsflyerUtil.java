// Stand-in for the AppsFlyer SDK bridge: logs and records its calls in ThirdAdsRecorder.
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * AppsFlyer start and events.
 */
public class AppsflyerUtil {

    public static void startAds(Context context) {
        ThirdAdsRecorder.record("AppsflyerUtil.startAds");
    }

    public static void trackingWithEvent(Context context, String parentEvent, String event, String userId,
                                         String serverCode, String roleId, String roleName, String level) {
        ThirdAdsRecorder.record("AppsflyerUtil.trackingWithEvent", parentEvent, event, userId, serverCode, roleId,
                roleName, level);
    }
}
