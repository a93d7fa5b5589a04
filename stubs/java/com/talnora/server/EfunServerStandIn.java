// Stand-in for the Efun platform server: a small HTTP server on 127.0.0.1:18231 that answers the SDK's
// endpoints (dynamic URL set, switch, third login, notice, ads upload, invite, rank, account removal) from
// state it keeps in memory and from the settings file stubs/efun-server.json; it also serves plain pages.
package com.talnora.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnora.core.tools.EfunStringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Efun server for the example and the tests. Settings come from the file named by the system property
 * "efun.server.config" (default stubs/efun-server.json), read at the first start and at each reset.
 * Every POST endpoint answers JSON with "code" ("1000" success) and "message"; see answer().
 */
public class EfunServerStandIn {

    public static final int PORT = 18231;
    private static final String BASE = "http://127.0.0.1:" + PORT + "/";
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
            + "AAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static HttpServer server;
    private static JSONObject settings;
    private static final Map<String, User> users = new HashMap<>();
    private static final Set<String> presents = new HashSet<>();         // "giverUuid>receiverUuid"
    private static final Set<String> receivedPresents = new HashSet<>(); // same keys, once received
    private static final List<Map<String, String>> adsEvents = new ArrayList<>();
    private static final Map<String, Map<String, String>> lastParams = new HashMap<>();

    /** One Efun account as the server knows it. */
    private static class User {
        String userId;
        String uuid;
        String serverCode = "";
        String serverName = "";
        String roleId = "";
        String roleName = "";
        String score = "";
        boolean removeApplied;
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> invited = new LinkedHashSet<>();
        final Set<String> gifts = new HashSet<>();
    }

    /** Starts the server once (later calls do nothing); reads the settings when none are loaded. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (settings == null) {
            reset();
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (Exception e) {
            throw new IllegalStateException("Efun server stand-in cannot listen on port " + PORT, e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                serve(exchange);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Clears what the server recorded and reads the settings file again. */
    public static synchronized void reset() {
        useSettings(null);
    }

