package com.talnora.kakao.social.callback;

import com.teltarix.KGKakaoProfile;

import java.util.List;

/**
 * Receives the friends who can be invited. A null list means the load failed.
 */
public interface EfunKakaoLoadInviteFriendListener {

    // invitable friend list, null on failure
    public void onLoadFinish(List<KGKakaoProfile> friendList);
}
