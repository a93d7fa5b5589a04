// Stand-in for the Kakao game SDK: the logged-in player, kept by the stand-in from login to logout.
package com.teltarix;

import org.json.JSONObject;

/**
 * The player who is logged in on this device.
 */
public class KGLocalPlayer extends KGPlayer {

    KGLocalPlayer(JSONObject entry) {
        super(entry);
    }

    /** The current player, or null when nobody is logged in. */
    public static KGLocalPlayer getCurrentPlayer() {
        return KGStandIn.current;
    }

    boolean isExpired() {
        return entry.optBoolean("expired", false);
    }

    /** Gives a non-Kakao player a Kakao profile built from the same entry. */
    void connectKakao() {
        if (!(idpProfile instanceof KGKakaoProfile)) {
            idpProfile = KGStandIn.profile(entry, KGIdpProfile.KGIdpCode.Kakao);
        }
    }
}
