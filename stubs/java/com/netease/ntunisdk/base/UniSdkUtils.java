// Stand-in for the UniSDK host: its log helper, writing to android.util.Log.
package com.netease.ntunisdk.base;

import android.util.Log;

/**
 * Log helper of the host.
 */
public class UniSdkUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
