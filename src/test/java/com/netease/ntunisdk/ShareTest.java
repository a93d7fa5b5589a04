/*
 * Checks sharing from the host's side. Channel 110 opens the Kakao share list dialog, channel 0
 * goes to Facebook, and the ShareInfo description carries the share id. Kakao tests log in a
 * player from usePlayers data, click row buttons, confirm alerts and read notices. They then
 * compare the host lines with the messages KGKakaoTalkMessage recorded as sent. Facebook tests set
 * EfunFacebookProxy's next answer and read its recorded calls.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.efun.EfunFacebookProxy;
import com.netease.ntunisdk.base.ShareInfo;
import com.talnora.kakao.social.adapter.EfunKakaoShareAdapter;
import com.talnora.krui.inter.EfunManager;
import com.teltarix.KGKakaoTalkMessage;

import epd.android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareTest extends HostTestBase {

    @Test
    public void kakaoShareSendsPerRowWithItsLimitsAndClosesWithTrue() {
        // remainingGroupMessageCount 1 lets one group chat message through, so the second group
        // chat below gets the limit notice.
        loginWith("{\"players\":[{\"playerId\":\"test-player-kakao-1\",\"idp\":\"Kakao\",\"nickname\":\"Me\","
                + "\"uuid\":\"test-uuid-kakao-1\",\"remainingGroupMessageCount\":1}]}");
        Dialog list = share(110, "1001", null);
        assertEquals(5, rows(list).getChildCount());
        // The row of TestFriendNoMessages starts with a button that is not clickable.
        assertFalse(button(list, "TestFriendNoMessages").isClickable());
        send(list, "TestFriendOne");
        send(list, "Test Group Chat A");
        // After a send, that row's button is no longer clickable.
        assertFalse(button(list, "TestFriendOne").isClickable());
        assertEquals(Arrays.asList("game test-uuid-friend-1 4001", "groupChat 900001 4002"), sent());

        button(list, "Test Group Chat B").performClick();
        assertEquals(string("kakao_group_limit_overtime"), notice());
        list.findViewById(id("kakao_share_close")).performClick();
        idle();
        // Closing the list is what reports shareFinished true; loginDone 0 is left over from
        // login().
        assertEquals(Arrays.asList("loginDone 0", "shareFinished true"), host);

        // A new list for the same share: sending to the same friend again right away shows the
        // one-minute notice and sends nothing, so the count stays 2.
        button(share(110, "1001", null), "TestFriendOne").performClick();
        assertEquals(string("kakao_share_limit_one_minute"), notice());
        assertEquals(2, sent().size());
    }

    @Test
    public void pictureShareGoesToFriendsOnlyScaledToWidth400() throws Exception {
        loginWith(null);
        // An 800x600 picture with share id 1002 lists three rows and is sent scaled by half to
        // 400x300, which keeps the 4:3 ratio.
        Dialog list = share(110, "1002", Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
        assertEquals(3, rows(list).getChildCount());
        send(list, "TestFriendTwo");
        assertEquals(Arrays.asList("game test-uuid-friend-2 4003 image"), sent());
        // shareBitmap is private in EfunKakaoShareAdapter, so reflection reads the picture the
        // adapter holds.
        Field picture = EfunKakaoShareAdapter.class.getDeclaredField("shareBitmap");
        picture.setAccessible(true);
        Bitmap sent = (Bitmap) picture.get(((RecyclerView) list.findViewById(id("kakao_share_list"))).getAdapter());
        assertEquals(400, sent.getWidth());
        assertEquals(300, sent.getHeight());
    }

    @Test
    public void kakaoShareFailsWithoutItsTemplateEntryOrAnyoneToShareWith() {
        loginWith(null);
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // Each case fails: no share id, an unknown id, 1002 without a picture, and 1001 with one.
        for (ShareInfo info : Arrays.asList(info(110, "", null), info(110, "9999", null), info(110, "1002", null),
                info(110, "1001", picture))) {
            shareAndAwaitAnswer(info);
        }
        usePlayers("{\"friends\":[],\"groupChats\":[]}");
        shareAndAwaitAnswer(info(110, "1001", null));
        // subList from 1 skips the loginDone 0 line; five failures give five false lines.
        assertEquals(Collections.nCopies(5, "shareFinished false"), host.subList(1, host.size()));
    }

    @Test
    public void guestPlayerGetsTheNoticeThenShareFails() {
        loginWith("{\"players\":[{\"playerId\":\"test-player-guest-1\",\"idp\":\"Guest\",\"uuid\":\"g1\"}]}");
        sdk.share(info(110, "1001", null));
        assertEquals(string("kakao_social_in_guest"), text(awaitDialogWith("kakao_alert_onebtn_ok")));
        // The share answer is held until the guest notice is closed, so only the login line is
        // there yet.
        assertEquals(1, host.size());
        click("kakao_alert_onebtn_ok");
        assertEquals(Arrays.asList("loginDone 0", "shareFinished false"), host);
    }

    @Test
    public void facebookShareHandsTheLinkToFacebook() {
        sdk.share(info(0, "1001", null));
        awaitHost("shareFinished true");
        // The Facebook channel hands the ShareInfo link to EfunFacebookProxy, and the host hears
        // true.
        assertEquals(Arrays.asList("link http://127.0.0.1:18231/page/share.html"), EfunFacebookProxy.getCalls());
    }

    @Test
    public void facebookAnswersMapToShareFinished() {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (String answer : Arrays.asList("cancel", "error")) {
            // The answer is set again before each share, once per call.
            EfunFacebookProxy.setNextAnswer(answer);
            sdk.share(info(0, "", null));
            EfunFacebookProxy.setNextAnswer(answer);
            sdk.share(info(0, "", photo));
        }
        await(() -> host.size() == 4);
        assertEquals(Collections.nCopies(4, "shareFinished false"), host);
        // Index 1 is the photo share from the first loop round, and its size is that of the bitmap
        // passed in.
        assertEquals("photo 300x200", EfunFacebookProxy.getCalls().get(1));
    }

    @Test
    public void kakaoLinkCarriesTextImageAndAppButtonOnlyWithADownloadText() {
        EfunManager.init().efunKakaoShareNoDownload(activity, "hello", "http://127.0.0.1:18231/page/a.png");
        // The Kakao link goes out as an activity start whose data is a kakaolink URI, read here
        // through its query parameters.
        Uri link = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("kakaolink", link.getScheme());
        assertEquals(Arrays.asList("hello", "http://127.0.0.1:18231/page/a.png", "800", "480"), Arrays.asList(
                link.getQueryParameter("text"), link.getQueryParameter("image"),
                link.getQueryParameter("imageWidth"), link.getQueryParameter("imageHeight")));
        // Without a download text there is no appButton parameter.
        assertNull(link.getQueryParameter("appButton"));

        EfunManager.init().efunKakaoShareWidthDownload(activity, "hi", "", "다운로드");
        link = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("hi", link.getQueryParameter("text"));
        // An empty image URL leaves out the image parameter.
        assertNull(link.getQueryParameter("image"));
        assertEquals("다운로드", link.getQueryParameter("appButton"));
    }

    private void loginWith(String players) {
        if (players != null) {
            usePlayers(players);
        }
        login();
    }

    /**
     * The description carries the share id, and every share uses the same link.
     */
    private ShareInfo info(int channel, String shareId, Bitmap bitmap) {
        ShareInfo info = new ShareInfo();
        info.setShareChannel(channel);
        info.setDesc(shareId);
        info.setLink("http://127.0.0.1:18231/page/share.html");
        info.setShareBitmap(bitmap);
        return info;
    }

    /**
     * Waits for any new host line, since the failure cases only need the count to grow.
     */
    private void shareAndAwaitAnswer(ShareInfo info) {
        int lines = host.size();
        sdk.share(info);
        await(() -> host.size() > lines);
    }

    private Dialog share(int channel, String shareId, Bitmap bitmap) {
        sdk.share(info(channel, shareId, bitmap));
        return awaitDialogWith("kakao_share_list");
    }

    private ViewGroup rows(Dialog list) {
        return rowsOf(list.findViewById(id("kakao_share_list")));
    }

    /**
     * Finds the row whose share_item_name shows name and returns its share_item_btn; the test
     * fails if no row matches.
     */
    private View button(Dialog list, String name) {
        ViewGroup rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(id("share_item_name"))).getText())) {
                return rows.getChildAt(i).findViewById(id("share_item_btn"));
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * A send is a row click, then the confirm alert, then the success notice, which is read and
     * closed.
     */
    private void send(Dialog list, String name) {
        button(list, name).performClick();
        click("kakao_alert_ok");
        assertEquals(string("kakao_share_success"), notice());
    }

    private String text(Dialog notice) {
        return ((TextView) notice.findViewById(id("kakao_alert_ontbtn_content"))).getText().toString();
    }

    /**
     * Reads the one-button notice's text, then closes it so the next notice can be awaited.
     */
    private String notice() {
        String text = text(awaitDialogWith("kakao_alert_onebtn_ok"));
        click("kakao_alert_onebtn_ok");
        return text;
    }

    private static List<String> sent() {
        List<String> sent = new ArrayList<>();
        for (KGKakaoTalkMessage.SentMessage message : KGKakaoTalkMessage.getSentMessages()) {
            // Each entry has kind, receiver and template id, plus "image" when the message had
            // one, for example game test-uuid-friend-1 4001.
            sent.add(message.getKind() + " " + message.getReceiver() + " " + message.getTemplateId()
                    + (message.hasImage() ? " image" : ""));
        }
        return sent;
    }
}
