// Stand-in for the Firebase ads bridge: logs and records its calls in ThirdAdsRecorder.
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;
import android.os.Bundle;

/**
 * Firebase events; the bundle (may be null) is recorded as its text.
 */
public class FirebaseUtil {

    public static void trackingWithEvent(Context context, String parentEvent, String event, String userId,
                                         String serverCode, String roleId, String roleName, String level,
                                         Bundle bundle) {
        ThirdAdsRecorder.record("FirebaseUtil.trackingWithEvent", parentEvent, event, userId, serverCode, roleId,
                roleName, level, bundle);
    }
}
