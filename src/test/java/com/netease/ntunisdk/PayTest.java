/*
 * Checks the plug-in's purchase flow. checkOrder shows a confirm dialog for the product, and
 * confirming starts BillingActivity with the role props as extras. Running that activity then
 * reports the order's status to the host. EfunWalletService.setTestPaid decides whether billing
 * ends paid or unpaid.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.ntunisdk.base.OrderInfo;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.os.google.BillingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class PayTest extends HostTestBase {

    @Test
    public void checkOrderConfirmsAndBillsTheChannelSkuUnpaidAsStatus3() {
        sdk.setPropStr("UIN", "u1");
        sdk.setPropStr("USERINFO_HOSTID", "s1");
        sdk.setPropStr("USERINFO_GRADE", "30");
        sdk.setPropStr("USERINFO_NAME", "hero");
        sdk.setPropStr("USERINFO_UID", "r1");
        OrderInfo order = order("kr.krqqh.1usd");
        // The channel SKU stored under efun_common_kr replaces the productId, so the dialog and
        // the billing use 5usd, not 1usd.
        order.getSdkPids().put("efun_common_kr", "kr.krqqh.5usd");
        sdk.checkOrder(order);
        assertShown("300", "5.00");
        clickText("확인");
        Intent billing = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        Bundle extras = billing.getExtras();
        // USERINFO_UID fills both creditId and roleId, and the order id goes out as remark.
        assertEquals(Arrays.asList("u1", "r1", "s1", "o1", "r1", "30", "hero", "kr.krqqh.5usd", "google"),
                Arrays.asList(extras.getString("userId"), extras.getString("creditId"),
                        extras.getString("serverCode"), extras.getString("remark"), extras.getString("roleId"),
                        extras.getString("level"), extras.getString("efunRole"), extras.getString("skuPayId"),
                        extras.getString("paystore")));
        // Building the started activity runs the billing; setTestPaid(false) from setUp makes it
        // end with status 3.
        Robolectric.buildActivity(BillingActivity.class, billing).setup();
        awaitHost("checkOrderDone 3");
        assertEquals(Collections.singletonList("checkOrderDone 3"), host);
        assertEquals(order, orders.get(0));
    }

    @Test
    public void paidCancelledAndUnknownProducts() {
        EfunWalletService.setTestPaid(true);
        sdk.checkOrder(order("kr.krqqh.1usd"));
        assertShown("60", "1.00");
        clickText("확인");
        Robolectric.buildActivity(BillingActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        awaitHost("checkOrderDone 2");

        sdk.checkOrder(order("kr.krqqh.100usd"));
        // Cancelling reports status 3 right away, without billing.
        clickText("취소");
        assertEquals(Arrays.asList("checkOrderDone 2", "checkOrderDone 3"), host);

        sdk.checkOrder(order("kr.krqqh.7usd"));
        // An unknown product and an empty productId show no dialog and send nothing to the host.
        sdk.checkOrder(order(""));
        idle();
        // The newest dialog is still the one cancelled above, now dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, host.size());
    }

    private static OrderInfo order(String productId) {
        OrderInfo order = new OrderInfo();
        order.setOrderId("o1");
        order.setProductId(productId);
        return order;
    }

    private static void assertShown(String... texts) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String text : texts) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches case-insensitive substrings, so the filter keeps only
            // views whose text equals the expected text exactly.
            dialog.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            assertTrue(text, found.stream().anyMatch(view -> text.contentEquals(((TextView) view).getText())));
        }
    }
}
