/*
 * Drives the plug-in's login and guest-bind flows through their dialogs and checks what the host
 * hears, the props the plug-in sets and the parameters EfunServerStandIn recorded. Player data is
 * switched per step with usePlayers and server answers with useSettings, so each test walks a
 * sequence of outcomes. The network test runs main-looper tasks one at a time and counts login
 * result log lines to see how often a login restarts.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.inter.EfunManager;
import com.talnora.os.entrance.EfunPlatform;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.server.EfunServerStandIn;
import com.teltarix.KGIdpProfile;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class LoginTest extends HostTestBase {

    /**
     * Has no closing brace, so callers append more top-level entries, such as a connectCode, and
     * close the object themselves.
     */
    private static final String GUEST_ONLY = "{\"players\":[{\"playerId\":\"test-player-guest-1\",\"idp\":\"Guest\"}]";

    /**
     * Clears host first, so the assertion proves this login produced exactly one line; notice says
     * whether the notice dialog appears and must be closed.
     */
    private void loginAgain(String line, boolean notice) {
        host.clear();
        sdk.login();
        if (notice) {
            clickText("닫기");
        }
        awaitHost(line);
        assertEquals(Arrays.asList(line), host);
    }

    /**
     * Follows the same pattern for guestBind; button names the alert button to press, or is null
     * when no alert is expected.
     */
    private void bind(String button, String line) {
        host.clear();
        sdk.guestBind();
        if (button != null) {
            click(button);
        }
        awaitHost(line);
        assertEquals(Arrays.asList(line), host);
    }

    @Test
    public void loginGivesPropsAndTheNoticeWallAfterItGetsTheLoginValues() {
        login();
        String uid = EfunServerStandIn.userIdOf("test-player-kakao-1");
        assertEquals(uid, sdk.getPropStr("UIN"));
        assertEquals("test-player-kakao-1", sdk.getPropStr("ThirdPlateId"));
        assertEquals("kakao", EfunServerStandIn.getLastParams("login_third").get("thirdPlate"));
        assertTrue(sdk.getPropStr("TIMESTAMP").matches("\\d+"));
        // The TIMESTAMP prop must match the timestamp from getJFSauth, and the notice request
        // below must carry that same timestamp and the session as its sign.
        assertEquals(sdk.getPropStr("TIMESTAMP"), sdk.getJFSauth("timestamp"));
        assertNotNull(sdk.getPropStr("SESSION"));
        assertEquals(EfunDatabase.getSimpleString(activity, "Efun.db", "EFUN_LOGIN_SIGN"), sdk.getPropStr("SESSION"));
        Map<String, String> notice = EfunServerStandIn.getLastParams("notice");
        assertEquals("false", notice.get("isSystemNotice"));
        assertEquals(uid, notice.get("userId"));
        assertEquals(sdk.getPropStr("TIMESTAMP"), notice.get("timestamp"));
        assertEquals(sdk.getPropStr("SESSION"), notice.get("sign"));
        assertEquals(13, sdk.getAuthType());
        assertEquals("kakao", sdk.getAuthTypeName());
        assertEquals(sdk.getPropStr("SESSION"), sdk.getLoginSession());
        assertEquals(uid, sdk.getLoginUid());
    }

    @Test
    public void declinedTermsAndFailedLoginsResetPropsAndGiveLoginDone10() {
        sdk.login();
        clickText("닫기");
        click("kakao_protocal_close");
        awaitHost("loginDone 10");
        login();
        // Each failure comes after a successful login, so the reset of UIN and SESSION checked
        // below can be seen.
        usePlayers("{\"loginCode\":9001}");
        loginAgain("loginDone 10", true);
        assertNull(sdk.getPropStr("UIN"));
        assertNull(sdk.getPropStr("SESSION"));
        assertEquals("not_login", sdk.getLoginSession());
        assertEquals("", sdk.getLoginUid());
        usePlayers("{\"loginCode\":500}");
        loginAgain("loginDone 10", true);
        usePlayers("{}");
        // This failure comes from the Efun account answer, not from Kakao: the players are back to
        // the default, and this login shows no notice.
        EfunServerStandIn.useSettings("{\"accounts\":[{\"playerId\":\"test-player-kakao-1\",\"code\":\"1002\"}]}");
        loginAgain("loginDone 10", false);
    }

    private static long loginResults() {
        // Counts Kakao login attempts by their log line under the efunkakao tag.
        return ShadowLog.getLogsForTag("efunkakao").stream().filter(log -> log.msg.startsWith("kako login result")).count();
    }

    /** Runs main looper tasks one at a time, so that a login that restarts without end cannot hang the test. */
    private static void runTasksUntil(BooleanSupplier condition) {
        // Runs at most 100 tasks, so the loop ends even if the condition never holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void networkErrorRestartsTheLoginThreeTimesInARow() {
        usePlayers("{\"loginCode\":1001}");
        List<LoginParameters> done = new ArrayList<>();
        EfunPlatform.getInstance().loginWithIdpCode(activity, KGIdpProfile.KGIdpCode.Guest,
                (success, parameters, player) -> done.add(parameters));
        awaitDialogWith("user_terms_btn").findViewById(id("user_terms_btn")).performClick();
        ShadowDialog.getLatestDialog().findViewById(id("personal_info_btn")).performClick();
        // Stops right after the first failed result, before further queued tasks run, so the
        // player data can be switched back.
        runTasksUntil(() -> loginResults() > 0);
        usePlayers("{}");
        await(() -> !done.isEmpty());
        assertEquals("guest", done.get(0).getLoginType());
        assertFalse(EfunManager.init().efunIsKakaoUser(activity));
        // The counts are cumulative over the test: 3 here, then 7 after four more attempts that
        // end in null parameters, then 11 after four more that end in loginDone 10.
        assertEquals(3, loginResults());

        usePlayers("{\"loginCode\":1001}");
        EfunPlatform.getInstance().loginWithIdpCode(activity, KGIdpProfile.KGIdpCode.Guest,
                (success, parameters, player) -> done.add(parameters));
        runTasksUntil(() -> done.size() == 2);
        assertNull(done.get(1));
        assertEquals(7, loginResults());

        usePlayers("{\"loginCode\":2004}");
        sdk.login();
        await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "닫기") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "닫기").performClick();
        runTasksUntil(() -> !host.isEmpty());
        assertEquals(Arrays.asList("loginDone 10"), host);
        assertEquals(11, loginResults());
    }

    @Test
    public void guestBindGives101OnlyForAConfirmedConnectedGuest() {
        usePlayers(GUEST_ONLY + ",\"connectCode\":4000}");
        login();
        assertEquals(2, sdk.getAuthType());
        assertEquals("guest", sdk.getAuthTypeName());
        // With connectCode 4000 in the player data, both cancel and ok give 102. Without it, ok
        // gives 101, and a second bind shows no alert and gives 102.
        bind("kakao_alert_cancel", "loginDone 102");
        bind("kakao_alert_ok", "loginDone 102");
        usePlayers(GUEST_ONLY + "}");
        bind("kakao_alert_ok", "loginDone 101");
        bind(null, "loginDone 102");
    }

    @Test
    public void restartGameListenerGetsTheNextFinishedLogin() {
        List<LoginParameters> heard = new ArrayList<>();
        EfunManager.init().efunRestarGame(activity, heard::add);
        try {
            login();
        } finally {
            // Sits in finally, so the listener is removed even when login fails.
            EfunManager.init().efunRestarGame(activity, null);
        }
        assertEquals(1, heard.size());
        assertEquals(sdk.getPropStr("UIN"), heard.get(0).getUserId());
    }

    @Test
    public void kakaoUserOnlyAfterAKakaoLogin() {
        assertFalse(EfunManager.init().efunIsKakaoUser(activity));
        login();
        // efunIsKakaoUser turns true only after the Kakao login; the network test shows that a
        // guest login leaves it false.
        assertTrue(EfunManager.init().efunIsKakaoUser(activity));
    }
}
