/*
 * Reports game events without blocking the caller. efunUploadAds hands a new command to the shared
 * executor. The command fixes its URLs, params and MD5 signature when it is built, and its execute
 * posts to the preferred ads URL, falls back to the spare one and logs the reply. The singleton
 * holds no state; every call builds its own command and params map.
 */
package com.talnora.kr.adsutil.thirdads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the game's events to the Efun server's ads endpoint.
 */
public class EfunAdsTrackUtil {

    private static final EfunAdsTrackUtil instance = new EfunAdsTrackUtil();

    private EfunAdsTrackUtil() {
    }

    public static EfunAdsTrackUtil getInstance() {
        return instance;
    }

    /**
     * POSTs the event to {ads url}ads_upload.shtml (dynamic URL set, else the settings; spare URL when the
     * preferred one gives nothing), without a progress message.
     */
    public void efunUploadAds(Activity activity, String parentEvent, String event, String userId,
                              String serverCode, String roleId, String roleName, String level) {
        // The timestamp and signature are fixed here, when the command is built, not when the
        // executor runs it.
        EfunCommandExecute.getInstance().asynExecute(activity,
                new AdsUploadCmd(activity, parentEvent, event, userId, serverCode, roleId, roleName, level));
    }

    private static class AdsUploadCmd extends EfunCommand {

        private final Map<String, String> params = new HashMap<>();
        private final String preferredUrl;
        private final String spareUrl;

        AdsUploadCmd(Context ctx, String parentEvent, String event, String userId, String serverCode,
                     String roleId, String roleName, String level) {
            this.context = ctx;
            UrlBean urlBean = EfunDynamicUrl.getUrlBean(ctx);
            preferredUrl = urlBean == null || TextUtils.isEmpty(urlBean.getEfunAdsPreferredUrl())
                    ? EfunResConfiguration.getAdsPreferredUrl(ctx) : urlBean.getEfunAdsPreferredUrl();
            spareUrl = urlBean == null || TextUtils.isEmpty(urlBean.getEfunAdsSpareUrl())
                    ? EfunResConfiguration.getAdsSpareUrl(ctx) : urlBean.getEfunAdsSpareUrl();
            String gameCode = EfunResConfiguration.getGameCode(ctx);
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("gameCode", gameCode);
            params.put("parentEvent", parentEvent);
            params.put("event", event);
            params.put("userId", userId);
            params.put("serverCode", serverCode);
            // This key is the lowercase "roleid", while the other keys here use camel case.
            params.put("roleid", roleId);
            params.put("roleName", roleName);
            params.put("level", level);
            params.put("packageName", ctx.getPackageName());
            params.put("platform", "android");
            params.put("timestamp", timestamp);
            // The signed text is appkey + gameCode + event + timestamp; userId, serverCode, the
            // role fields and level do not affect it.
            params.put("signature", EfunStringUtil.toMd5(EfunResConfiguration.getAppKey(ctx) + gameCode
                    + event + timestamp, false));
        }

        @Override
        public void execute() {
            // An empty or missing preferred URL makes post return null, so the request goes
            // straight to the spare URL.
            response = post(preferredUrl);
            if (TextUtils.isEmpty(response)) {
                response = post(spareUrl);
            }
            // The log shows null when neither URL is set or both posts returned nothing.
            EfunLogUtil.logI("efun", "ads_upload " + params.get("event") + " --> " + response);
        }

        private String post(String base) {
            if (TextUtils.isEmpty(base)) {
                return null;
            }
            // A base such as ".../ads" becomes ".../ads/ads_upload.shtml", and a base ending in
            // "/" only gets the file name; the URL fields themselves are left unchanged.
            return EfunHttpUtil.post((base.endsWith("/") ? base : base + "/") + "ads_upload.shtml", params);
        }
    }
}
