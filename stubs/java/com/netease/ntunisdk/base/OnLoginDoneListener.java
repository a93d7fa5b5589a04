// Stand-in for the UniSDK host: the game's listener for login results.
package com.netease.ntunisdk.base;

/**
 * Receives {@link SdkBase#loginDone(int)}.
 */
public interface OnLoginDoneListener {
    void loginDone(int code);
}
