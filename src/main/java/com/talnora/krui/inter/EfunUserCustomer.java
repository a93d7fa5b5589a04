/*
 * Builds the customer service URL by hand from a string resource and the player's fields, puts it
 * into the caller's bundle with serverCode and roleId, and starts EfunWebViewActivity. That
 * activity appends serverCode and roleId only when the URL lacks them, and this URL always has
 * both, so they are not added twice.
 */
package com.talnora.krui.inter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.Fragment.login.base.EfunWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens the customer service page (string setting efun_customer_service_url) for a player.
 */
public class EfunUserCustomer {

    private static final String tag = EfunUserCustomer.class.getName();

    /**
     * Starts EfunWebViewActivity on the customer service page with gameCode, userId, roleId,
     * roleName, serverCode and vipLevel as URL-encoded query parameters (a null value is sent as
     * empty). The bundle receives the extras "otherURL", "serverCode" and "roleId".
     */
    public static void startCustomer(Activity activity, Bundle bundle, String userId, String roleId,
                                     String roleName, String serverCode, String vipLevel) {
        String baseUrl = EfunResourceUtil.findStringByName(activity, "efun_customer_service_url");
        // With no setting the URL is only the query, starting with "?gameCode=".
        StringBuilder url = new StringBuilder(baseUrl == null ? "" : baseUrl);
        // "?" starts the query unless the setting already has one.
        url.append(url.indexOf("?") < 0 ? "?" : "&");
        url.append("gameCode=").append(encode(EfunResConfiguration.getGameCode(activity)));
        url.append("&userId=").append(encode(userId));
        url.append("&roleId=").append(encode(roleId));
        url.append("&roleName=").append(encode(roleName));
        url.append("&serverCode=").append(encode(serverCode));
        url.append("&vipLevel=").append(encode(vipLevel));
        EfunLogUtil.logI(tag, "customer url --> " + url);

        // The caller's bundle is changed in place and keeps these entries after the call.
        bundle.putString("otherURL", url.toString());
        bundle.putString("serverCode", serverCode);
        bundle.putString("roleId", roleId);
        Intent intent = new Intent(activity, EfunWebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Example: "A B&C" becomes "A+B%26C"; URLEncoder writes a space as "+", not "%20".
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
