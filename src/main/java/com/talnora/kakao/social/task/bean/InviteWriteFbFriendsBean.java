/*
 * Holds the parsed answer to a recorded invite; the invite adapter hands the whole bean to
 * EfunKakaoDataChangeListener.
 */
package com.talnora.kakao.social.task.bean;

/**
 * The server's answer to a recorded invite, with the player's new invited count.
 */
public class InviteWriteFbFriendsBean extends EfunResponseEntityBase {
    /**
     * The only field with a getter; it is kept as text, so a listener refreshing counts must parse
     * it.
     */
    private String invitedCount;
    private int cycleTimes;
    private String todayCount;
    private String weekCount;
    private String repeatFbids;

    public String getInvitedCount() {
        return invitedCount;
    }

    public void setInvitedCount(String invitedCount) {
        this.invitedCount = invitedCount;
    }

    public void setCycleTimes(int cycleTimes) {
        this.cycleTimes = cycleTimes;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public void setRepeatFbids(String repeatFbids) {
        this.repeatFbids = repeatFbids;
    }
}
