// Stand-in for the Kakao game SDK: a player built from a player entry of the stand-in's JSON file,
// plus the game-friend list read from that file.
package com.teltarix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A game player: its player id and its identity-provider profile.
 */
public class KGPlayer {

    final JSONObject entry;
    KGIdpProfile idpProfile;

    KGPlayer(JSONObject entry) {
        this.entry = entry;
        this.idpProfile = KGStandIn.profile(entry, KGStandIn.idpOf(entry));
    }

    public String getPlayerId() {
        return entry.optString("playerId");
    }

    public KGIdpProfile getIdpProfile() {
        return idpProfile;
    }

    /** The player as JSON: playerId, idpCode and the profile values. */
    public String toJSONString() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("playerId", getPlayerId());
        map.put("idpCode", idpProfile.getIdpCode().name());
        map.put("idpProfile", new JSONObject(idpProfile.values));
        return new JSONObject(map).toString();
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    /**
     * Answers the players of "friends"; 401 without a current player, or "friendsCode".
     */
    public static void loadFriendPlayers(KGResultCallback<List<KGPlayer>> callback) {
        int code = KGStandIn.loggedInCode("friends");
        List<KGPlayer> friends = null;
        if (code == 0) {
            JSONArray array = KGStandIn.list("friends");
            friends = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                friends.add(new KGPlayer(array.optJSONObject(i)));
            }
        }
        KGStandIn.post(callback, code, friends);
    }
}
