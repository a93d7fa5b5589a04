// Stand-in for the Adpopcorn (IGAW) SDK bridge: logs and records its calls in ThirdAdsRecorder.
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * Adpopcorn session create, resume and pause.
 */
public class PopcornUtil {

    public static void onCreateAdpopcorn(Context context) {
        ThirdAdsRecorder.record("PopcornUtil.onCreateAdpopcorn");
    }

    public static void onResumeAdpopcorn(Context context) {
        ThirdAdsRecorder.record("PopcornUtil.onResumeAdpopcorn");
    }

    public static void onPauseAdpopcorn() {
        ThirdAdsRecorder.record("PopcornUtil.onPauseAdpopcorn");
    }
}
