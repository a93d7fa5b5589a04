/*
 * Sends one gift claim for the invite activity to invite_receivedGiftPackage.shtml, with the
 * common params followed by the ids and reward code given to the constructor; the reply body lands
 * in response.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Receives one gift of the invite activity.
 */
public class InviteReceivedGiftPackageCmd extends BaseInviteCmd {

    private String activityCode;
    private String serverCode;
    private String roleId;
    private String rewardCode;

    public InviteReceivedGiftPackageCmd(Context ctx, String userId, String activityCode, String serverCode,
                                        String roleId, String rewardCode) {
        super(ctx);
        this.uid = userId;
        this.activityCode = activityCode;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.rewardCode = rewardCode;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.ACTIVITYCODE, activityCode);
        params.put(HttpParamsKey.SERVERCODE, serverCode);
        params.put(HttpParamsKey.ROLEID, roleId);
        params.put(HttpParamsKey.REWARDCODE, rewardCode);
        httpPost("invite_receivedGiftPackage.shtml");
    }

    @Override
    protected String makeSignature() {
        // The order is appkey, uid, activityCode, rewardCode, timeStamp; string concatenation
        // turns a null field into the text "null" inside the signed text.
        return EfunStringUtil.toMd5(appkey + uid + activityCode + rewardCode + timeStamp, false);
    }
}
