/*
 * Sends a user id, a third-party id and the third type "kakao" as a signed POST to
 * invite_banding.shtml, using the parameter map, signature hook and post call inherited from
 * BaseInviteCmd.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * 通知服务器绑定邀请信息
 */
public class InviteBandingCmd extends BaseInviteCmd {

    private String thirdid;//第三方平台用户id


    public InviteBandingCmd(Context ctx, String userid, String thirdid) {
        super(ctx);
        this.uid = userid;
        this.thirdid = thirdid;
    }

    @Override
    public String getResponse() {
        return response;
    }

    @Override
    public void execute() throws Exception {
        // The inherited step runs first, and the three keys below are added to params after it.
        super.execute();
        EfunLogUtil.logI("InviteBandingCmd execute");
        params.put(HttpParamsKey.USERID_LOWWER, uid);
        params.put(HttpParamsKey.THIRDID, thirdid);
        params.put(HttpParamsKey.THIRDTYPE, "kakao");

        httpPost("invite_banding.shtml");
    }

    @Override
    protected String makeSignature() {
        // MD5 over appkey, uid, thirdid and timeStamp joined in that order; changing the fields or
        // their order gives a different digest.
        return EfunStringUtil.toMd5(appkey + uid + thirdid + timeStamp, false);
    }

}
