// Stand-in for the UniSDK host: how a channel reports the end of its init (0 success, 1 failure).
package com.netease.ntunisdk.base;

/**
 * Given by the game to {@link SdkBase#init}.
 */
public interface OnFinishInitListener {
    void finishInit(int code);
}
