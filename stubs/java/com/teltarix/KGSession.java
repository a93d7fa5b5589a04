// Stand-in for the Kakao game SDK: the session (start, login, connect, resume, pause) over the
// players of the stand-in's JSON file.
package com.teltarix;

import android.app.Activity;

/**
 * Session calls. start reads the JSON file again; each call answers success or the file's
 * "&lt;call&gt;Code".
 */
public class KGSession {

    /**
     * Reads the data file, clears the recorded messages and, when the file names an "autoLogin"
     * player id, makes that player current. Otherwise the current player is kept.
     */
    public static void start(Activity activity, KGResultCallback<Void> callback) {
        KGStandIn.load();
        KGKakaoTalkMessage.SENT.clear();
        int code = KGStandIn.code("start");
        String autoLogin = KGStandIn.data().optString("autoLogin", "");
        if (code == 0 && !autoLogin.isEmpty()) {
            KGStandIn.current = KGStandIn.findPlayer(null, autoLogin);
        }
        KGStandIn.post(callback, code, null);
    }

    public static boolean isLoggedIn() {
        return KGStandIn.current != null;
    }

    /** Answers 401 when the current player's entry is marked "expired". */
    public static void resume(Activity activity, KGResultCallback<Void> callback) {
        int code = KGStandIn.code("resume");
        if (code == 0 && KGStandIn.current != null && KGStandIn.current.isExpired()) {
            code = KGStandIn.NOT_LOGGED_IN;
        }
        KGStandIn.post(callback, code, null);
    }

    public static void pause(Activity activity, KGResultCallback<Void> callback) {
        KGStandIn.post(callback, KGStandIn.code("pause"), null);
    }

    /** The SDK's own login UI: the first entry of "players" becomes current (404 when none). */
    public static void login(Activity activity, KGResultCallback<Void> callback) {
        KGStandIn.login(null, callback);
    }

    /** Connects the current non-Kakao player to Kakao: its profile becomes a Kakao profile. */
    public static void connect(Activity activity, KGResultCallback<Void> callback) {
        int code = KGStandIn.loggedInCode("connect");
        if (code == 0) {
            // No login view appears in this stub, which switches the profile at once, while the
            // SDK has the player log in to the provider before connecting.
            KGStandIn.current.connectKakao();
        }
        KGStandIn.post(callback, code, null);
    }
}
