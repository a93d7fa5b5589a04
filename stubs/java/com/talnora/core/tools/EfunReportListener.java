// Replacement of the Efun core library's pay report callback: the result of a purchase.
package com.talnora.core.tools;

public interface EfunReportListener {

    void efunWallet(String efunOrderId, String orderId, String s2, String s3, String s4, String s5, String s6, String s7);

    void efunError();
}
