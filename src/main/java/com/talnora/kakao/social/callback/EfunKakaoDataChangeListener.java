package com.talnora.kakao.social.callback;

import com.talnora.kakao.social.task.bean.InviteWriteFbFriendsBean;

/**
 * Told when an invite has been sent and recorded, so a view can refresh its counts.
 */
public interface EfunKakaoDataChangeListener {

    // server answer of the recorded invite
    public void onInvited(InviteWriteFbFriendsBean bean);
}
