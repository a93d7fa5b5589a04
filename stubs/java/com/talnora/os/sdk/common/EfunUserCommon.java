// Replacement of the Efun platform's account login: the server's third login with a third platform's
// player id, kept in the "Efun.db" preferences.
package com.talnora.os.sdk.common;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.CallBackServer;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EfunUserCommon {

    /**
     * POSTs {login url}login_third.shtml with gameCode, thirdPlateId, thirdPlate, timestamp and
     * signature = md5(appKey + playerId + thirdPlat + timestamp). On "1000" keeps EFUN_LOGIN_USER_ID,
     * EFUN_LOGIN_SIGN, EFUN_LOGIN_TIMESTAMP and the encrypted upper-cased LOGIN_TYPE in "Efun.db".
     * The listener and CallBackServer's listener get the parameters (null on failure) on the main thread.
     */
    public void efunThirdLogin(final Activity activity, final String playerId, final String thirdPlat,
                               final OnEfunLoginListener listener) {
        UrlBean bean = EfunDynamicUrl.getUrlBean(activity);
        final String preferred = bean != null && !TextUtils.isEmpty(bean.getEfunLoginPreferredUrl())
                ? bean.getEfunLoginPreferredUrl() : EfunResConfiguration.getLoginPreferredUrl(activity);
        final String spare = bean != null && !TextUtils.isEmpty(bean.getEfunLoginSpareUrl())
                ? bean.getEfunLoginSpareUrl() : EfunResConfiguration.getLoginSpareUrl(activity);
        String timestamp = String.valueOf(System.currentTimeMillis());
        final Map<String, String> params = new HashMap<>();
        params.put("gameCode", EfunResConfiguration.getGameCode(activity));
        params.put("thirdPlateId", playerId);
        params.put("thirdPlate", thirdPlat);
        params.put("timestamp", timestamp);
        params.put("signature", EfunStringUtil.toMd5(EfunResConfiguration.getAppKey(activity)
                + playerId + thirdPlat + timestamp, false));
        final LoginParameters[] result = new LoginParameters[1];
        EfunCommand command = new EfunCommand() {
            @Override
            public void execute() throws Exception {
                response = EfunHttpUtil.post(url(preferred), params);
                if (TextUtils.isEmpty(response)) {
                    response = EfunHttpUtil.post(url(spare), params);
                }
                EfunLogUtil.logI("efun", "login_third --> " + response);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                JSONObject o = new JSONObject(response);
                if (!"1000".equals(o.optString("code"))) {
                    return;
                }
                LoginParameters p = new LoginParameters();
                p.setCode(o.optString("code"));
                p.setMessage(o.optString("message"));
                p.setUserId(o.optString("userId"));
                p.setTimestamp(o.optString("timestamp"));
                p.setSign(o.optString("sign"));
                p.setThirdPlateId(o.optString("thirdPlateId", playerId));
                p.setLoginType(o.optString("loginType", thirdPlat));
                EfunDatabase.saveSimpleInfo(activity, "Efun.db", "EFUN_LOGIN_USER_ID", p.getUserId());
                EfunDatabase.saveSimpleInfo(activity, "Efun.db", "EFUN_LOGIN_SIGN", p.getSign());
                EfunDatabase.saveSimpleInfo(activity, "Efun.db", "EFUN_LOGIN_TIMESTAMP", p.getTimestamp());
                EfunDatabase.saveSimpleInfo(activity, "Efun.db", "LOGIN_TYPE",
                        EfunCipher.encryptEfunData(p.getLoginType().toUpperCase(Locale.ENGLISH)));
                result[0] = p;
            }
        };
        command.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand cmd) {
                if (listener != null) {
                    listener.onFinishLoginProcess(result[0]);
                }
                CallBackServer.getInstance(activity).notifyLoginFinished(result[0]);
            }
        });
        EfunCommandExecute.getInstance().asynExecute(activity, command);
    }

    private static String url(String base) {
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        return (base.endsWith("/") ? base : base + "/") + "login_third.shtml";
    }
}
