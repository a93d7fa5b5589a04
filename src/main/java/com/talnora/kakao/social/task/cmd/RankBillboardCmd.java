/*
 * Posts the user id and activity code to rank_billboard.shtml after the common params; the
 * leaderboard reply body is left in response for the caller to parse.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Asks for the leaderboard: the player and the saved friends with their scores and present states.
 */
public class RankBillboardCmd extends BaseInviteCmd {

    private String activityCode;

    public RankBillboardCmd(Context ctx, String userId, String activityCode) {
        super(ctx);
        this.uid = userId;
        this.activityCode = activityCode;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.ACTIVITYCODE, activityCode);
        httpPost("rank_billboard.shtml");
    }

    @Override
    protected String makeSignature() {
        // The same signed fields as the invite gifts query: appkey, uid, activityCode, timeStamp.
        return EfunStringUtil.toMd5(appkey + uid + activityCode + timeStamp, false);
    }
}
