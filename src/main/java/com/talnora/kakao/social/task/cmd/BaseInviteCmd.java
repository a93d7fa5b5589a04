/*
 * Shared base for the server commands in this package. The constructor picks the preferred and
 * spare game URLs and takes the timestamp once. execute fills the common params, including the
 * signature each subclass builds from that same timestamp, and httpPost sends the params and
 * leaves the body in the inherited response field. Subclasses call super.execute() before adding
 * their own params, then call httpPost once, because httpPost rewrites both URL fields to include
 * the endpoint.
 */
package com.talnora.kakao.social.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.kakao.social.task.constant.HttpParamsKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the invite and rank commands: game server URLs (dynamic URL set, else the settings), the
 * common params and the POST with its fallback to the spare URL.
 */
public abstract class BaseInviteCmd extends EfunCommand {

    protected String uid;
    /**
     * Shared by execute and httpPost; a later put with the same key replaces the earlier value, so
     * subclass puts can override a common param.
     */
    protected Map<String, String> params = new HashMap<>();
    protected String preferredUrl;
    protected String sparedUrl;
    protected String appkey;
    protected String timeStamp;

    public BaseInviteCmd(Context ctx) {
        this.context = ctx;
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(ctx);
        preferredUrl = urlBean == null || TextUtils.isEmpty(urlBean.getEfunGamePreferredUrl())
                ? EfunResConfiguration.getGamePreferredUrl(ctx) : urlBean.getEfunGamePreferredUrl();
        sparedUrl = urlBean == null || TextUtils.isEmpty(urlBean.getEfunGameSpareUrl())
                ? EfunResConfiguration.getGameSpareUrl(ctx) : urlBean.getEfunGameSpareUrl();
        appkey = EfunResConfiguration.getAppKey(ctx);
        // Taken once here, so the TIMESTAMP param and the signed text carry the same value,
        // however long it is before execute runs.
        timeStamp = String.valueOf(System.currentTimeMillis());
    }

    /** The signature of the request, an MD5 over appkey, the command's key fields and timeStamp. */
    protected abstract String makeSignature();

    /** Fills the params every command sends; subclasses call it first, then add their own. */
    @Override
    public void execute() throws Exception {
        params.put(HttpParamsKey.GAMECODE, EfunResConfiguration.getGameCode(context));
        params.put(HttpParamsKey.TIMESTAMP, timeStamp);
        // makeSignature runs here, after the subclass constructor has set the fields it
        // concatenates.
        params.put(HttpParamsKey.SIGNATURE, makeSignature());
        params.put(HttpParamsKey.LANGUAGE, EfunResConfiguration.getLanguage(context));
        params.put(HttpParamsKey.PACKAGENAME, context.getPackageName());
        params.put(HttpParamsKey.APPPLATFORM, EfunResConfiguration.getAppPlatform(context));
        params.put(HttpParamsKey.PLATFORM, "android");
    }

    /** The base URL joined with the endpoint, with one "/" between them; null for a null base. */
    protected String checkUrl(String base, String endpoint) {
        // An empty base returns null just as a null base does, and httpPost then skips that URL.
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        return base.endsWith("/") ? base + endpoint : base + "/" + endpoint;
    }

    /**
     * POSTs the params to the endpoint on preferredUrl, then on sparedUrl when that gives nothing;
     * keeps the body.
     */
    protected void httpPost(String endpoint) {
        // From here the fields hold full URLs, so a command posts once; a second httpPost would
        // append the endpoint again.
        preferredUrl = checkUrl(preferredUrl, endpoint);
        sparedUrl = checkUrl(sparedUrl, endpoint);
        if (preferredUrl != null) {
            response = EfunHttpUtil.post(preferredUrl, params);
        }
        // The spare URL is tried when the preferred one is missing or its post returned an empty
        // or null body.
        if (TextUtils.isEmpty(response) && sparedUrl != null) {
            response = EfunHttpUtil.post(sparedUrl, params);
        }
    }
}
