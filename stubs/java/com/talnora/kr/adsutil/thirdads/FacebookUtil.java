// Stand-in for the Facebook ads SDK bridge: logs and records its calls in ThirdAdsRecorder.
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * Facebook ads start and events.
 */
public class FacebookUtil {

    public static void startAds(Context context) {
        ThirdAdsRecorder.record("FacebookUtil.startAds");
    }

    public static void trackingWithEvent(Context context, String parentEvent, String event, String userId,
                                         String serverCode, String roleId, String roleName, String level) {
        ThirdAdsRecorder.record("FacebookUtil.trackingWithEvent", parentEvent, event, userId, serverCode, roleId,
                roleName, level);
    }
}
