/*
 * Holds the parsed answer of an invite-state query, with the counts kept as text and a reward list
 * created together with the object.
 */
package com.talnora.kakao.social.task.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite activity state of a player: how many friends were invited, their uuids (comma
 * separated) and the rewards. The gift list is never null; the parser adds to it.
 */
public class InviteFindAllGiftsAndfriendsBean extends EfunResponseEntityBase {
    /**
     * Text, not a number; callers must parse it before counting.
     */
    private String invitedCount;
    private String invitedFbids;
    private int cycleTimes;
    /**
     * Final with no setter; getGiftBeans returns this same list, so whatever the parser adds is
     * what readers see.
     */
    private final List<InviteGiftBean> giftBeans = new ArrayList<InviteGiftBean>();

    public String getInvitedCount() {
        return invitedCount;
    }

    public void setInvitedCount(String invitedCount) {
        this.invitedCount = invitedCount;
    }

    public String getInvitedFbids() {
        return invitedFbids;
    }

    public void setInvitedFbids(String invitedFbids) {
        this.invitedFbids = invitedFbids;
    }

    public void setCycleTimes(int cycleTimes) {
        this.cycleTimes = cycleTimes;
    }

    public List<InviteGiftBean> getGiftBeans() {
        return giftBeans;
    }
}
