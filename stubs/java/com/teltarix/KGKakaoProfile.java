// Stand-in for the Kakao game SDK: a Kakao profile with message settings and daily counts, plus the
// invitable-friend list read from the stand-in's JSON file.
package com.teltarix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Kakao profile of a player or of an invitable friend. The counts go down as the stand-in's
 * messages are sent.
 */
public class KGKakaoProfile extends KGIdpProfile {

    boolean allowedMessage;
    int remainingGroupMessageCount;
    int remainingInviteCount;
    final boolean iosOnly;

    KGKakaoProfile(Map<String, Object> values, boolean allowedMessage, int remainingGroupMessageCount,
                   int remainingInviteCount, boolean iosOnly) {
        super(KGIdpCode.Kakao, values);
        this.allowedMessage = allowedMessage;
        this.remainingGroupMessageCount = remainingGroupMessageCount;
        this.remainingInviteCount = remainingInviteCount;
        this.iosOnly = iosOnly;
    }

    public String getNickname() {
        return (String) values.get("nickname");
    }

    public String getThumbnailImageUrl() {
        return (String) values.get("thumbnailImageUrl");
    }

    public String getUUID() {
        return (String) values.get("uuid");
    }

    public boolean isAllowedMessage() {
        return allowedMessage;
    }

    public int getRemainingGroupMessageCount() {
        return remainingGroupMessageCount;
    }

    public int getRemainingInviteCount() {
        return remainingInviteCount;
    }

    /** True for a friend who uses the game only on iOS. */
    public boolean isIOSOnly() {
        return iosOnly;
    }

    /**
     * Answers the page [offset, offset + limit) of "invitableFriends"; 401 without a current
     * player, or "invitableFriendsCode".
     */
    public static void loadRecommendedInvitableFriendProfiles(int offset, int limit,
                                                              KGResultCallback<KGKakaoFriendsResponse> callback) {
        int code = KGStandIn.loggedInCode("invitableFriends");
        KGKakaoFriendsResponse response = null;
        if (code == 0) {
            JSONArray array = KGStandIn.list("invitableFriends");
            List<KGKakaoProfile> friends = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                friends.add((KGKakaoProfile) KGStandIn.profile(array.optJSONObject(i), KGIdpCode.Kakao));
            }
            response = new KGKakaoFriendsResponse(KGStandIn.page(friends, offset, limit));
        }
        KGStandIn.post(callback, code, response);
    }

    /**
     * One page of invitable friends.
     */
    public static class KGKakaoFriendsResponse {
        private final List<KGKakaoProfile> friendList;

        KGKakaoFriendsResponse(List<KGKakaoProfile> friendList) {
            this.friendList = friendList;
        }

        public List<KGKakaoProfile> getFriendList() {
            return friendList;
        }
    }
}
