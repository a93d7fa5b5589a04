package com.talnora.kakao.social.callback;

import com.teltarix.KGKakaoTalkGroupChat;

import java.util.List;

/**
 * Receives the player's KakaoTalk group chats. A null list means the load failed.
 */
public interface EfunKakaoLoadGroupListener {

    // group chat list, null on failure
    public void onLoadFinish(List<KGKakaoTalkGroupChat> groupChats);
}
