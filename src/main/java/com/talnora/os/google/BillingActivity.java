/*
 * Runs a store purchase for one product whose ID, along with the buyer's user, server and role
 * details, arrives in the launching intent's extras. It fills in the hooks of BaseBillActivity.
 * onCreate sets up a fullscreen, title-less, landscape window. initGoogleOrderBean copies the
 * extras into a GoogleOrderBean and also starts the purchase of the "skuPayId" extra without a
 * dialog. initWebOrderBean supplies no web order, and initPay sets the preferred and spare payment
 * URLs from the dynamic URL bean when one exists.
 */
package com.talnora.os.google;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;

public class BillingActivity extends BaseBillActivity {
    /**
     * 商品ID
     */
    public static final String SKU_PAY_01 = "kr.krqqh.1usd";
    public static final String SKU_PAY_JJ_DL = "kr.krqqh.10usd.dljj";
    public static final String SKU_PAY_02 = "kr.krqqh.5usd";
    public static final String SKU_PAY_MC_01 = "kr.krqqh.6usd.mc";
    public static final String SKU_PAY_WC_01 = "kr.krqqh.2usd.wc";
    public static final String SKU_PAY_03 = "kr.krqqh.15usd";
    public static final String SKU_PAY_04 = "kr.krqqh.20usd";
    public static final String SKU_PAY_JJ_CZ = "kr.krqqh.30usd.czjj";
    public static final String SKU_PAY_05 = "kr.krqqh.50usd";
    public static final String SKU_PAY_06 = "kr.krqqh.100usd";


    /**
     * 要购买的商品ID
     */
    private String skuPayId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

    }

    /**
     * Builds the order from intent extras and, before returning it, starts the purchase itself, so
     * calling this hook has the side effect of launching the buy flow.
     */
    @Override
    protected GoogleOrderBean initGoogleOrderBean() {

        EfunLogUtil.logI("initOrderBean");
        //目前方法里面用到的参数
        Bundle bundle = getIntent().getExtras();

        GoogleOrderBean orderBean = new GoogleOrderBean();
        orderBean.setUserId(bundle.getString("userId"));//useId
        orderBean.setCreditId(bundle.getString("creditId"));//creditId
        orderBean.setServerCode(bundle.getString("serverCode"));//服务器编号
        orderBean.setRemark(bundle.getString("remark"));//remark
        orderBean.setEfunRole(bundle.getString("efunRole"));//角色名称
        orderBean.setRoleId(bundle.getString("roleId"));//角色id

        // The role level is read from the extra key "level", which differs from the setter's name.
        orderBean.setEfunLevel(bundle.getString("level"));//角色等级

        EfunLogUtil.logI("orderBean初始化完成");

        skuPayId = getIntent().getExtras().getString("skuPayId");
        // The SKU is trimmed before use, so " kr.krqqh.5usd " from the caller is bought as
        // "kr.krqqh.5usd".
        startPurchaseWithoutDialog(skuPayId.trim());

        return orderBean;
    }


    /**
     * Returns no web order bean; only the store order from initGoogleOrderBean is built here.
     */
    @Override
    protected WebOrderBean initWebOrderBean() {
        return null;
    }

    @Override
    protected void initPay() {
        UrlBean urlBeans = EfunDynamicUrl
                .getUrlBean(this);
        // When no URL bean is available, both payment URLs are left unset by this method.
        if (urlBeans != null) {
            setPayPreferredUrl(urlBeans.getEfunPayPreferredUrl());
            setPaySpareUrl(urlBeans.getEfunPaySpareUrl());
        }

    }

}
