// Stand-in for Google billing: the result of a purchase.
package com.talnora.googlepay.bean;

/**
 * Whether the purchase was paid and (when paid) the Efun and store order ids.
 */
public class EfunBaseWalletBean {

    private final boolean purchaseSuccess;
    private final String efunOrderId;
    private final String orderId;

    public EfunBaseWalletBean(boolean purchaseSuccess, String efunOrderId, String orderId) {
        this.purchaseSuccess = purchaseSuccess;
        this.efunOrderId = efunOrderId;
        this.orderId = orderId;
    }

    public boolean isPurchaseSuccess() {
        return purchaseSuccess;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
