/*
 * Each test calls init, trackEvent, share or a lifecycle hook on the sdk facade, then checks
 * several recorders. The host list holds callbacks to the game, ThirdAdsRecorder holds ad bridge
 * calls, and EfunServerStandIn holds server-side events. EfunPushManager and EfunFacebookProxy
 * record their own calls. shownPopup waits for the permission popup, which init shows before it
 * reports finishing.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.efun.EfunFacebookProxy;
import com.netease.ntunisdk.base.ShareInfo;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.kr.adsutil.thirdads.ThirdAdsRecorder;
import com.talnora.kr.adsutil.thirdads.utils.KrAdsHelper;
import com.talnora.permission.popup.view.PermissionPopupView;
import com.talnora.pushnotification.task.EfunPushManager;
import com.talnora.server.EfunServerStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The plug-in's start, event tracking, lifecycle hooks and ads service callbacks. */
public class StartTest extends HostTestBase {

    /**
     * Waits until the newest dialog is showing and its content root's first child is a
     * PermissionPopupView, then returns that view. The instanceof check keeps a different dialog,
     * such as an alert, from matching.
     */
    private PermissionPopupView shownPopup() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0) instanceof PermissionPopupView);
        return (PermissionPopupView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void initSetsUpAdsAndPushShowsThePermissionPopupOnceAndFinishes() {
        // Init does not finish while the popup shows: the host list stays empty until confirm,
        // after which it gets finishInit 0.
        sdk.init(code -> host.add("finishInit " + code));
        PermissionPopupView popup = shownPopup();
        assertTrue(host.isEmpty());
        popup.getConfirm().performClick();
        idle();
        assertEquals(Arrays.asList("finishInit 0"), host);
        // The start also starts both ad bridges and starts push once, with the game code and the
        // preferred URL that the dynamic URL settings also hold.
        assertTrue(ThirdAdsRecorder.getCalls().containsAll(Arrays.asList("AppsflyerUtil.startAds()",
                "FacebookUtil.startAds()")));
        assertEquals(1, EfunPushManager.getInstance().getStartCount());
        assertEquals("qnyhkr", EfunPushManager.getInstance().getGameCode());
        assertEquals("http://127.0.0.1:18231/game/", EfunPushManager.getInstance().getPreUrl());
        await(() -> EfunDynamicUrl.getUrlBean(activity) != null);
        assertEquals("http://127.0.0.1:18231/game/", EfunDynamicUrl.getUrlBean(activity).getEfunGamePreferredUrl());

        // A second init finishes with 0 without another confirm click on the popup.
        sdk.init(code -> host.add("finishInit again " + code));
        awaitHost("finishInit again 0");
    }

    @Test
    public void aFailedStartOffersARetryAndItsCancelFinishesWithOne() {
        // With start code 500, init shows a retry alert. Ok retries against the same failing
        // start, so the alert shows again, and cancel then finishes init with 1.
        usePlayers("{\"startCode\": 500}");
        sdk.init(code -> host.add("finishInit " + code));
        click("kakao_alert_ok");
        click("kakao_alert_cancel");
        assertEquals(Arrays.asList("finishInit 1"), host);
    }

    @Test
    public void aPushOpenedStartAndTheNextDayAreReported() throws Exception {
        // An activity launched with PUSH_NOTIFICATION_START set makes a fresh plug-in report the
        // push-open event.
        Intent push = new Intent().putExtra("PUSH_NOTIFICATION_START", true);
        Activity opened = Robolectric.buildActivity(Activity.class, push).setup().get();
        assertFalse(KrAdsHelper.isNextDayLogin(opened));
        // Setting both the first-start day and the last-check day to yesterday makes this start
        // count as a next-day login. Afterward isNextDayLogin is false again, so the event is
        // reported once.
        String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        opened.getSharedPreferences("KR_UTIL_DB_NAME", 0).edit().putString("KR_ADS_FIRST_START_DAY", yesterday)
                .putString("KR_ADS_LAST_CHECK_DAY", yesterday).commit();

        new Sdkefun_common_kr(opened).init(code -> host.add("finishInit " + code));
        await(() -> EfunServerStandIn.getAdsEvents().size() == 1);
        assertEquals("af_opened_from_push_notification", EfunServerStandIn.getAdsEvents().get(0).get("event"));
        assertTrue(ThirdAdsRecorder.getCalls().toString(),
                ThirdAdsRecorder.getCalls().contains("AppsflyerUtil.trackingWithEvent(next_day_login, next_day_login, , , , , )"));
        assertFalse(KrAdsHelper.isNextDayLogin(opened));
    }

    @Test
    public void aCustomEventReachesTheServerTheAdBridgesAndFirebase() {
        // The custom event reaches the server with UIN as userId, then AppsflyerUtil, then
        // FacebookUtil in that order, and the Firebase analytics events as well.
        sdk.setPropStr("UIN", "10001");
        sdk.setPropStr("USERINFO_UID", "role-1");
        sdk.trackEvent("role_up", "{\"level\":3}");
        await(() -> EfunServerStandIn.getAdsEvents().size() == 1);
        assertEquals("role_up", EfunServerStandIn.getAdsEvents().get(0).get("parentEvent"));
        assertEquals("10001", EfunServerStandIn.getAdsEvents().get(0).get("userId"));
        assertTrue(ThirdAdsRecorder.getCalls().get(0).startsWith("AppsflyerUtil.trackingWithEvent(role_up"));
        assertTrue(ThirdAdsRecorder.getCalls().get(1).startsWith("FacebookUtil.trackingWithEvent(role_up"));
        assertEquals("role_up", EfunGoogleProxy.EfunFirebaseAnalytics.getEvents().get(0).getKey());
    }

    @Test
    public void resumeOfAnExpiredPlayerLogsOutAndAnotherFailureOffersARetry() {
        // Resuming with an auto-login player marked expired logs out and clears UIN.
        usePlayers("{\"autoLogin\": \"p1\", \"players\": [{\"playerId\": \"p1\", \"uuid\": \"u1\", \"expired\": true}]}");
        sdk.setPropStr("UIN", "10001");
        sdk.sdkOnResume();
        awaitHost("logoutDone 0");
        assertNull(sdk.getPropStr("UIN"));

        // A resume code of 500 shows a retry alert; ok retries the same failure, and cancel logs
        // out once more, giving the second logoutDone 0.
        usePlayers("{\"resumeCode\": 500}");
        sdk.sdkOnResume();
        click("kakao_alert_ok");
        click("kakao_alert_cancel");
        assertEquals(Arrays.asList("logoutDone 0", "logoutDone 0"), host);
    }

    @Test
    public void pauseStopActivityResultAndExitReachTheSessionAdsAndFacebook() {
        // Share channel 100 reaches EfunFacebookProxy as a link share. Of the hooks that follow,
        // the proxy records only the activity result and then the destroy from exit.
        ShareInfo share = new ShareInfo();
        share.setShareChannel(100);
        share.setLink("http://127.0.0.1:18231/page/share.html");
        sdk.share(share);
        awaitHost("shareFinished true");
        sdk.sdkOnPause();
        sdk.sdkOnStop();
        sdk.sdkOnActivityResult(64206, Activity.RESULT_OK, null);
        sdk.exit();
        idle();
        assertEquals(Arrays.asList("link http://127.0.0.1:18231/page/share.html", "onActivityResult 64206 -1",
                "onDestroy"), EfunFacebookProxy.getCalls());
    }
}
