/*
 * Drives the social features through the sdk facade in Robolectric: the invite share dialog, the
 * social hub with its billboard, presents and message setting, and the hub's invite tab with its
 * gift list. Each test logs in with a role through loginWithRole and opens a dialog with share or
 * extendFunc. It then finds views by resource-id name in the newest showing dialog through find,
 * rows and texts. Finally it checks what reached KGKakaoTalkMessage and EfunServerStandIn. Dialogs
 * and lists fill asynchronously, so the helpers poll with await, and the row helpers read whatever
 * rows are bound at call time.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.ntunisdk.base.ShareInfo;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.control.EfunKakaoSocialControler;
import com.talnora.server.EfunServerStandIn;
import com.teltarix.KGKakaoTalkMessage;
import com.teltarix.KGSessionForCustomUI;

import epd.android.support.v7.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SocialTest extends HostTestBase {

    /**
     * Logs in and then sets the role properties the social calls read. Host id 9 later appears as
     * serverCode 9 in the recorded invite and as the S9 prefix in billboard scores. Capability
     * 1000 is the score shown for the player's own entry.
     */
    private void loginWithRole() {
        login();
        sdk.setPropStr("USERINFO_HOSTID", "9");
        sdk.setPropStr("USERINFO_HOSTNAME", "S9");
        sdk.setPropStr("USERINFO_UID", "role-me");
        sdk.setPropStr("USERINFO_NAME", "Me");
        sdk.setPropStr("USERINFO_CAPABILITY", "1000");
    }

    /**
     * Opens the invite list by sharing with type TYPE_INVITE; toUser carries the invite code,
     * which the tests later expect as the ${invitecode} message argument.
     */
    private void invite() {
        ShareInfo info = new ShareInfo();
        info.setType("TYPE_INVITE");
        info.setToUser("CODE42");
        sdk.share(info);
    }

    /** A view of the newest showing dialog that holds it; progress dialogs may have been shown after it. */
    private View find(String idName) {
        // Walks the shown dialogs from newest to oldest and skips dismissed ones, so a view left
        // in a closed dialog is never returned; null means no showing dialog holds that id.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id(idName)) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The await condition only yields a boolean, so the view is looked up again once it exists.
     */
    private View shown(String idName) {
        await(() -> find(idName) != null);
        return find(idName);
    }

    /**
     * Returns the rows currently bound under the group that rowsOf gives for the named list. When
     * no showing dialog holds the list, it returns an empty list rather than null.
     */
    private List<View> rows(String listIdName) {
        List<View> rows = new ArrayList<>();
        View list = find(listIdName);
        if (list != null) {
            ViewGroup group = rowsOf(list);
            for (int i = 0; i < group.getChildCount(); i++) {
                rows.add(group.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Waits for exactly count rows so that index is valid, then returns the named child of that
     * row; with count 3 and index 2 it is the third row's view.
     */
    private View awaitRow(String listIdName, int count, int index, String idName) {
        await(() -> rows(listIdName).size() == count);
        return rows(listIdName).get(index).findViewById(id(idName));
    }

    /**
     * Reads the named TextView from each row in row order, so the result can be compared against
     * an expected ordering.
     */
    private List<String> texts(String listIdName, String idName) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(listIdName)) {
            texts.add(((TextView) row.findViewById(id(idName))).getText().toString());
        }
        return texts;
    }

    private String text(String idName) {
        return ((TextView) shown(idName)).getText().toString();
    }

    /**
     * Tells button states apart by background: true only when the background was created from the
     * drawable resource of that name, such as the _unable variants used for disabled buttons.
     */
    private boolean looks(View view, String drawable) {
        return shadowOf(view.getBackground()).getCreatedFromResId()
                == EfunResourceUtil.findDrawableIdByName(activity, drawable);
    }

    private void awaitToast(String text) {
        // Only the latest toast is compared, so a toast with the same text shown earlier no longer
        // matches once a different one follows.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inviteSendsTheCodeRecordsItOnTheServerAndDisablesTheRow() {
        loginWithRole();
        invite();
        // Three invitable friends are listed and the third is disabled from the start, drawn with
        // the unable background.
        View iosOnly = awaitRow("kakao_share_list", 3, 2, "invite_item_btn");
        assertEquals(Arrays.asList("TestInvitableOne", "TestInvitableTwo", "TestInvitableIosOnly"),
                texts("kakao_share_list", "invite_item_name"));
        assertFalse(iosOnly.isClickable());
        assertTrue(looks(iosOnly, "kakao_button_invite_unable"));

        // The row button opens a confirm alert; idle lets it show before its ok is clicked, and
        // the one-button alert that follows marks the send as done.
        rows("kakao_share_list").get(0).findViewById(id("invite_item_btn")).performClick();
        idle();
        click("kakao_alert_ok");
        awaitDialogWith("kakao_alert_onebtn_ok");
        // The message goes to the friend's uuid with the invite template id from resources.
        // ${invitecode} is filled from the share's toUser and ${sender_name} from the logged-in
        // player.
        KGKakaoTalkMessage.SentMessage sent = KGKakaoTalkMessage.getSentMessages().get(0);
        assertEquals("test-uuid-invitable-1", sent.getReceiver());
        assertEquals(string("kakao_invite_templateid"), sent.getTemplateId());
        assertEquals("CODE42", sent.getArgs().get("${invitecode}"));
        assertEquals("TestKakaoPlayer", sent.getArgs().get("${sender_name}"));
        // The server records the sender's uuid as fbId, the invited uuid as friendfbids and the
        // role's host id as serverCode.
        Map<String, String> recorded = EfunServerStandIn.getLastParams("invite_writeFbFriends");
        assertEquals("test-uuid-kakao-1", recorded.get("fbId"));
        assertEquals("test-uuid-invitable-1", recorded.get("friendfbids"));
        assertEquals("9", recorded.get("serverCode"));
        // The row is fetched again after the send; its button is now unclickable with the unable
        // background.
        View sentButton = rows("kakao_share_list").get(0).findViewById(id("invite_item_btn"));
        assertFalse(sentButton.isClickable());
        assertTrue(looks(sentButton, "kakao_button_invite_unable"));

        click("kakao_alert_onebtn_ok");
        shown("kakao_share_close").performClick();
        idle();
        // Reopening reloads the list: the invited friend moves to the last row and stays disabled,
        // the new first row is clickable, and the host log gets no shareFinished entry.
        invite();
        View invited = awaitRow("kakao_share_list", 3, 2, "invite_item_btn");
        assertEquals("TestInvitableOne", texts("kakao_share_list", "invite_item_name").get(2));
        assertFalse(invited.isClickable());
        assertTrue(rows("kakao_share_list").get(0).findViewById(id("invite_item_btn")).isClickable());
        assertFalse(host.toString().contains("shareFinished"));
    }

    @Test
    public void inviteGivesAGuestTheNoticeOnly() {
        // A player whose idp is Guest gets only the guest notice in a one-button alert. Idle
        // drains pending work before the check that no invite_banding request reached the server.
        usePlayers("{\"players\":[{\"playerId\":\"test-player-guest-1\",\"idp\":\"Guest\",\"nickname\":\"G\","
                + "\"uuid\":\"test-uuid-guest-1\"}]}");
        loginWithRole();
        invite();
        assertEquals(string("kakao_social_in_guest"),
                ((TextView) awaitDialogWith("kakao_alert_ontbtn_content")
                        .findViewById(id("kakao_alert_ontbtn_content"))).getText().toString());
        idle();
        assertNull(EfunServerStandIn.getLastParams("invite_banding"));
    }

    @Test
    public void inviteToastsARefusedBind() {
        loginWithRole();
        // An empty UIN makes the bind refuse, so only the toast appears and the invite list never
        // opens.
        sdk.setPropStr("UIN", "");
        invite();
        awaitToast("사용자 정보가 없습니다.");
        assertNull(find("kakao_share_list"));
    }

    @Test
    public void socialHubRanksTheBillboardAndHandlesPresentsAndTheMessageSetting() {
        loginWithRole();
        // The hub lists four billboard rows sorted by score descending, 2100, 1500, 1000 and 900,
        // with the player's own entry third.
        sdk.extendFunc("{\"methodId\":\"efunSocial\"}");
        View last = awaitRow("kakao_leaderboard_list", 4, 3, "kakao_leaderboard_item_range");
        assertEquals(Arrays.asList("TestFriend  S2.2100", "TestFriend  S1.1500", "TestKakaoP  S9.1000",
                "TestFriend  S1.900"), texts("kakao_leaderboard_list", "kakao_leaderboard_item_score"));
        // The last range cell shows rank 4 and the top row uses the first-place background. The
        // header shows the third-place background because the player's 1000 ranks third.
        assertEquals("4", ((TextView) last).getText().toString());
        assertTrue(looks(rows("kakao_leaderboard_list").get(0).findViewById(id("kakao_leaderboard_item_range")),
                "kakao_list_cell_rank_no1"));
        assertEquals("TestKakaoPlayer  S9.1000", text("kakao_leaderboard_score"));
        assertTrue(looks(shown("kakao_leaderboard_range"), "kakao_list_cell_rank_no3"));

        // Each receive click shows one toast and disables its button. Afterward rows 0, 1 and 3
        // are disabled with the unable background; row 2, the player's own score, is not checked.
        rows("kakao_leaderboard_list").get(0).findViewById(id("kakao_leaderboard_item_receive")).performClick();
        await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(rows("kakao_leaderboard_list").get(0).findViewById(id("kakao_leaderboard_item_receive")).isClickable());
        rows("kakao_leaderboard_list").get(1).findViewById(id("kakao_leaderboard_item_receive")).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("선물을 받았습니다.", ShadowToast.getTextOfLatestToast());
        for (int row : new int[]{0, 1, 3}) {
            View receive = rows("kakao_leaderboard_list").get(row).findViewById(id("kakao_leaderboard_item_receive"));
            assertFalse(receive.isClickable());
            assertTrue(looks(receive, "kakao_button_gifts_receive_unable"));
        }

        // Sending a present needs the confirm alert. The button stays disabled with the
        // send_unable background even after notifyDataSetChanged rebinds the rows, so the state
        // survives a rebind.
        View send = rows("kakao_leaderboard_list").get(1).findViewById(id("kakao_leaderboard_item_send"));
        send.performClick();
        idle();
        click("kakao_alert_ok");
        awaitToast("선물을 보냈습니다.");
        assertFalse(send.isClickable());
        ((RecyclerView) find("kakao_leaderboard_list")).getAdapter().notifyDataSetChanged();
        send = rows("kakao_leaderboard_list").get(1).findViewById(id("kakao_leaderboard_item_send"));
        assertFalse(send.isClickable());
        assertTrue(looks(send, "kakao_button_gifts_send_unable"));
        // The present is recorded with the friend's uuid, and a game-kind message with the gift
        // template goes to that same friend.
        assertEquals("test-uuid-friend-1", EfunServerStandIn.getLastParams("rank_givingPresents").get("friendids"));
        KGKakaoTalkMessage.SentMessage gameMessage = KGKakaoTalkMessage.getSentMessages().get(0);
        assertEquals(Arrays.asList("game", "test-uuid-friend-1", string("kakao_gift_templateid")),
                Arrays.asList(gameMessage.getKind(), gameMessage.getReceiver(), gameMessage.getTemplateId()));

        // The message toggle starts unable and flips its background on each click.
        View message = shown("kakao_leaderboard_me_message");
        assertTrue(looks(message, "kakao_button_message_unable"));
        message.performClick();
        await(() -> looks(message, "kakao_button_message_enable"));
        message.performClick();
        await(() -> looks(message, "kakao_button_message_unable"));
        // Once the session is logged out, the allow-message call is expected to fail exactly once
        // with code 401.
        KGSessionForCustomUI.logout(activity, result -> { });
        List<Integer> failed = new ArrayList<>();
        EfunKakaoSocialControler.efunAllowMessageSetting(activity, new EfunKakaoSendMessageListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int code) {
                failed.add(code);
            }
        });
        await(() -> failed.size() == 1);
        assertEquals(401, (int) failed.get(0));
    }

    @Test
    public void socialInviteTabCountsASentInviteAndOpensItsGift() {
        loginWithRole();
        sdk.extendFunc("{\"methodId\":\"efunSocial\"}");
        // The invite tab starts with a count of 0, the first of three gifts not claimable, and the
        // third friend's invite button disabled.
        shown("kakao_invite").performClick();
        View firstGift = awaitRow("gift_list", 3, 0, "gift_receive");
        assertEquals(String.format(string("kakao_invite_total_count"), 0), text("kakao_invite_count"));
        assertFalse(firstGift.isClickable());
        View iosOnly = awaitRow("invite_list", 3, 2, "invite_item_btn");
        assertFalse(iosOnly.isClickable());

        // Inviting the first friend raises the count to 1. That makes the first gift claimable
        // while the second stays locked, and the invited row's button becomes disabled.
        rows("invite_list").get(0).findViewById(id("invite_item_btn")).performClick();
        idle();
        click("kakao_alert_ok");
        await(() -> String.format(string("kakao_invite_total_count"), 1).equals(text("kakao_invite_count")));
        assertEquals("test-uuid-invitable-1", KGKakaoTalkMessage.getSentMessages().get(0).getReceiver());
        View gift = rows("gift_list").get(0).findViewById(id("gift_receive"));
        assertTrue(gift.isClickable());
        assertTrue(looks(gift, "kakao_button_invite_gifts_receive"));
        assertFalse(rows("gift_list").get(1).findViewById(id("gift_receive")).isClickable());
        assertFalse(rows("invite_list").get(0).findViewById(id("invite_item_btn")).isClickable());
        // Claiming disables the gift and sends rewardCode invite_gift_1 to the server.
        gift.performClick();
        await(() -> !gift.isClickable());
        assertTrue(looks(gift, "kakao_button_invite_gifts_receive_unable"));
        assertEquals("invite_gift_1", EfunServerStandIn.getLastParams("invite_receivedGiftPackage").get("rewardCode"));

        // The help button loads the invite help page into a WebView shown in a dialog.
        shown("kakao_main_help").performClick();
        idle();
        assertEquals("http://127.0.0.1:18231/page/invite_help.html",
                shadowOf((android.webkit.WebView) shown("alert_webview")).getLastLoadedUrl());
    }

    @Test
    public void socialHubWithoutGameFriendsShowsThePlayerFirstWithAnEmptyList() {
        usePlayers("{\"friends\":[]}");
        loginWithRole();
        sdk.extendFunc("{\"methodId\":\"efunSocial\"}");
        // The adapter check matters: an empty list has zero rows both before and after loading, so
        // row count alone cannot tell when it is filled.
        await(() -> find("kakao_leaderboard_list") != null
                && ((epd.android.support.v7.widget.RecyclerView) find("kakao_leaderboard_list")).getAdapter() != null);
        // With no friends the player ranks 1 and the header still shows the own score, while the
        // billboard stays empty.
        assertEquals("1", text("kakao_leaderboard_range"));
        assertEquals("TestKakaoPlayer  S9.1000", text("kakao_leaderboard_score"));
        assertEquals(0, rows("kakao_leaderboard_list").size());
    }

    @Test
    public void socialHubOpensNothingWhenTheInviteControlIsOff() throws Exception {
        // Reads the server settings file relative to the working directory and removes only the
        // invite switch, leaving the rest unchanged.
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/efun-server.json")), "UTF-8"));
        settings.getJSONObject("switch").remove("invite");
        EfunServerStandIn.useSettings(settings.toString());
        loginWithRole();
        sdk.extendFunc("{\"methodId\":\"efunSocial\"}");
        // With the invite switch absent, the hub refuses with a toast. Idle then drains pending
        // work, and nothing opens and no invite_banding request is sent.
        awaitToast("switch not set: invite");
        idle();
        assertNull(find("kakao_leaderboard_list"));
        assertNull(EfunServerStandIn.getLastParams("invite_banding"));
    }
}
