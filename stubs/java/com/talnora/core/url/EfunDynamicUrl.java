// Replacement of the Efun core library's dynamic URL set: fetches the server addresses, keeps them in
// memory and in SharedPreferences, and gives them back.
package com.talnora.core.url;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EfunDynamicUrl {

    private static final String DB_FILE = "Efun.dynamic.url";
    private static final String DB_KEY = "urlJson";

    private static volatile UrlBean urlBean;

    /**
     * POSTs gameCode to {preUrl}dynamic_url.shtml, then to {spaUrl}dynamic_url.shtml when the first gives
     * nothing; keeps the set on code "1000". The callback runs on the main thread either way.
     */
    public static void initDynamicUrl(Context context, final String gameCode, final String preUrl,
                                      final String spaUrl, EfunCommandCallBack callBack) {
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        EfunCommand command = new EfunCommand() {
            @Override
            public void execute() {
                Map<String, String> params = new HashMap<>();
                params.put("gameCode", gameCode);
                response = post(preUrl, params);
                if (TextUtils.isEmpty(response)) {
                    response = post(spaUrl, params);
                }
                UrlBean bean = parse(response);
                if (bean != null) {
                    urlBean = bean;
                    EfunDatabase.saveSimpleInfo(app, DB_FILE, DB_KEY, response);
                } else {
                    EfunLogUtil.logE("efun", "dynamic url set not fetched: " + response);
                }
            }
        };
        command.setCallback(callBack);
        EfunCommandExecute.getInstance().asynExecute(context, command);
    }

    /** The kept set (also after a restart), or null when none was ever fetched. */
    public static UrlBean getUrlBean(Context context) {
        if (urlBean == null && context != null) {
            urlBean = parse(EfunDatabase.getSimpleString(context, DB_FILE, DB_KEY));
        }
        return urlBean;
    }

    private static String post(String base, Map<String, String> params) {
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        return EfunHttpUtil.post((base.endsWith("/") ? base : base + "/") + "dynamic_url.shtml", params);
    }

    private static UrlBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            if (!"1000".equals(o.optString("code"))) {
                return null;
            }
            UrlBean bean = new UrlBean();
            bean.setEfunGamePreferredUrl(o.optString("efunGamePreferredUrl", null));
            bean.setEfunGameSpareUrl(o.optString("efunGameSpareUrl", null));
            bean.setEfunLoginPreferredUrl(o.optString("efunLoginPreferredUrl", null));
            bean.setEfunLoginSpareUrl(o.optString("efunLoginSpareUrl", null));
            bean.setEfunPayPreferredUrl(o.optString("efunPayPreferredUrl", null));
            bean.setEfunPaySpareUrl(o.optString("efunPaySpareUrl", null));
            bean.setEfunAdsPreferredUrl(o.optString("efunAdsPreferredUrl", null));
            bean.setEfunAdsSpareUrl(o.optString("efunAdsSpareUrl", null));
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
