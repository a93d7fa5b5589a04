// Stand-in for the Kakao game SDK: the shared state of the stand-in (the JSON data file and the
// current player) and the delivery of results on the main looper.
package com.teltarix;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of the stand-in, read from the file named by the system property "kakaogame.players"
 * (default "stubs/kakaogame-players.json").
 */
final class KGStandIn {

    static final int SUCCESS = 200;
    static final int NOT_LOGGED_IN = 401;
    static final int NOT_FOUND = 404;
    static final int COUNT_USED_UP = 7002;
    static final int MESSAGE_BLOCKED = 7101;

    private static JSONObject data;
    static KGLocalPlayer current;

    private KGStandIn() {
    }

    static void load() {
        String path = System.getProperty("kakaogame.players", "stubs/kakaogame-players.json");
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Kakao game stand-in cannot read " + path, e);
        }
    }

    static JSONObject data() {
        if (data == null) {
            load();
        }
        return data;
    }

    /** The file's "&lt;call&gt;Code"; 0 (or absent) means success. */
    static int code(String call) {
        return data().optInt(call + "Code", 0);
    }

    /** Like code, but 401 when nobody is logged in. */
    static int loggedInCode(String call) {
        int code = code(call);
        return code == 0 && current == null ? NOT_LOGGED_IN : code;
    }

    static JSONArray list(String name) {
        JSONArray array = data().optJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + Math.max(limit, 0), all.size())));
    }

    static KGIdpProfile.KGIdpCode idpOf(JSONObject entry) {
        return KGIdpProfile.KGIdpCode.valueOf(entry.optString("idp", "Kakao"));
    }

    /** A Kakao profile for idp Kakao, a plain profile for any other idp. */
    static KGIdpProfile profile(JSONObject entry, KGIdpProfile.KGIdpCode idp) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("playerId", entry.optString("playerId"));
        values.put("uuid", entry.optString("uuid"));
        values.put("nickname", entry.optString("nickname"));
        values.put("thumbnailImageUrl", entry.optString("thumbnailImageUrl"));
        if (idp != KGIdpProfile.KGIdpCode.Kakao) {
            return new KGIdpProfile(idp, values);
        }
        return new KGKakaoProfile(values, entry.optBoolean("allowedMessage", true),
                entry.optInt("remainingGroupMessageCount", 10), entry.optInt("remainingInviteCount", 10),
                entry.optBoolean("iosOnly", false));
    }

    /** The first entry of "players" matching the idp and the player id (null matches any). */
    static KGLocalPlayer findPlayer(KGIdpProfile.KGIdpCode idp, String playerId) {
        JSONArray players = list("players");
        for (int i = 0; i < players.length(); i++) {
            JSONObject entry = players.optJSONObject(i);
            if ((idp == null || idp == idpOf(entry))
                    && (playerId == null || playerId.equals(entry.optString("playerId")))) {
                return new KGLocalPlayer(entry);
            }
        }
        return null;
    }

    static void login(KGIdpProfile.KGIdpCode idp, KGResultCallback<Void> callback) {
        int code = code("login");
        if (code == 0) {
            KGLocalPlayer player = findPlayer(idp, null);
            if (player == null) {
                code = NOT_FOUND;
            } else {
                current = player;
            }
        }
        post(callback, code, null);
    }

    /** Delivers the result on the main looper; code 0 becomes success (200). */
    static <T> void post(final KGResultCallback<T> callback, int code, final T content) {
        if (callback == null) {
            return;
        }
        final KGResult<T> result = new KGResult<>(code == 0 ? SUCCESS : code, content);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
