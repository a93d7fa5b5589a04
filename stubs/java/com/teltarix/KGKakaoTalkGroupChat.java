// Stand-in for the Kakao game SDK: a KakaoTalk group chat, read from "groupChats" of the stand-in's
// JSON file.
package com.teltarix;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A KakaoTalk group chat of the current player.
 */
public class KGKakaoTalkGroupChat {

    private final long chatId;
    private final String title;
    private final String thumbnailImageUrl;

    KGKakaoTalkGroupChat(JSONObject entry) {
        chatId = entry.optLong("chatId");
        title = entry.optString("title");
        thumbnailImageUrl = entry.optString("thumbnailImageUrl");
    }

    public long getChatId() {
        return chatId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    /**
     * Answers the page [offset, offset + limit) of "groupChats"; 401 without a current player, or
     * "groupChatsCode".
     */
    public static void loadGroupChats(int offset, int limit, KGResultCallback<KGKakaoTalkGroupChatsResponse> callback) {
        int code = KGStandIn.loggedInCode("groupChats");
        KGKakaoTalkGroupChatsResponse response = null;
        if (code == 0) {
            JSONArray array = KGStandIn.list("groupChats");
            List<KGKakaoTalkGroupChat> chats = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                chats.add(new KGKakaoTalkGroupChat(array.optJSONObject(i)));
            }
            response = new KGKakaoTalkGroupChatsResponse(KGStandIn.page(chats, offset, limit));
        }
        KGStandIn.post(callback, code, response);
    }

    /**
     * One page of group chats.
     */
    public static class KGKakaoTalkGroupChatsResponse {
        private final List<KGKakaoTalkGroupChat> groupChats;

        KGKakaoTalkGroupChatsResponse(List<KGKakaoTalkGroupChat> groupChats) {
            this.groupChats = groupChats;
        }

        public List<KGKakaoTalkGroupChat> getGroupChats() {
            return groupChats;
        }
    }
}
