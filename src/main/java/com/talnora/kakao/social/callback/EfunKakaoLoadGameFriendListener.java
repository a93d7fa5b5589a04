package com.talnora.kakao.social.callback;

import com.teltarix.KGPlayer;

import java.util.List;

/**
 * Receives the friends who play the game. A null list means the load failed.
 */
public interface EfunKakaoLoadGameFriendListener {

    // game friend list, null on failure
    public void onLoadFinish(List<KGPlayer> kgPlayers);
}
