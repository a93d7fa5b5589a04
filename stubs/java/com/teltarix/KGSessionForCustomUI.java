// Stand-in for the Kakao game SDK: login with a chosen identity provider and logout, over the
// players of the stand-in's JSON file.
package com.teltarix;

import android.app.Activity;

/**
 * Login and logout for a game that draws its own login UI.
 */
public class KGSessionForCustomUI {

    /** The first entry of "players" with the given idp becomes current (404 when none). */
    public static void login(Activity activity, KGIdpProfile.KGIdpCode idpCode, KGResultCallback<Void> callback) {
        KGStandIn.login(idpCode, callback);
    }

    /** Forgets the current player, or answers "logoutCode" and keeps it. */
    public static void logout(Activity activity, KGResultCallback<Void> callback) {
        int code = KGStandIn.code("logout");
        if (code == 0) {
            KGStandIn.current = null;
        }
        KGStandIn.post(callback, code, null);
    }
}