    /** Like reset, with the settings given as JSON text (null: read the settings file). */
    public static synchronized void useSettings(String json) {
        if (json == null) {
            String file = System.getProperty("efun.server.config", "stubs/efun-server.json");
            try {
                json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                System.err.println("Efun server stand-in: no settings in " + file + ", using none");
                json = "{}";
            }
        }
        try {
            settings = new JSONObject(json);
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable Efun server settings", e);
        }
        users.clear();
        presents.clear();
        receivedPresents.clear();
        adsEvents.clear();
        lastParams.clear();
        JSONArray accounts = settings.optJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject a = accounts.optJSONObject(i);
            User u = user(accountUserId(a));
            u.uuid = a.optString("uuid", null);
            u.serverCode = a.optString("serverCode");
            u.serverName = a.optString("serverName");
            u.roleId = a.optString("roleId");
            u.roleName = a.optString("roleName");
            u.score = a.optString("score");
            JSONArray to = a.optJSONArray("presentsTo");
            for (int j = 0; to != null && j < to.length(); j++) {
                presents.add(u.uuid + ">" + to.optString(j));
            }
        }
    }

    /** The ads events uploaded so far, each as its posted params, oldest first. */
    public static synchronized List<Map<String, String>> getAdsEvents() {
        return new ArrayList<>(adsEvents);
    }

    /** The params of the last request to an endpoint (e.g. "notice", "invite_writeFbFriends"), or null. */
    public static synchronized Map<String, String> getLastParams(String endpoint) {
        Map<String, String> p = lastParams.get(endpoint);
        return p == null ? null : new HashMap<>(p);
    }

    /** The user id the third login gives a player id that the settings do not list with one. */
    public static String userIdOf(String playerId) {
        return String.valueOf(10000000L + Math.floorMod(playerId.hashCode(), 90000000));
    }

    private static void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(readBody(exchange.getRequestBody())));
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.endsWith(".shtml")) {
                JSONObject json = answer(name.substring(0, name.length() - ".shtml".length()), params);
                if (json == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/json; charset=UTF-8",
                            json.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/page/") && name.endsWith(".png")) {
                send(exchange, 200, "image/png", PNG);
            } else if (path.startsWith("/page/") && name.endsWith(".html") || path.equals("/notice/page")) {
                String title = path.equals("/notice/page") ? "notice" : name.substring(0, name.length() - 5);
                send(exchange, 200, "text/html; charset=UTF-8", page(title, params).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", new byte[0]);
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    /** The JSON answer of an endpoint, or null for an unknown one (HTTP 404). */
    private static synchronized JSONObject answer(String endpoint, Map<String, String> p) throws Exception {
        lastParams.put(endpoint, p);
        String uid = p.containsKey("userId") ? p.get("userId") : p.get("userid");
        User me = empty(uid) ? null : user(uid);
        switch (endpoint) {
            case "dynamic_url":
                JSONObject urls = result("1000", "");
                for (String kind : new String[]{"Game", "Login", "Pay", "Ads"}) {
                    urls.put("efun" + kind + "PreferredUrl", BASE + kind.toLowerCase() + "/");
                    urls.put("efun" + kind + "SpareUrl", BASE + kind.toLowerCase() + "/");
                }
                return urls;
            case "switch":
                return switchAnswer(p.get("typeNames"));
            case "login_third":
                return login(p);
            case "notice": {
                JSONObject notice = settings.optJSONObject("notice");
                String key = "true".equals(p.get("isSystemNotice")) ? "systemUrl" : "url";
                String url = notice == null ? "" : notice.optString(key);
                return empty(url) ? result("1001", "no notice") : result("1000", "").put("url", url);
            }
            case "ads_upload":
                adsEvents.add(p);
                return result("1000", "");
            case "kakao_applyRemove":
            case "kakao_cancelRemove":
                if (me == null) {
                    return result("1001", "로그인 정보가 없습니다.");
                }
                me.removeApplied = endpoint.equals("kakao_applyRemove");
                return result("1000", "");
            default:
                break;
        }
        if (!endpoint.startsWith("invite_") && !endpoint.startsWith("rank_")) {
            return null;
        }
        if (me == null) {
            return result("1001", "사용자 정보가 없습니다.");
        }
        switch (endpoint) {
            case "invite_banding":
                if (me.uuid != null) {
                    return result("1006", "이미 연동된 계정입니다.");
                }
                me.uuid = p.get("thirdid");
                return result("1000", "");
            case "invite_findAllGiftsAndfriends": {
                JSONArray gifts = new JSONArray();
                JSONArray configured = settings.optJSONArray("inviteGifts");
                for (int i = 0; configured != null && i < configured.length(); i++) {
                    JSONObject gift = new JSONObject(configured.getJSONObject(i).toString());
                    gifts.put(gift.put("received", me.gifts.contains(gift.optString("rewardCode")) ? "T" : "F"));
                }
                return inviteCounts(me).put("invitedFbids", String.join(",", me.invited)).put("gifts", gifts);
            }
            case "invite_writeFbFriends": {
                List<String> repeats = new ArrayList<>();
                for (String id : split(p.get("friendfbids"))) {
                    if (!me.invited.add(id)) {
                        repeats.add(id);
                    }
                }
                String count = String.valueOf(me.invited.size());
                return inviteCounts(me).put("todayCount", count).put("weekCount", count)
                        .put("repeatFbids", String.join(",", repeats));
            }
            case "invite_receivedGiftPackage":
                return receiveGift(me, p.get("rewardCode"));
            case "rank_savaEstablishFriends":
                me.friends.clear();
                me.friends.addAll(split(p.get("friendids")));
                return result("1000", "");
            case "rank_updateFraction":
                me.serverCode = value(p.get("serverCode"));
                me.serverName = value(p.get("serverName"));
                me.roleId = value(p.get("roleid"));
                me.roleName = value(p.get("roleName"));
                me.score = value(p.get("score"));
                return result("1000", "");
            case "rank_billboard":
                return billboard(me);
            case "rank_receiveReward":
                return receivePresent(me, users.get(p.get("friendUserId")));
            case "rank_givingPresents": {
                String key = (empty(p.get("fbId")) ? me.uuid : p.get("fbId")) + ">" + p.get("friendids");
                if (empty(p.get("friendids"))) {
                    return result("1002", "선물할 친구가 없습니다.");
                }
                return presents.add(key) ? result("1000", "선물을 보냈습니다.")
                        : result("1003", "이미 선물을 보냈습니다.");
            }
            default:
                return null;
        }
    }

    private static JSONObject switchAnswer(String typeNames) throws Exception {
        JSONObject answer = result("1000", "");
        JSONObject configured = settings.optJSONObject("switch");
        for (String type : split(typeNames)) {
            Object value = null;
            Iterator<String> keys = configured == null ? null : configured.keys();
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                if (key.equalsIgnoreCase(type)) {
                    value = configured.get(key);
                }
            }
            if (value == null) {
                return result("1001", "switch not set: " + type);
            }
            answer.put(type.toLowerCase(), value);
        }
        return answer;
    }

    private static JSONObject login(Map<String, String> p) throws Exception {
        String playerId = p.get("thirdPlateId");
        if (empty(playerId)) {
            return result("1001", "thirdPlateId missing");
        }
        JSONObject account = new JSONObject();
        JSONArray accounts = settings.optJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            if (playerId.equals(accounts.getJSONObject(i).optString("playerId"))) {
                account = accounts.getJSONObject(i);
            }
        }
        if (!"1000".equals(account.optString("code", "1000"))) {
            return result(account.optString("code"), account.optString("message"));
        }
        String userId = account.has("userId") ? account.optString("userId") : userIdOf(playerId);
        user(userId);
        String loginType = account.optString("loginType", value(p.get("thirdPlate")));
        String timestamp = String.valueOf(System.currentTimeMillis());
        return result("1000", "").put("userId", userId).put("timestamp", timestamp)
                .put("sign", EfunStringUtil.toMd5(userId + loginType + timestamp + p.get("gameCode"), false))
                .put("thirdPlateId", playerId).put("loginType", loginType);
    }

    private static JSONObject receiveGift(User me, String rewardCode) throws Exception {
        JSONArray configured = settings.optJSONArray("inviteGifts");
        for (int i = 0; configured != null && i < configured.length(); i++) {
            JSONObject gift = configured.getJSONObject(i);
            if (gift.optString("rewardCode").equals(rewardCode)) {
                if (me.gifts.contains(rewardCode)) {
                    return result("1003", "이미 받은 보상입니다.");
                }
                if (me.invited.size() < gift.optInt("rewardConCount")) {
                    return result("1004", "초대한 친구 수가 부족합니다.");
                }
                me.gifts.add(rewardCode);
                return result("1000", "보상을 받았습니다.");
            }
        }
        return result("1002", "없는 보상입니다.");
    }

    private static JSONObject billboard(User me) throws Exception {
        JSONArray rows = new JSONArray();
        if (!empty(me.score)) {
            rows.put(row(me, "", ""));
        }
        for (String uuid : me.friends) {
            for (User f : users.values()) {
                if (f != me && uuid.equals(f.uuid) && !empty(f.score)) {
                    String fromFriend = f.uuid + ">" + me.uuid;
                    String drawStatus = receivedPresents.contains(fromFriend) ? "2"
                            : presents.contains(fromFriend) ? "1" : "";
                    rows.put(row(f, drawStatus, presents.contains(me.uuid + ">" + f.uuid) ? "1" : "3"));
                }
            }
        }
        return result("1000", "").put("limit", String.valueOf(rewardLimit())).put("allData", rows);
    }

    private static JSONObject row(User u, String drawStatus, String presenterStatus) throws Exception {
        return new JSONObject().put("fbid", u.uuid).put("userid", u.userId).put("serverCode", u.serverCode)
                .put("serverName", u.serverName).put("roleid", u.roleId).put("roleName", u.roleName)
                .put("score", u.score).put("score2", u.score).put("drawStatus", drawStatus)
                .put("presenterStatus", presenterStatus);
    }

    private static JSONObject receivePresent(User me, User friend) throws Exception {
        String key = friend == null || me.uuid == null ? null : friend.uuid + ">" + me.uuid;
        if (key == null || !presents.contains(key)) {
            return result("1002", "받을 선물이 없습니다.");
        }
        if (receivedPresents.contains(key)) {
            return result("1003", "이미 받은 선물입니다.");
        }
        int received = 0;
        for (String k : receivedPresents) {
            if (k.endsWith(">" + me.uuid)) {
                received++;
            }
        }
        if (received >= rewardLimit()) {
            return result("1005", "더 이상 선물을 받을 수 없습니다.");
        }
        receivedPresents.add(key);
        return result("1000", "선물을 받았습니다.");
    }

    private static JSONObject inviteCounts(User me) throws Exception {
        return result("1000", "").put("invitedCount", String.valueOf(me.invited.size()))
                .put("cycleTimes", settings.optInt("cycleTimes"));
    }

    private static int rewardLimit() {
        return settings.optInt("rewardLimit", 3);
    }

    private static String accountUserId(JSONObject account) {
        return account.has("userId") ? account.optString("userId") : userIdOf(account.optString("playerId"));
    }

    private static User user(String userId) {
        User u = users.get(userId);
        if (u == null) {
            u = new User();
            u.userId = userId;
            users.put(userId, u);
        }
        return u;
    }

    private static JSONObject result(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static String page(String title, Map<String, String> params) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1><ul>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            html.append("<li>").append(escape(e.getKey())).append(": ").append(escape(e.getValue())).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        for (String item : value(list).split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> parse(String form) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (empty(form)) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String readBody(InputStream in) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
