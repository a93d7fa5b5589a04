// Stand-in for the third-party ad SDKs: the shared record of the calls their bridges received.
package com.talnora.kr.adsutil.thirdads;

import com.talnora.core.tools.EfunLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each call is logged and kept as "Class.method(arg1, arg2, ...)", e.g.
 * "AppsflyerUtil.trackingWithEvent(next_day_login, next_day_login, , , , , )".
 */
public class ThirdAdsRecorder {

    private static final List<String> calls = new ArrayList<String>();

    static synchronized void record(String call, Object... args) {
        String entry = call + "(" + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ")) + ")";
        EfunLogUtil.logI("thirdAds", entry);
        calls.add(entry);
    }

    /**
     * For tests: the recorded calls, oldest first.
     */
    public static synchronized List<String> getCalls() {
        return new ArrayList<String>(calls);
    }

    public static synchronized void clear() {
        calls.clear();
    }
}
