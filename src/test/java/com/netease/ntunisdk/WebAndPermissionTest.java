/*
 * Exercises the web-page openers and the permission notice flows. Web tests take the Intent the
 * host activity started, build the target activity from it, and check the URL its WebView loaded.
 * Notice tests count callbacks in calls and check the efunPermissionDialog flag in Efun.db
 * preferences; once set, the flag makes later notices call back without showing, so tests clear it
 * to show one again. Popup tests set the server switch settings, which decide whether a page URL
 * exists and so whether anything shows.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.dialog.EfunDialogActivity;
import com.talnora.dialog.EfunPermissionDialog;
import com.talnora.krui.Fragment.EfunBindPhoneNumberActivity;
import com.talnora.krui.Fragment.login.base.EfunWebViewActivity;
import com.talnora.krui.inter.EfunManager;
import com.talnora.permission.popup.EfunPermissionPopupActivity;
import com.talnora.permission.popup.PermissionDialog;
import com.talnora.permission.popup.view.PermissionPopupView;
import com.talnora.permission.popup.view.PermissionPopupView.ConfirmPosition;
import com.talnora.permission.popup.view.PermissionPopupView.DisplayType;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.server.EfunServerStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

public class WebAndPermissionTest extends HostTestBase {

    /**
     * Base of the page URLs the server settings point at; tests append page names to it to build
     * expected URLs.
     */
    private static final String PAGE = "http://127.0.0.1:18231/page/";
    /**
     * Per test instance, so each test starts at 0 and expected counts accumulate across the steps
     * of a test.
     */
    private final AtomicInteger calls = new AtomicInteger();

    /**
     * Pops the next started intent and asserts its component class, so each call consumes one
     * start.
     */
    private Intent started(Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * First child of the content frame, the layout root of the page.
     */
    private static ViewGroup content(Activity page) {
        return (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Expects the WebView to be the parent's first child.
     */
    private static String loaded(ViewGroup parent) {
        return shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * False when the flag was never written.
     */
    private boolean noticeAnswered() {
        return activity.getSharedPreferences("Efun.db", 0).getBoolean("efunPermissionDialog", false);
    }

    /**
     * A log line under tag efun that contains the code is the only sign of a phone-bind answer
     * when no page opens.
     */
    private static void awaitPhoneAnswer(String code) {
        await(() -> ShadowLog.getLogsForTag("efun").stream().anyMatch(l -> l.msg.contains(code)));
    }

    @Test
    public void customerServiceOpensThePageWithUserRoleServerAndVip() {
        sdk.setPropStr("UIN", "u1");
        sdk.setPropStr("USERINFO_UID", "r7");
        sdk.setPropStr("USERINFO_NAME", "Hong Gil");
        sdk.setPropStr("USERINFO_HOSTID", "s2");
        sdk.setPropStr("USERINFO_VIP", "5");
        sdk.extendFunc("{\"methodId\":\"efunCustomerService\"}");
        Intent intent = started(EfunWebViewActivity.class);
        String url = PAGE + "customer.html?gameCode=qnyhkr&userId=u1&roleId=r7&roleName=Hong+Gil&serverCode=s2&vipLevel=5";
        assertEquals(url, intent.getStringExtra("otherURL"));
        Activity page = Robolectric.buildActivity(EfunWebViewActivity.class, intent).setup().get();
        assertEquals(url, loaded(content(page)));
    }

    @Test
    public void webPagesOpenOnTheirUrlWithServerAndRoleAndClose() {
        // The plain opener appends serverCode and roleId after ?, while the other-URL opener
        // appends them after & because its URL already has a query.
        EfunManager.init().efunOpenWebViewWithUrl(activity, "s1", "r1", PAGE + "phone.html");
        Activity phone = Robolectric.buildActivity(EfunBindPhoneNumberActivity.class,
                started(EfunBindPhoneNumberActivity.class)).setup().get();
        assertEquals(PAGE + "phone.html?serverCode=s1&roleId=r1", loaded(content(phone)));

        EfunManager.init().efunOpenWebViewWithOtherUrl(activity, "s1", "r1", PAGE + "event.html?a=1");
        Activity other = Robolectric.buildActivity(EfunWebViewActivity.class,
                started(EfunWebViewActivity.class)).setup().get();
        assertEquals(PAGE + "event.html?a=1&serverCode=s1&roleId=r1", loaded(content(other)));
        // The second child of the page root closes the page.
        content(other).getChildAt(1).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void phoneBindPageOpensOnlyWhenTheSwitchGivesAPhoneUrl() {
        // With an empty switch the bind answers 1001 and opens nothing.
        EfunServerStandIn.useSettings("{\"switch\":{}}");
        EfunManager.init().efunStartBindPhoneNumberActivityWebView(activity, "s1", "r1");
        awaitPhoneAnswer(":1001@");
        assertNull(shadowOf(activity).getNextStartedActivity());

        EfunServerStandIn.useSettings("{\"switch\":{\"application\":{\"popup\":{\"url\":\"" + PAGE + "p.html\"}}}}");
        String[] answer = new String[1];
        // The answer containing p.html confirms the new settings were read before the bind is
        // tried again; it then answers 1000 and still opens nothing.
        EfunManager.init().efunGetUrlWidthTypeName(activity, "application", p -> answer[0] = p.getResponse());
        await(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("p.html"));
        EfunManager.init().efunStartBindPhoneNumberActivityWebView(activity, "s1", "r1");
        awaitPhoneAnswer(":1000@");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the cached switch makes the next call read the reset settings instead of
        // reusing the popup-only ones.
        EfunServerStandIn.reset();
        EfunSwitchHelper.cleanUnifySwitch(activity);
        EfunManager.init().efunStartBindPhoneNumberActivityWebView(activity, "s1", "r1");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = started(EfunBindPhoneNumberActivity.class);
        assertEquals(PAGE + "phone.html", intent.getStringExtra("bindPhoneNumberUrl"));
        assertEquals("r1", intent.getStringExtra("roleId"));
    }

    @Test
    public void noticeDialogShowsOnceAndCallsBackOnConfirmOrBack() {
        // An empty message calls back at once and shows nothing. With a message, the callback
        // waits for Confirm, which also sets the flag, and after that a notice calls back
        // immediately without showing.
        EfunPermissionDialog.showDialg(activity, "Title", "", calls::incrementAndGet);
        assertEquals(1, calls.get());
        EfunPermissionDialog.showDialg(activity, "Title", "Notice", calls::incrementAndGet);
        assertEquals(1, calls.get());
        clickText("Confirm");
        assertEquals(2, calls.get());
        assertTrue(noticeAnswered());
        EfunPermissionDialog.showDialg(activity, "Title", "Notice", calls::incrementAndGet);
        assertEquals(3, calls.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clearing preferences shows the notice again, and the back key counts as an answer.
        activity.getSharedPreferences("Efun.db", 0).edit().clear().commit();
        EfunPermissionDialog.showDialg(activity, "Title", "Notice", calls::incrementAndGet);
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(4, calls.get());
        assertTrue(noticeAnswered());
    }

    @Test
    public void dialogActivityCallsOnlyTheNewestCallbackOnceOnConfirm() {
        // Two calls queue two intents and the first is discarded. Only the newest callback runs,
        // once, on confirm and destroy; a count of 1 shows the 100 callback never ran.
        EfunPermissionDialog.showDialogActivity(activity, true, "Title", "Notice", () -> calls.addAndGet(100));
        EfunPermissionDialog.showDialogActivity(activity, true, "Title", "Notice", calls::incrementAndGet);
        started(EfunDialogActivity.class);
        ActivityController<EfunDialogActivity> page = Robolectric.buildActivity(EfunDialogActivity.class,
                started(EfunDialogActivity.class)).setup();
        assertEquals(0, calls.get());
        withText(page.get().getWindow().getDecorView(), "확인").performClick();
        page.destroy();
        assertEquals(1, calls.get());
        assertTrue(noticeAnswered());
    }

    @Test
    public void popWindowCallsBackOnceOnConfirmAndOnBack() {
        // Confirm calls back once and sets the flag. After clearing it, back on the content view
        // also calls back and dismisses the window.
        EfunPermissionDialog.showPopWindow(activity, null, false, "Title", "Notice", calls::incrementAndGet);
        withText(EfunPermissionDialog.popupWindow.getContentView(), "확인").performClick();
        idle();
        assertEquals(1, calls.get());
        assertTrue(noticeAnswered());

        activity.getSharedPreferences("Efun.db", 0).edit().clear().commit();
        EfunPermissionDialog.showPopWindow(activity, null, false, "Title", "Notice", calls::incrementAndGet);
        View content = EfunPermissionDialog.popupWindow.getContentView();
        idle();
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(2, calls.get());
        assertFalse(EfunPermissionDialog.popupWindow.isShowing());
    }

    /** Robolectric's main looper parks instead of returning when a nested loop ends by a throw. */
    private boolean loopReturns(String message, Runnable onLooper) throws InterruptedException {
        // Runs showDialgOnUILoop on its own thread with a prepared looper, posting onLooper first
        // so it runs inside the nested loop. Join waits up to ten seconds, and the daemon flag
        // keeps a thread that never returns from holding up exit.
        boolean[] returned = new boolean[1];
        Thread caller = new Thread(() -> {
            Looper.prepare();
            new Handler(Looper.myLooper()).post(onLooper);
            EfunPermissionDialog.showDialgOnUILoop(activity, "Title", message);
            returned[0] = true;
        });
        caller.setDaemon(true);
        caller.start();
        caller.join(10000);
        return returned[0];
    }

    @Test
    public void loopDialogReturnsAfterConfirmAndSaveMessageSkipsEveryNotice() throws InterruptedException {
        // An empty message returns with no dialog; with a message, the negative button ends the
        // loop and dismisses the dialog.
        assertTrue(loopReturns("", () -> { }));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(loopReturns("Notice", () -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // saveMessage marks the notice answered. The loop then returns at once, and all three
        // entry points call back without a new dialog or a started activity.
        EfunPermissionDialog.saveMessage(activity);
        assertTrue(loopReturns("Notice", () -> { }));
        EfunPermissionDialog.showDialg(activity, "Title", "Notice", calls::incrementAndGet);
        EfunPermissionDialog.showDialogActivity(activity, false, "Title", "Notice", calls::incrementAndGet);
        EfunPermissionDialog.showPopWindow(activity, null, false, "Title", "Notice", calls::incrementAndGet);
        assertEquals(3, calls.get());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void permissionPopupDialogShowsTheSwitchPageOnceAndFinishesOnce() {
        // The dialog form loads the permission page and calls back only on confirm. A second
        // request calls back at once, and the latest dialog is still the first one.
        PermissionDialog.popupPermissionDialog(activity, ConfirmPosition.CENTER, DisplayType.DIALOG, calls::incrementAndGet);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        PermissionPopupView view = (PermissionPopupView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(PAGE + "permission.html", loaded(view));
        assertEquals(0, calls.get());
        view.getConfirm().performClick();
        idle();
        assertEquals(1, calls.get());

        PermissionDialog.popupPermissionDialog(activity, ConfirmPosition.CENTER, DisplayType.DIALOG, calls::incrementAndGet);
        assertEquals(2, calls.get());
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void permissionPopupActivityFinishesOnConfirmWithOneOnFinish() {
        // The intent carries the page URL and the confirm position. Confirm finishes the page, and
        // the callback has run once by destroy.
        PermissionDialog.popupPermissionDialog(activity, ConfirmPosition.LIFT, DisplayType.ACTIVITY, calls::incrementAndGet);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = started(EfunPermissionPopupActivity.class);
        assertEquals(PAGE + "permission.html", intent.getStringExtra("url"));
        assertEquals(ConfirmPosition.LIFT, intent.getSerializableExtra("position"));
        ActivityController<EfunPermissionPopupActivity> page =
                Robolectric.buildActivity(EfunPermissionPopupActivity.class, intent).setup();
        ((PermissionPopupView) content(page.get())).getConfirm().performClick();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        assertEquals(1, calls.get());
    }

    @Test
    public void permissionPopupFinishesAtOnceWithoutAPopupUrl() {
        // No switch, only a phone URL, or an empty popup URL: none gives a usable popup URL.
        // Clearing the cached switch each round makes each setting apply, so every round calls
        // back once with no dialog or activity.
        String[] settings = {"{\"switch\":{}}", "{\"switch\":{\"application\":{\"phone\":{\"url\":\"x\"}}}}",
                "{\"switch\":{\"application\":{\"popup\":{\"url\":\"\"}}}}"};
        for (int i = 0; i < settings.length; i++) {
            EfunServerStandIn.useSettings(settings[i]);
            EfunSwitchHelper.cleanUnifySwitch(activity);
            PermissionDialog.popupPermissionDialog(activity, calls::incrementAndGet);
            int expected = i + 1;
            await(() -> calls.get() == expected);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
