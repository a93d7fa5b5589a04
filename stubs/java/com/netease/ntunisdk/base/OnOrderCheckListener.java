// Stand-in for the UniSDK host: the game's listener for finished orders.
package com.netease.ntunisdk.base;

/**
 * Receives {@link SdkBase#checkOrderDone(OrderInfo)}.
 */
public interface OnOrderCheckListener {
    void orderCheckDone(OrderInfo order);
}
