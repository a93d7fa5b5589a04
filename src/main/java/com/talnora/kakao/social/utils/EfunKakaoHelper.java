/*
 * Static helpers that read the current Kakao player's uuid, build activity codes, and throttle
 * sharing. The throttle keeps a per-uuid timestamp in "Efun.db", which isMinutesPass checks
 * against a one-minute window.
 */
package com.talnora.kakao.social.utils;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.teltarix.KGLocalPlayer;

public class EfunKakaoHelper {
    public static String getCurrentPlayerUUID() {
        // The idp profile is read like a map, and its "uuid" entry is cast to String.
        return (String) KGLocalPlayer.getCurrentPlayer().getIdpProfile().get("uuid");
    }

    public static String getRankActivityCode(Context activity) {
        // The activity code is the game code with the kakao_leaderboard_activity_code string
        // resource appended; the invite variant below appends kakao_invite_activity_code instead.
        return EfunResConfiguration.getGameCode(activity) + EfunResourceUtil.findStringByName(activity, "kakao_leaderboard_activity_code");
    }

    public static String getInviteActivityCode(Context activity) {
        return EfunResConfiguration.getGameCode(activity) + EfunResourceUtil.findStringByName(activity, "kakao_invite_activity_code");
    }

    public static void saveShareTime(Context context, String uuid) {
        long time = System.currentTimeMillis();
        // Stores milliseconds since the epoch with the uuid as key, so a later save for the same
        // uuid replaces the earlier one.
        EfunDatabase.saveSimpleInfo(context, "Efun.db", uuid, time);
    }

    public static long getShareTime(Context context, String uuid) {
        return EfunDatabase.getSimpleLong(context, "Efun.db", uuid);
    }

    public static boolean isMinutesPass(Context context, String uuid) {
        long last = getShareTime(context, uuid);
        long now = System.currentTimeMillis();
        boolean result = false;
        EfunLogUtil.logI("efunkakao isMinutesPass", "分享唯一标识 --> " + uuid);
        EfunLogUtil.logI("efunkakao isMinutesPass", "上次分享时间 --> " + last);
        EfunLogUtil.logI("efunkakao isMinutesPass", "当前分享时间 --> " + now);
        // The result is true only once 60000 ms or more have passed. For example, last 1,000,000
        // and now 1,059,999 give false, while now 1,060,000 gives true. If the clock has moved
        // back, the difference is negative and the result is false.
        if (now - last < 60 * 1000) {
            EfunLogUtil.logI("efunkakao isMinutesPass", "距离上次分享少于一分钟");
        } else {
            EfunLogUtil.logI("efunkakao isMinutesPass", "距离上次分享超过一分钟");
            result = true;
        }
        return result;
    }

}
