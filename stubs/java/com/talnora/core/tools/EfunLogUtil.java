// Replacement of the Efun core library's log helper: writes to android.util.Log under the tag "efun" or the given one.
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {

    private static final String TAG = "efun";

    public static void logI(String msg) {
        logI(TAG, msg);
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logE(String msg) {
        logE(TAG, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

}
