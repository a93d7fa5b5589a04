/*
 * Posts one present from the player to a friend to rank_givingPresents.shtml, with both sides' ids
 * and server codes added after the common params.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Gives a friend a present.
 */
public class RankGivingPresentsCmd extends BaseInviteCmd {

    private String serverCode;
    private String fbId; // the player's uuid
    private String activityCode;
    private String friendId; // the friend's uuid
    private String friendServerCode;
    private String friendUserId;

    public RankGivingPresentsCmd(Context ctx, String userId, String serverCode, String fbId, String activityCode,
                                 String friendId, String friendServerCode, String friendUserId) {
        super(ctx);
        this.uid = userId;
        this.serverCode = serverCode;
        this.fbId = fbId;
        this.activityCode = activityCode;
        this.friendId = friendId;
        this.friendServerCode = friendServerCode;
        this.friendUserId = friendUserId;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.SERVERCODE, serverCode);
        params.put(HttpParamsKey.FBID, fbId);
        params.put(HttpParamsKey.ACTIVITYCODE, activityCode);
        // The single friend uuid goes under FRIENDIDS, the key RankSavaEstablishFriendsCmd fills
        // with a comma-separated list.
        params.put(HttpParamsKey.FRIENDIDS, friendId);
        params.put(HttpParamsKey.FRIENDSERVERCODE, friendServerCode);
        params.put(HttpParamsKey.FRIENDUSERID, friendUserId);
        httpPost("rank_givingPresents.shtml");
    }

    @Override
    protected String makeSignature() {
        // The signature covers appkey, uid, friendUserId and timeStamp only, so the friend's uuid
        // and server code are not part of it.
        return EfunStringUtil.toMd5(appkey + uid + friendUserId + timeStamp, false);
    }
}
