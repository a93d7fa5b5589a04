// Stand-in for the UniSDK host: the game's listener for logouts.
package com.netease.ntunisdk.base;

/**
 * Receives {@link SdkBase#logoutDone(int)}.
 */
public interface OnLogoutDoneListener {
    void logoutDone(int code);
}
