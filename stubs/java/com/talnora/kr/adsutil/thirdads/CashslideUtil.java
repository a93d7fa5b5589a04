// Stand-in for the Cashslide SDK bridge: logs and records its calls in ThirdAdsRecorder.
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * Cashslide start.
 */
public class CashslideUtil {

    public static void startAds(Context context) {
        ThirdAdsRecorder.record("CashslideUtil.startAds");
    }
}
