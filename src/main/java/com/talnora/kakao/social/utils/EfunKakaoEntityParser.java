/*
 * Turns Kakao player and group chat lists into share entries, and turns JSON response text into
 * gift, invite and leaderboard beans. The JSON methods read each field with opt calls, so a
 * missing field gives an empty string or 0 rather than an error. A JSONException is printed, and
 * the bean is returned holding whatever had been set before the error. Two methods return null for
 * null or empty text, but parseGiftEntity always returns an object.
 */
package com.talnora.kakao.social.utils;

import android.text.TextUtils;

import com.talnora.kakao.social.entity.EfunShareEntity;
import com.talnora.kakao.social.task.bean.InviteFindAllGiftsAndfriendsBean;
import com.talnora.kakao.social.task.bean.InviteGiftBean;
import com.talnora.kakao.social.task.bean.InviteWriteFbFriendsBean;
import com.talnora.kakao.social.task.bean.PresentFriendBean;
import com.talnora.kakao.social.task.bean.RankBillboardBean;
import com.teltarix.KGKakaoProfile;
import com.teltarix.KGKakaoTalkGroupChat;
import com.teltarix.KGPlayer;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EfunKakaoEntityParser {
    /**
     * Returns a new list, which is empty but not null when both arguments are null or empty;
     * players come first in their given order, then group chats. For example, 2 players and 1 chat
     * give 3 entries, with the players at indexes 0 and 1.
     */
    public static LinkedList<EfunShareEntity> parseShareEntity(List<KGPlayer> players, List<KGKakaoTalkGroupChat> talkGroupChats) {
        LinkedList<EfunShareEntity> entities = new LinkedList<EfunShareEntity>();
        if(players != null) {
            for(KGPlayer player : players) {
                EfunShareEntity entity = new EfunShareEntity();

                // Each player's profile must be a KGKakaoProfile; any other type throws
                // ClassCastException here, and the whole call fails.
                KGKakaoProfile profile = (KGKakaoProfile)player.getIdpProfile();
                String url = profile.getThumbnailImageUrl();
                entity.setThumbnailImageUrl(url);
                entity.setName(profile.getNickname());
                entity.setAllowedMessage(profile.isAllowedMessage());
                entity.setTargetType(EfunShareEntity.TARGET_PLAYER);
                // canShare starts out true for every entry, whether player or group.
                entity.setCanShare(true);
                entity.setKgPlayer(player);
                entities.add(entity);
            }
        }
        if(talkGroupChats != null) {
            for(KGKakaoTalkGroupChat chat : talkGroupChats) {
                EfunShareEntity entity = new EfunShareEntity();
                entity.setThumbnailImageUrl(chat.getThumbnailImageUrl());
                entity.setName(chat.getTitle());
                // Group chats have no per-profile message flag, so the entry is marked as allowed;
                // kgPlayer stays null for these entries.
                entity.setAllowedMessage(true);
                entity.setTargetType(EfunShareEntity.TARGET_GROUP);
                entity.setGroupChat(chat);
                entity.setCanShare(true);
                entities.add(entity);
            }
        }
        return entities;
    }


    /**
     * Never returns null: the bean is created before parsing, so a malformed string still yields
     * it with empty data.
     */
    public static InviteFindAllGiftsAndfriendsBean parseGiftEntity(String json) {
        InviteFindAllGiftsAndfriendsBean allGiftsAndfriendsBean = new InviteFindAllGiftsAndfriendsBean();
        try {
            JSONObject object = new JSONObject(json);
            allGiftsAndfriendsBean.setInvitedCount(object.optString("invitedCount"));
            allGiftsAndfriendsBean.setCode(object.optString("code"));
            allGiftsAndfriendsBean.setInvitedFbids(object.optString("invitedFbids"));
            // optInt gives 0 when cycleTimes is absent or not a number.
            allGiftsAndfriendsBean.setCycleTimes(object.optInt("cycleTimes"));
            // A missing or non-array "gifts" value gives null, and the gift list is then left
            // untouched.
            JSONArray array = object.optJSONArray("gifts");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an element is not an object; the catch below then
                    // ends the loop, keeping the gifts already added.
                    JSONObject gift = array.getJSONObject(i);
                    InviteGiftBean bean = new InviteGiftBean();
                    bean.setIsDefault(gift.optString("isDefault"));
                    bean.setLotteryType(gift.optInt("lotteryType"));
                    bean.setReceived(gift.optString("received"));
                    bean.setRewardCode(gift.optString("rewardCode"));
                    bean.setRewardContent(gift.optString("rewardContent"));
                    bean.setRewardCondition(gift.optString("rewardCondition"));
                    bean.setRewardName(gift.optString("rewardName"));
                    bean.setSerial(gift.optString("serial"));
                    bean.setRewardConCount(gift.optString("rewardConCount"));
                    allGiftsAndfriendsBean.getGiftBeans().add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allGiftsAndfriendsBean;
    }

    /**
     * Returns null for null or empty text; otherwise it returns a bean, even when the text is not
     * valid JSON, in which case the bean's fields stay unset.
     */
    public static InviteWriteFbFriendsBean parseInviteWriteFbFriendsBean(String json) {
        InviteWriteFbFriendsBean fbFriendsBean = null;
        if (!TextUtils.isEmpty(json)) {
            fbFriendsBean = new InviteWriteFbFriendsBean();
            try {
                JSONObject object = new JSONObject(json);
                fbFriendsBean.setCode(object.optString("code"));
                fbFriendsBean.setMessage(object.optString("message"));
                fbFriendsBean.setInvitedCount(object.optString("invitedCount"));
                // The explicit default of 0 is the same value plain optInt would give.
                fbFriendsBean.setCycleTimes(object.optInt("cycleTimes", 0));
                fbFriendsBean.setTodayCount(object.optString("todayCount"));
                fbFriendsBean.setWeekCount(object.optString("weekCount"));
                fbFriendsBean.setRepeatFbids(object.optString("repeatFbids"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return fbFriendsBean;
    }

    /**
     * 排行榜实体
     *
     * @param json
     * @return
     */
    public static RankBillboardBean parseRankBillboardBean(String json) {
        // Follows the same null rule as the method above: the result is null only for null or
        // empty text.
        RankBillboardBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new RankBillboardBean();
            try {
                // Declared outside the loop but given a new object on each pass, so every added
                // row is a distinct bean.
                PresentFriendBean presentFriendBean = null;
                JSONObject object = new JSONObject(json);
                bean.setCode(object.optString("code"));
                bean.setMessage(object.optString("message"));
                bean.setContext(object.optString("context"));
                // Unlike the other fields, an absent awardsSize becomes "0" instead of an empty
                // string.
                bean.setAwardsSize(object.optString("awardsSize", "0"));
                bean.setJointMessAge(object.optString("jointMessAge"));
                bean.setLimit(object.optString("limit"));
                bean.setRemark(object.optString("remark"));
                bean.setImagerUrl(object.optString("imagerUrl"));
                bean.setNotClickImgUrl(object.optString("notClickImgUrl"));
                bean.setReward(object.optString("reward"));
                // Each element of allData becomes one PresentFriendBean, in array order; score
                // through score4 are kept as strings.
                JSONArray objectArray = object.optJSONArray("allData");
                if (objectArray != null) {
                    for (int i = 0; i < objectArray.length(); i++) {
                        JSONObject friendobject = objectArray.getJSONObject(i);
                        presentFriendBean = new PresentFriendBean();
                        presentFriendBean.setSerial(friendobject.optString("serial"));
                        presentFriendBean.setDrawStatus(friendobject.optString("drawStatus"));
                        presentFriendBean.setFbid(friendobject.optString("fbid"));
                        presentFriendBean.setUserid(friendobject.optString("userid"));
                        presentFriendBean.setGameCode(friendobject.optString("gameCode"));
                        presentFriendBean.setPresenterStatus(friendobject.optString("presenterStatus"));
                        presentFriendBean.setRebateStatus(friendobject.optString("rebateStatus"));
                        presentFriendBean.setRoleid(friendobject.optString("roleid"));
                        presentFriendBean.setRoleName(friendobject.optString("roleName"));
                        presentFriendBean.setServerCode(friendobject.optString("serverCode"));
                        presentFriendBean.setServerName(friendobject.optString("serverName"));
                        presentFriendBean.setScore(friendobject.optString("score"));
                        presentFriendBean.setScore1(friendobject.optString("score1"));
                        presentFriendBean.setScore2(friendobject.optString("score2"));
                        presentFriendBean.setScore3(friendobject.optString("score3"));
                        presentFriendBean.setScore4(friendobject.optString("score4"));
                        bean.getPresentFriendBeens().add(presentFriendBean);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return bean;
    }
}
