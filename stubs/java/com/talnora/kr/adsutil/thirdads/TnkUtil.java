// Stand-in for the Tnk SDK bridge: logs and records its calls in ThirdAdsRecorder.
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * Tnk start.
 */
public class TnkUtil {

    public static void startAds(Context context) {
        ThirdAdsRecorder.record("TnkUtil.startAds");
    }
}
