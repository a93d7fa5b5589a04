/*
 * Posts the player's score with the server and role it belongs to to rank_updateFraction.shtml,
 * after the common params; every value is passed and sent as a string.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

/**
 * Uploads the player's leaderboard score with server and role.
 */
public class RankUpdateFraction extends BaseInviteCmd {

    private String serverCode;
    private String serverName;
    private String roleId;
    private String roleName;
    private String score;

    public RankUpdateFraction(Context ctx, String userId, String serverCode, String serverName, String roleId,
                              String roleName, String score) {
        super(ctx);
        this.uid = userId;
        this.serverCode = serverCode;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.score = score;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.SERVERCODE, serverCode);
        // serverName, roleName and score use literal keys, while the other params use
        // HttpParamsKey constants.
        params.put("serverName", serverName);
        params.put(HttpParamsKey.ROLEID, roleId);
        params.put("roleName", roleName);
        params.put("score", score);
        httpPost("rank_updateFraction.shtml");
    }

    @Override
    protected String makeSignature() {
        // Score is signed as its text, so "100" and "0100" give different signatures; serverName
        // and roleName are not signed.
        return EfunStringUtil.toMd5(appkey + uid + serverCode + roleId + score + timeStamp, false);
    }
}
