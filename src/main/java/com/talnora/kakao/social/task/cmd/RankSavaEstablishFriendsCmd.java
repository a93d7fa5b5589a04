/*
 * Joins the friends' uuids into one comma-separated string when the command is built and posts it
 * with the user id to rank_savaEstablishFriends.shtml.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

import java.util.List;

/**
 * Saves the uuids of the player's game friends for the leaderboard.
 */
public class RankSavaEstablishFriendsCmd extends BaseInviteCmd {

    private String friendIds; // the friends' uuids, comma separated

    public RankSavaEstablishFriendsCmd(Context ctx, String userId, List<String> friendUuids) {
        super(ctx);
        this.uid = userId;
        // For example, ["a", "b"] becomes "a,b", and an empty list gives "".
        this.friendIds = TextUtils.join(",", friendUuids);
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        params.put(HttpParamsKey.USERID, uid);
        params.put(HttpParamsKey.FRIENDIDS, friendIds);
        httpPost("rank_savaEstablishFriends.shtml");
    }

    @Override
    protected String makeSignature() {
        // The friend list is not signed; only appkey, uid and timeStamp are.
        return EfunStringUtil.toMd5(appkey + uid + timeStamp, false);
    }
}
