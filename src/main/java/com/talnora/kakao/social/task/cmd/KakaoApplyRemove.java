/*
 * Posts only the user id, on top of the common params, to kakao_applyRemove.shtml, signed over
 * appkey, uid and the timestamp taken at construction; the reply is left in response.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Applies for the removal of the account.
 */
public class KakaoApplyRemove extends BaseInviteCmd {

    public KakaoApplyRemove(Context ctx, String userId) {
        super(ctx);
        this.uid = userId;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        httpPost("kakao_applyRemove.shtml");
    }

    @Override
    protected String makeSignature() {
        return EfunStringUtil.toMd5(appkey + uid + timeStamp, false);
    }
}
