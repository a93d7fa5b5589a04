/*
 * A plain holder filled through setters; every field is zero or null until set.
 */
package com.talnora.kakao.social.entity;

import com.talnora.kakao.social.task.bean.PresentFriendBean;
import com.teltarix.KGPlayer;

/**
 * One ranked row of the friend leaderboard: the rank (1 is the highest score), the SDK player,
 * the server's billboard entry for that player and the reward limit of the activity.
 */
public class EfunKakaoLeaderboardEntity {
    /**
     * Starts at 0, which is not a valid rank, since ranks begin at 1.
     */
    private int range;
    private KGPlayer player;
    /**
     * Server data for the same player as player; the two are set separately, and nothing here
     * checks that they match.
     */
    private PresentFriendBean presentFriendBean;
    private int rewardLimit;

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public KGPlayer getPlayer() {
        return player;
    }

    public void setPlayer(KGPlayer player) {
        this.player = player;
    }

    public PresentFriendBean getPresentFriendBean() {
        return presentFriendBean;
    }

    public void setPresentFriendBean(PresentFriendBean presentFriendBean) {
        this.presentFriendBean = presentFriendBean;
    }

    public void setRewardLimit(int rewardLimit) {
        this.rewardLimit = rewardLimit;
    }
}
