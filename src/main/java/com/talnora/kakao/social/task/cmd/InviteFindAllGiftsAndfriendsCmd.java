/*
 * Sends the invite activity query. The constructor keeps the ids, and execute adds them after the
 * common params and posts to invite_findAllGiftsAndfriends.shtml through the base class's
 * fallback, which leaves the body in response.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Asks for the invite activity's gifts with their received flags, the invited count and the
 * invited uuids.
 */
public class InviteFindAllGiftsAndfriendsCmd extends BaseInviteCmd {

    private String activityCode;
    private String serverCode;
    private String roleId;
    private String fbId; // the player's uuid

    public InviteFindAllGiftsAndfriendsCmd(Context ctx, String userId, String activityCode, String serverCode,
                                           String roleId, String fbId) {
        super(ctx);
        this.uid = userId;
        this.activityCode = activityCode;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.fbId = fbId;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.ACTIVITYCODE, activityCode);
        params.put(HttpParamsKey.SERVERCODE, serverCode);
        params.put(HttpParamsKey.ROLEID, roleId);
        params.put(HttpParamsKey.FBID, fbId);
        httpPost("invite_findAllGiftsAndfriends.shtml");
    }

    @Override
    protected String makeSignature() {
        // Signs appkey, uid, activityCode and timeStamp in that order with no separators;
        // serverCode, roleId and fbId are sent but do not change the signature.
        return EfunStringUtil.toMd5(appkey + uid + activityCode + timeStamp, false);
    }
}
