// Stand-in for the Kakao game SDK: KakaoTalk messages. Nothing is sent; each send is recorded and
// answered from the receiver's message setting and the sender's remaining counts.
package com.teltarix;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * KakaoTalk message sends. A send answers 401 without a Kakao current player, 7101 when the
 * receiver does not allow messages, 7002 when the sender's count for invites or group messages is
 * used up (a successful one uses one up), and success otherwise.
 */
public class KGKakaoTalkMessage {

    static final List<SentMessage> SENT = new ArrayList<>();

    public static void sendInviteMessage(KGKakaoProfile receiver, String templateId, Map<String, String> args,
                                         KGResultCallback<Boolean> callback) {
        send(SentMessage.INVITE, receiver, receiver.getUUID(), templateId, args, false, callback);
    }

    public static void sendGameMessage(KGKakaoProfile receiver, String templateId, Bitmap image,
                                       Map<String, String> args, KGResultCallback<Boolean> callback) {
        // Only whether an image was given is recorded, and the bitmap itself is ignored in this
        // stub, while the SDK sends the image with the message.
        send(SentMessage.GAME, receiver, receiver.getUUID(), templateId, args, image != null, callback);
    }

    public static void sendGameMessage(KGKakaoProfile receiver, String templateId, Map<String, String> args,
                                       KGResultCallback<Boolean> callback) {
        send(SentMessage.GAME, receiver, receiver.getUUID(), templateId, args, false, callback);
    }

    public static void sendGroupChatMessage(KGKakaoTalkGroupChat groupChat, String templateId,
                                            Map<String, String> args, KGResultCallback<Boolean> callback) {
        send(SentMessage.GROUP_CHAT, null, String.valueOf(groupChat.getChatId()), templateId, args, false, callback);
    }

    /** Toggles the current Kakao profile's allowedMessage and answers the new value. */
    public static void showAllowMessageSettingView(Activity activity, KGResultCallback<Boolean> callback) {
        KGKakaoProfile profile = currentKakaoProfile();
        if (profile == null) {
            KGStandIn.post(callback, KGStandIn.NOT_LOGGED_IN, null);
            return;
        }
        // The activity is ignored and no setting view appears in this stub, which just flips the
        // flag, while the SDK shows a view and answers with the player's choice.
        profile.allowedMessage = !profile.allowedMessage;
        KGStandIn.post(callback, 0, profile.allowedMessage);
    }

    /** The sends recorded since the last KGSession.start, oldest first. */
    public static List<SentMessage> getSentMessages() {
        return Collections.unmodifiableList(new ArrayList<>(SENT));
    }

    private static KGKakaoProfile currentKakaoProfile() {
        KGLocalPlayer player = KGStandIn.current;
        if (player != null && player.getIdpProfile() instanceof KGKakaoProfile) {
            return (KGKakaoProfile) player.getIdpProfile();
        }
        return null;
    }

    private static void send(String kind, KGKakaoProfile receiver, String receiverId, String templateId,
                             Map<String, String> args, boolean withImage, KGResultCallback<Boolean> callback) {
        KGKakaoProfile sender = currentKakaoProfile();
        int code = 0;
        if (sender == null) {
            code = KGStandIn.NOT_LOGGED_IN;
        } else if (receiver != null && !receiver.allowedMessage) {
            code = KGStandIn.MESSAGE_BLOCKED;
        } else if (SentMessage.GROUP_CHAT.equals(kind)) {
            if (sender.remainingGroupMessageCount > 0) {
                sender.remainingGroupMessageCount--;
            } else {
                code = KGStandIn.COUNT_USED_UP;
            }
        } else if (SentMessage.INVITE.equals(kind)) {
            if (sender.remainingInviteCount > 0) {
                sender.remainingInviteCount--;
            } else {
                code = KGStandIn.COUNT_USED_UP;
            }
        }
        SENT.add(new SentMessage(kind, receiverId, templateId, args, withImage, code == 0 ? KGStandIn.SUCCESS : code));
        KGStandIn.post(callback, code, code == 0);
    }

    /**
     * One recorded send: its kind, the receiver (a uuid, or a chat id for group chats), the
     * template id, a copy of the arguments, whether an image was given and the result code.
     */
    public static class SentMessage {
        public static final String INVITE = "invite";
        public static final String GAME = "game";
        public static final String GROUP_CHAT = "groupChat";

        private final String kind;
        private final String receiver;
        private final String templateId;
        private final Map<String, String> args;
        private final boolean withImage;
        private final int code;

        SentMessage(String kind, String receiver, String templateId, Map<String, String> args, boolean withImage,
                    int code) {
            this.kind = kind;
            this.receiver = receiver;
            this.templateId = templateId;
            this.args = args == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(args);
            this.withImage = withImage;
            this.code = code;
        }

        public String getKind() {
            return kind;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getTemplateId() {
            return templateId;
        }

        public Map<String, String> getArgs() {
            return args;
        }

        public boolean hasImage() {
            return withImage;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String toString() {
            return kind + " to " + receiver + " template " + templateId + " " + args + " -> " + code;
        }
    }
}
