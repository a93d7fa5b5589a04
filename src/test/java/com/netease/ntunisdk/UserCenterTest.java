/*
 * Checks the user center dialog that openManager shows: the id text and the icon, which loads
 * asynchronously, and logout and unregister, which act only after the alert's ok. It also covers
 * close, role switch, and cancelUnregister's answer before and after login. The tests read
 * loginDone and logoutDone from the host list, and assertLoggedOut checks the shared end state
 * after one login and one logout.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.krui.inter.EfunManager;
import com.talnora.server.EfunServerStandIn;
import com.teltarix.KGLocalPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserCenterTest extends HostTestBase {

    /**
     * Both callbacks must appear in order, with UIN cleared and hasLogin false.
     */
    private void assertLoggedOut() {
        assertEquals(Arrays.asList("loginDone 0", "logoutDone 0"), host);
        assertNull(sdk.getPropStr("UIN"));
        assertFalse(sdk.hasLogin());
    }

    @Test
    public void userCenterShowsThePlayerAndLogsOutOnlyWhenConfirmed() {
        login();
        sdk.openManager();
        // The id line formats the player id into kakao_usercenter_id; the icon check waits for a
        // decoded bitmap one pixel wide.
        Dialog center = awaitDialogWith("usercenter_userid");
        assertEquals(String.format(string("kakao_usercenter_id"), "test-player-kakao-1"),
                ((TextView) center.findViewById(id("usercenter_userid"))).getText().toString());
        ImageView icon = center.findViewById(id("usercenter_icon"));
        await(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 1);
        // Cancel leaves the center open with no logout. The retry clicks the button on the
        // still-open center, and ok then logs out, closes the center and clears the current
        // player.
        click("kakao_logout");
        click("kakao_alert_cancel");
        assertTrue(center.isShowing());
        assertEquals(Arrays.asList("loginDone 0"), host);
        center.findViewById(id("kakao_logout")).performClick();
        click("kakao_alert_ok");
        awaitHost("logoutDone 0");
        assertFalse(center.isShowing());
        assertNull(KGLocalPlayer.getCurrentPlayer());
        assertLoggedOut();
    }

    @Test
    public void unregisterAppliesRemovalOnTheServerThenLogsOut() {
        login();
        sdk.openManager();
        Dialog center = awaitDialogWith("kakao_unregister");
        // Cancel sends no kakao_applyRemove. After ok the request carries the user id mapped from
        // the player id, and a logout follows.
        click("kakao_unregister");
        click("kakao_alert_cancel");
        assertTrue(center.isShowing());
        assertNull(EfunServerStandIn.getLastParams("kakao_applyRemove"));
        center.findViewById(id("kakao_unregister")).performClick();
        click("kakao_alert_ok");
        awaitHost("logoutDone 0");
        assertEquals(EfunServerStandIn.userIdOf("test-player-kakao-1"), EfunServerStandIn.getLastParams("kakao_applyRemove").get("userId"));
        assertNull(KGLocalPlayer.getCurrentPlayer());
        assertLoggedOut();
    }

    @Test
    public void closeDoesNothingSwitchRoleLogsOutAndNoPlayerOpensNothing() {
        // Without a login, openManager shows no dialog. After login, close dismisses the center
        // with no logout, while switch role logs out.
        sdk.openManager();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        login();
        sdk.openManager();
        click("usercenter_close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("loginDone 0"), host);
        sdk.openManager();
        click("kakao_switch_role");
        assertLoggedOut();
    }

    @Test
    public void cancelUnregisterIsTrueOnlyWhenTheServerAccepts() {
        // Before login the answer is false. After login it is true, and the request carries the
        // UIN as userId.
        List<Boolean> results = new ArrayList<>();
        EfunManager.init().cancelUnregister(activity, results::add);
        await(() -> results.size() == 1);
        login();
        EfunManager.init().cancelUnregister(activity, results::add);
        await(() -> results.size() == 2);
        assertEquals(Arrays.asList(false, true), results);
        assertEquals(sdk.getPropStr("UIN"), EfunServerStandIn.getLastParams("kakao_cancelRemove").get("userId"));
    }
}
