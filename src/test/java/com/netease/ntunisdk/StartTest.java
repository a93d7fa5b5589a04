package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.kr.adsutil.thirdads.ThirdAdsRecorder;
import com.talnora.permission.popup.view.PermissionPopupView;
import com.talnora.pushnotification.task.EfunPushManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class StartTest extends HostTestBase {

    @Test
    public void initSetsUpAdsShowsThePermissionPopupOnceAndFinishes() {
        sdk.init(code -> host.add("finishInit " + code));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0) instanceof PermissionPopupView);
        PermissionPopupView popup = (PermissionPopupView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(host.isEmpty());
        popup.getConfirm().performClick();
        idle();
        assertEquals(Arrays.asList("finishInit 0"), host);
        assertTrue(ThirdAdsRecorder.getCalls().toString(), ThirdAdsRecorder.getCalls().contains("AppsflyerUtil.startAds()"));
        assertEquals(1, EfunPushManager.getInstance().getStartCount());
        await(() -> EfunDynamicUrl.getUrlBean(activity) != null);
        assertNotNull(EfunDynamicUrl.getUrlBean(activity).getEfunGamePreferredUrl());

        sdk.init(code -> host.add("finishInit again " + code));
        awaitHost("finishInit again 0");
    }

    @Test
    public void loginGivesTheHostItsProps() {
        login();
        assertEquals(13, sdk.getAuthType());
        assertEquals(sdk.getPropStr("UIN"), sdk.getLoginUid());
    }
}
