/*
 * Posts to kakao_cancelRemove.shtml with the common params and a user id that is read from the
 * local store when the command is built, not when it runs.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Cancels the removal of the account last logged in (EFUN_LOGIN_USER_ID in "Efun.db").
 */
public class KakaoCancelRemove extends BaseInviteCmd {

    public KakaoCancelRemove(Context ctx) {
        super(ctx);
        // A login that is saved after construction but before execute is not picked up by this
        // command.
        this.uid = EfunDatabase.getSimpleString(ctx, "Efun.db", "EFUN_LOGIN_USER_ID");
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        httpPost("kakao_cancelRemove.shtml");
    }

    @Override
    protected String makeSignature() {
        return EfunStringUtil.toMd5(appkey + uid + timeStamp, false);
    }
}
