// Stand-in for the UniSDK host: an order the game asks the channel to pay.
package com.netease.ntunisdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Order id, product id, the channel SKUs (channel name to SKU) and the status the channel sets
 * (2 paid, 3 failed or cancelled).
 */
public class OrderInfo {

    private String orderId;
    private String productId;
    private final Map<String, String> sdkPids = new HashMap<String, String>();
    private int orderStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The live map of channel SKUs; the game puts its entries in it.
     */
    public Map<String, String> getSdkPids() {
        return sdkPids;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
