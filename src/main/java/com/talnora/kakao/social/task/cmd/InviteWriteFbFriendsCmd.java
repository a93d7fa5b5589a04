/*
 * Posts the inviter and the invited friends to invite_writeFbFriends.shtml after the common
 * params, signing over the friend list itself, so the list string must reach the server exactly as
 * it was signed.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Records the friends the player has invited.
 */
public class InviteWriteFbFriendsCmd extends BaseInviteCmd {

    private String activityCode;
    private String serverCode;
    private String roleId;
    private String fbId; // the inviter's uuid
    private String friendFbIds; // the invited friends' uuids, comma separated

    public InviteWriteFbFriendsCmd(Context ctx, String userId, String activityCode, String serverCode,
                                   String roleId, String fbId, String friendFbIds) {
        super(ctx);
        this.uid = userId;
        this.activityCode = activityCode;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.fbId = fbId;
        this.friendFbIds = friendFbIds;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.ACTIVITYCODE, activityCode);
        params.put(HttpParamsKey.SERVERCODE, serverCode);
        params.put(HttpParamsKey.ROLEID, roleId);
        params.put(HttpParamsKey.FBID, fbId);
        params.put(HttpParamsKey.FRIENDFBIDS, friendFbIds);
        httpPost("invite_writeFbFriends.shtml");
    }

    @Override
    protected String makeSignature() {
        // Unlike the other invite commands, this signature leaves out activityCode and includes
        // fbId and the whole friendFbIds string, so reordering or reformatting the list changes
        // it.
        return EfunStringUtil.toMd5(appkey + uid + fbId + friendFbIds + timeStamp, false);
    }
}
