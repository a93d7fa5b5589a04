// Replacement of the Efun login platform's switch helper: asks the server's switch endpoint by type names
// and keeps the answers until they are cleared.
package com.talnora.platform.login.comm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EfunSwitchHelper {

    private static final Map<String, SwitchParameters> kept = new HashMap<>();

    /**
     * POSTs gameCode and typeNames to {login url}switch.shtml (preferred, then spare) off the main thread
     * and calls back on the main thread. A "1000" answer is kept for these type names and given again
     * until cleanUnifySwitch. On a network failure the callback gets code null and response "".
     */
    public static void switchInitByTypeNames(Context context, final String typeNames,
                                             final OnEfunSwitchCallBack callBack) {
        final SwitchParameters cached;
        synchronized (kept) {
            cached = kept.get(typeNames);
        }
        if (cached != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.switchCallBack(cached);
                    }
                }
            });
            return;
        }
        UrlBean bean = EfunDynamicUrl.getUrlBean(context);
        final String[] urls = {
                bean != null && !TextUtils.isEmpty(bean.getEfunLoginPreferredUrl())
                        ? bean.getEfunLoginPreferredUrl() : EfunResConfiguration.getLoginPreferredUrl(context),
                bean != null && !TextUtils.isEmpty(bean.getEfunLoginSpareUrl())
                        ? bean.getEfunLoginSpareUrl() : EfunResConfiguration.getLoginSpareUrl(context)};
        final Map<String, String> params = new HashMap<>();
        params.put("gameCode", EfunResConfiguration.getGameCode(context));
        params.put("typeNames", typeNames);
        final SwitchParameters[] result = new SwitchParameters[1];
        EfunCommand command = new EfunCommand() {
            @Override
            public void execute() {
                String url = null;
                for (String base : urls) {
                    if (TextUtils.isEmpty(base)) {
                        continue;
                    }
                    url = (base.endsWith("/") ? base : base + "/") + "switch.shtml";
                    response = EfunHttpUtil.post(url, params);
                    if (!TextUtils.isEmpty(response)) {
                        break;
                    }
                }
                String code = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        code = new JSONObject(response).optString("code", null);
                    } catch (Exception e) {
                        code = null;
                    }
                }
                result[0] = new SwitchParameters(code, url, response == null ? "" : response);
                if ("1000".equals(code)) {
                    synchronized (kept) {
                        kept.put(typeNames, result[0]);
                    }
                }
            }
        };
        command.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand cmd) {
                if (callBack != null) {
                    callBack.switchCallBack(result[0] != null ? result[0] : new SwitchParameters(null, urls[0], ""));
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(context, command);
    }

    /** Forgets every kept switch answer. */
    public static void cleanUnifySwitch(Context context) {
        synchronized (kept) {
            kept.clear();
        }
    }
}
