/*
 * Posts a present claim to rank_receiveReward.shtml, with the player's and the friend's user ids,
 * role, server and activity added after the common params.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Receives the present a friend has given.
 */
public class RandReceiveReward extends BaseInviteCmd {

    private String friendUserId;
    private String roleId;
    private String serverCode;
    private String activityCode;

    public RandReceiveReward(Context ctx, String userId, String friendUserId, String roleId, String serverCode,
                             String activityCode) {
        super(ctx);
        this.uid = userId;
        this.friendUserId = friendUserId;
        this.roleId = roleId;
        this.serverCode = serverCode;
        this.activityCode = activityCode;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.FRIENDUSERID, friendUserId);
        params.put(HttpParamsKey.ROLEID, roleId);
        params.put(HttpParamsKey.SERVERCODE, serverCode);
        params.put(HttpParamsKey.ACTIVITYCODE, activityCode);
        httpPost("rank_receiveReward.shtml");
    }

    @Override
    protected String makeSignature() {
        // Only appkey, uid, friendUserId and timeStamp are signed; roleId, serverCode and
        // activityCode are sent without affecting the signature.
        return EfunStringUtil.toMd5(appkey + uid + friendUserId + timeStamp, false);
    }
}
