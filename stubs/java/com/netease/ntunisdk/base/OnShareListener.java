// Stand-in for the UniSDK host: the game's listener for share results.
package com.netease.ntunisdk.base;

/**
 * Receives {@link SdkBase#shareFinished(boolean)}.
 */
public interface OnShareListener {
    void onShareFinished(boolean success);
}
