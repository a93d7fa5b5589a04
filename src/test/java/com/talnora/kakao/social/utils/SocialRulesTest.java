/*
 * Robolectric tests that pin down the rules the social code depends on: how the entity parser
 * treats empty, null and malformed input and which gift and rank rows it keeps, how the
 * per-receiver share cooldown reads stored times from shared preferences, and when the bitmap
 * scaler scales a picture or keeps it.
 */
package com.talnora.kakao.social.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.talnora.kakao.social.task.bean.InviteFindAllGiftsAndfriendsBean;
import com.talnora.kakao.social.task.bean.PresentFriendBean;
import com.talnora.kakao.social.task.bean.RankBillboardBean;
import com.talnora.krui.util.EfunKakaoBitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The parsing, ranking, cooldown and scaling rules that the share, invite and social jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SocialRulesTest {

    @Test
    public void parsersKeepWhatTheyReadAndAnswerNullOnlyWhereTheySaySo() {
        assertNull(EfunKakaoEntityParser.parseRankBillboardBean(""));
        assertNull(EfunKakaoEntityParser.parseInviteWriteFbFriendsBean(null));
        // The gift array holds one object and the bare number 7, and only the object is expected
        // to become a gift bean, so the size is 1.
        InviteFindAllGiftsAndfriendsBean gifts = EfunKakaoEntityParser.parseGiftEntity(
                "{\"code\":\"1000\",\"invitedCount\":\"2\",\"gifts\":[{\"rewardCode\":\"g1\",\"rewardConCount\":\"1\"},7]}");
        assertEquals("2", gifts.getInvitedCount());
        assertEquals(1, gifts.getGiftBeans().size());
        // Unparseable text still yields a bean with an empty gift list, not null.
        assertEquals(0, EfunKakaoEntityParser.parseGiftEntity("not json").getGiftBeans().size());
        RankBillboardBean board = EfunKakaoEntityParser.parseRankBillboardBean(
                "{\"limit\":\"2\",\"allData\":[{\"fbid\":\"a\",\"score2\":\"900\"},{\"fbid\":\"b\",\"score2\":\"1500\"},"
                        + "{\"fbid\":\"c\",\"score2\":\"\"}]}");
        ArrayList<PresentFriendBean> rows = board.getPresentFriendBeens();
        // Sorting and then reversing puts the highest score first: b with 1500, then a with 900,
        // and c's empty score sorts below both.
        Collections.sort(rows);
        Collections.reverse(rows);
        assertEquals("b,a,c", rows.get(0).getFbid() + "," + rows.get(1).getFbid() + "," + rows.get(2).getFbid());
    }

    @Test
    public void aShareWaitsOneMinutePerReceiver() {
        Application context = RuntimeEnvironment.getApplication();
        // A receiver with no saved share time counts as ready.
        assertTrue(EfunKakaoHelper.isMinutesPass(context, "friend-1"));
        EfunKakaoHelper.saveShareTime(context, "friend-1");
        assertFalse(EfunKakaoHelper.isMinutesPass(context, "friend-1"));
        assertTrue(EfunKakaoHelper.isMinutesPass(context, "friend-2"));
        // Sets friend-1's stored time in the Efun.db preferences to exactly 60 000 ms ago, so the
        // next check shows that a full minute already counts as passed.
        context.getSharedPreferences("Efun.db", 0).edit()
                .putLong("friend-1", System.currentTimeMillis() - 60 * 1000).commit();
        assertTrue(EfunKakaoHelper.isMinutesPass(context, "friend-1"));
    }

    @Test
    public void aWidePictureIsScaledToTheWantedWidthAndANarrowOneIsKept() {
        Application context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        // The source is 800 by 600 times the density, and scaling it to width 400 keeps the ratio:
        // 600d × 400 / 800d = 300.
        Bitmap wide = Bitmap.createBitmap((int) (800 * density), (int) (600 * density), Bitmap.Config.ARGB_8888);
        Bitmap scaled = EfunKakaoBitmapUtil.scaleBitmap(context, wide, 400);
        assertEquals(400, scaled.getWidth());
        assertEquals(300, scaled.getHeight());
        Bitmap narrow = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A picture narrower than the wanted width comes back as the same instance, not a copy.
        assertTrue(narrow == EfunKakaoBitmapUtil.scaleBitmap(context, narrow, 400));
    }
}
