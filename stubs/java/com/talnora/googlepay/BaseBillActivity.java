// Stand-in for Google billing: the purchase activity; answers unpaid unless a test called setTestPaid(true).
package com.talnora.googlepay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the game's billing activity: onCreate calls initPay() then initGoogleOrderBean(), which starts the
 * purchase. When the result has been delivered, the activity finishes.
 */
public abstract class BaseBillActivity extends Activity {

    private static final String TAG = "efunBilling";
    private static final AtomicInteger orderCount = new AtomicInteger();

    private String payPreferredUrl;
    private String paySpareUrl;

    protected abstract GoogleOrderBean initGoogleOrderBean();

    protected abstract WebOrderBean initWebOrderBean();

    protected abstract void initPay();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPreferredUrl = EfunResConfiguration.getPayPreferredUrl(this);
        paySpareUrl = EfunResConfiguration.getPaySpareUrl(this);
        initPay();
        GoogleOrderBean order = initGoogleOrderBean();
        EfunLogUtil.logI(TAG, "order: " + order);
    }

    public void setPayPreferredUrl(String url) {
        payPreferredUrl = url;
    }

    public void setPaySpareUrl(String url) {
        paySpareUrl = url;
    }

    public String getPayPreferredUrl() {
        return payPreferredUrl;
    }

    public String getPaySpareUrl() {
        return paySpareUrl;
    }

    /**
     * Buys the SKU without a store dialog: unpaid, or paid with new order ids when a test set it so.
     */
    protected void startPurchaseWithoutDialog(String sku) {
        final EfunBaseWalletBean bean;
        if (EfunWalletService.isTestPaid()) {
            int n = orderCount.incrementAndGet();
            bean = new EfunBaseWalletBean(true, "EFUN" + System.currentTimeMillis() + n, "GPA.TEST-" + n);
        } else {
            bean = new EfunBaseWalletBean(false, null, null);
        }
        EfunLogUtil.logI(TAG, "purchase " + sku + " paid=" + bean.isPurchaseSuccess() + " payUrl=" + payPreferredUrl
                + " spare=" + paySpareUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EfunWalletService.getInstance().deliver(bean);
                finish();
            }
        });
    }
}
