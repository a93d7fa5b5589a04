/*
 * Pairs a friend's profile with a mutable canInvite flag, which the invite adapter reads on every
 * bind and clears after a recorded invite.
 */
package com.talnora.kakao.social.entity;

import com.teltarix.KGKakaoProfile;

/**
 * One row of the invite list: an invitable friend and whether an invite can still be sent to
 * them. canInvite is false for a friend the server already lists as invited and becomes false
 * after a successful invite.
 */
public class EfunKakaoInviteEntity {
    private KGKakaoProfile profile;
    /**
     * Starts false, so a new entity is not invitable until it is set true.
     */
    private boolean canInvite;

    public KGKakaoProfile getProfile() {
        return profile;
    }

    public void setProfile(KGKakaoProfile profile) {
        this.profile = profile;
    }

    public boolean isCanInvite() {
        return canInvite;
    }

    public void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }
}
