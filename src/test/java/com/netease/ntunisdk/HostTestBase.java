/*
 * Sets up a fresh host for each Robolectric test. It resets the recorded state of the proxies,
 * recorders and services the plug-in talks to, and starts a KGSession with no logged-in player. It
 * then creates Sdkefun_common_kr on a new Activity and turns its listener calls into text lines.
 * Tests drive the plug-in's dialogs through click, clickText and awaitDialogWith, which find views
 * by resource name or shown text. Background work becomes visible only after the main looper runs,
 * so await polls the looper against a condition with a time limit.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.efun.EfunFacebookProxy;
import com.netease.ntunisdk.base.OrderInfo;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.kr.adsutil.thirdads.ThirdAdsRecorder;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.pushnotification.task.EfunPushManager;
import com.talnora.server.EfunServerStandIn;
import com.teltarix.KGResult;
import com.teltarix.KGResultCallback;
import com.teltarix.KGSession;
import com.teltarix.KGSessionForCustomUI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests: a game Activity, the plug-in created with it, and what the host receives
 * (finishInit, loginDone, logoutDone, checkOrderDone, shareFinished) as lines in {@link #host}. The Efun server
 * stand-in runs for all tests; each test starts from the default stand-in data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

    protected Activity activity;
    protected Sdkefun_common_kr sdk;
    /**
     * Gets one line per listener call, in call order; tests compare whole lists, so the lines from
     * login() stay here unless cleared.
     */
    protected final List<String> host = new ArrayList<>();
    /**
     * Keeps every OrderInfo the order listener got, so tests can compare it with the one they
     * passed in.
     */
    protected final List<OrderInfo> orders = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        EfunServerStandIn.start();
    }

    @Before
    public void setUpHost() {
        // Cleared before KGSession.start below, so the session reads the default player data and
        // not a file set by usePlayers in an earlier test.
        System.clearProperty("kakaogame.players");
        EfunServerStandIn.reset();
        ThirdAdsRecorder.clear();
        EfunGoogleProxy.EfunFirebaseAnalytics.clear();
        EfunPushManager.getInstance().reset();
        EfunFacebookProxy.reset();
        EfunWalletService.setTestPaid(false);
        // Uses a new Activity for each test; setup() runs it through its create, start and resume
        // steps.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        KGSession.start(activity, null);
        EfunSwitchHelper.cleanUnifySwitch(activity);
        // Logs out with a no-op callback before the plug-in exists, so no player carries over from
        // an earlier test; idle() then runs the posted result.
        KGSessionForCustomUI.logout(activity, new KGResultCallback<Void>() {
            @Override
            public void onResult(KGResult<Void> result) {
            }
        });
        idle();
        sdk = new Sdkefun_common_kr(activity);
        sdk.setLoginListener(code -> host.add("loginDone " + code));
        sdk.setLogoutListener(code -> host.add("logoutDone " + code));
        sdk.setShareListener(success -> host.add("shareFinished " + success));
        sdk.setOrderListener(order -> {
            orders.add(order);
            host.add("checkOrderDone " + order.getOrderStatus());
        });
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background commands post their results to it. */
    protected static void await(BooleanSupplier condition) {
        // Allows fifteen seconds of wall time; past that the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The pause gives background threads time to post their results before the next
                // idle().
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void awaitHost(String line) {
        await(() -> host.contains(line));
    }

    /** The newest dialog on screen, once it holds a view of that id name. */
    protected Dialog awaitDialogWith(String idName) {
        // Looks up the id once, outside the lambda. The dialog must also be showing, so an earlier
        // dismissed dialog never matches.
        int id = id(idName);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view of the newest dialog that holds it, and lets the main looper run. */
    protected void click(String idName) {
        // Waits first for a showing dialog that has the view, so the click still works while the
        // dialog is being built.
        View view = awaitDialogWith(idName).findViewById(id(idName));
        view.performClick();
        idle();
    }

    protected int id(String name) {
        return EfunResourceUtil.findViewIdByName(activity, name);
    }

    protected String string(String name) {
        return EfunResourceUtil.findStringByName(activity, name);
    }

    /** Clicks the view that shows this text in the newest dialog that has one. */
    protected void clickText(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** The rows of a list: the RecyclerView holds a ScrollView whose LinearLayout holds one view a row. */
    protected static ViewGroup rowsOf(View list) {
        // Goes from the list to its child at index 0 (the ScrollView), then to that view's child
        // at index 0 (the LinearLayout), whose children are the rows; any other layout makes these
        // casts throw ClassCastException.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(0);
    }

    /**
     * Searches depth first from view, and the first TextView whose text equals text exactly wins;
     * contentEquals compares any CharSequence, including spanned text. Returns null when nothing
     * matches.
     */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in the first player of the stand-in data through the plug-in: the notice, the terms, Kakao. */
    protected void login() {
        // The order matters: the notice dialog is closed by its button text, then the terms dialog
        // must appear before both of its buttons are clicked; login ends when the host hears
        // loginDone 0.
        sdk.login();
        clickText("닫기");
        awaitDialogWith("user_terms_btn");
        click("user_terms_btn");
        click("personal_info_btn");
        awaitHost("loginDone 0");
    }

    /** Points the Kakao stand-in at a copy of its default data with these top-level entries changed, and reads it. */
    protected void usePlayers(String changes) {
        // Merges shallowly: each top-level key of changes replaces the whole entry in the default
        // file, so {"loginCode":9001} keeps the default players and {} gives the default data
        // unchanged.
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/kakaogame-players.json")),
                    StandardCharsets.UTF_8));
            JSONObject extra = new JSONObject(changes);
            for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, extra.get(key));
            }
            File file = File.createTempFile("kakaogame-players", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            // The system property tells the Kakao session where its data is; KGSession.start runs
            // again so the change is read now.
            System.setProperty("kakaogame.players", file.getPath());
            KGSession.start(activity, null);
        } catch (Exception e) {
            // Any read, parse or write error fails the test.
            throw new AssertionError(e);
        }
    }
}
