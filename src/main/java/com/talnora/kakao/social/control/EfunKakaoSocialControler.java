/*
 * Wraps the KG SDK's Kakao social calls: loading friends, invitable friends and group chats;
 * sending invite, game and group-chat messages; binding a guest account to Kakao; logging out;
 * showing the message-permission setting; and fetching a unified switch. Most methods hand one
 * callback to an SDK or helper call and relay its outcome to an optional listener that may be
 * null. Loaders pass null on failure, and senders pass an error code. The three template senders
 * first read the signed-in KGLocalPlayer's Kakao nickname into the "${sender_name}" argument, so
 * they need a current player and report onFail(0) at once without one. The class has no fields
 * besides its log tag, so the methods share no state here.
 */
package com.talnora.kakao.social.control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.callback.EfunKakaoAlertDialogListener;
import com.talnora.kakao.social.callback.EfunKakaoBindListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadGameFriendListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadGroupListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadInviteFriendListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.callback.EfunKakaoUniControlListener;
import com.talnora.kakao.social.task.bean.EfunUniControlBean;
import com.talnora.kakao.social.view.EfunKakaoAlertView;
import com.talnora.krui.callback.EfunKakaoLogoutCallback;
import com.talnora.krui.util.EfunKRUITools;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.teltarix.KGIdpProfile;
import com.teltarix.KGKakaoProfile;
import com.teltarix.KGKakaoTalkGroupChat;
import com.teltarix.KGKakaoTalkMessage;
import com.teltarix.KGLocalPlayer;
import com.teltarix.KGPlayer;
import com.teltarix.KGResult;
import com.teltarix.KGResultCallback;
import com.teltarix.KGSession;
import com.teltarix.KGSessionForCustomUI;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EfunKakaoSocialControler {

    /**
     * Log tag for most messages in this class; the missing-player guards log under the literal
     * "efun" instead.
     */
    private static final String tag = EfunKakaoSocialControler.class.getName();

    /**
     * 获取在玩的游戏好友列表
     * @param activity
     * @param listener
     */
    public static void efunLoadGameFriend(final Activity activity, final EfunKakaoLoadGameFriendListener listener){
        // On success the SDK's player list is passed to the listener unchanged. On failure the
        // listener gets null, so listeners must read null as failure, not as an empty list.
        KGPlayer.loadFriendPlayers(new KGResultCallback<List<KGPlayer>>() {
            @Override
            public void onResult(KGResult<List<KGPlayer>> result) {
                // The result is logged before the success check, so both outcomes appear in the
                // log.
                EfunLogUtil.logI(tag, "efunLoadGameFriend result --> " + result.toJSONString());
                if (result.isSuccess()){
                    EfunLogUtil.logI(tag, "获取好友在玩列表成功");
                    List<KGPlayer> friendList = result.getContent();
                    if (listener != null){
                        listener.onLoadFinish(friendList);
                    }
                }else {
                    EfunLogUtil.logI(tag, "获取好友在玩列表失败");
                    if (listener != null){
                        listener.onLoadFinish(null);
                    }
                }
            }
        });
    }

    /**
     * 获取可邀请的好友列表
     * @param activity
     * @param listener
     */
    public static void efunLoadInvitableFriend(final Activity activity, final EfunKakaoLoadInviteFriendListener listener){
        // Only the friend list is taken from the response, and the rest of the response is
        // dropped. The fixed arguments 0 and 1000 are passed as they stand, and changing them
        // changes what the SDK is asked for.
        KGKakaoProfile.loadRecommendedInvitableFriendProfiles(0, 1000, new KGResultCallback<KGKakaoProfile.KGKakaoFriendsResponse>() {
            @Override
            public void onResult(KGResult<KGKakaoProfile.KGKakaoFriendsResponse> result) {
                EfunLogUtil.logI(tag, "efunLoadInvitableFriend result --> " + result.toJSONString());
                if (result.isSuccess()){
                    KGKakaoProfile.KGKakaoFriendsResponse response = result.getContent();
                    List<KGKakaoProfile> friendList = response.getFriendList();
                    Log.i(tag, "邀请对象好友目录 ： " + friendList);
                    if (listener != null){
                        listener.onLoadFinish(friendList);
                    }
                }else {
                    EfunLogUtil.logI(tag, "获取可邀请好友列表失败");
                    if (listener != null){
                        listener.onLoadFinish(null);
                    }
                }
            }
        });
    }

    /**
     * 发送邀请消息
     * @param activity
     * @param kakaoProfile
     * @param templateId
     * @param args
     * @param listener
     */
    public static void efunSendInviteMessage(Activity activity, KGKakaoProfile kakaoProfile, String templateId, Map<String, String> args, final EfunKakaoSendMessageListener listener){
        // This guard runs before any SDK call, and code 0 is what the listener receives for this
        // local case.
        KGLocalPlayer currentPlayer = KGLocalPlayer.getCurrentPlayer();
        if (currentPlayer == null) {
            EfunLogUtil.logI("efun","当前登入用户信息KGLocalPlayer为null，无法进行Kakao邀请");
            if (listener != null){
                listener.onFail(0);
            }
        }else {
            // The cast requires the current player's identity profile to be a KGKakaoProfile; a
            // profile of another type makes it throw ClassCastException.
            String kakaoNickname = ((KGKakaoProfile) currentPlayer.getIdpProfile()).getNickname();
            // With no caller map, a new map carries the nickname and an empty
            // "${invitation_event_id}". A caller's map is changed in place instead, so it must be
            // mutable: for example, {"${invitation_event_id}": "e1"} gains "${sender_name}" =
            // nickname, and any "${sender_name}" the caller set is overwritten.
            if (args == null){
                args = new LinkedHashMap<>();
                args.put("${sender_name}", kakaoNickname);
                args.put("${invitation_event_id}", "");
            }else {
                args.put("${sender_name}", kakaoNickname);
            }
            EfunLogUtil.logI(tag, "templateId: " + templateId + "  args: " + args);
            // Success maps to onSuccess, and any other result maps to onFail with the SDK's own
            // code.
            KGKakaoTalkMessage.sendInviteMessage(kakaoProfile, templateId, args, new KGResultCallback<Boolean>() {
                @Override
                public void onResult(KGResult<Boolean> result) {
                    Log.i(tag, result.toString());
                    if (result.isSuccess()){
                        EfunLogUtil.logI(tag, "发送邀请成功");
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }else {
                        EfunLogUtil.logI(tag, "发送邀请失败");
                        if (listener != null){
                            listener.onFail(result.getCode());
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送游戏分享消息
     * @param activity
     * @param kakaoProfile
     * @param templateId
     * @param image
     * @param listener
     */
    public static void efunSendGameMessage(Activity activity, KGKakaoProfile kakaoProfile, String templateId, Bitmap image, final EfunKakaoSendMessageListener listener){
        // This is the same guard as for invitations: no current player gives onFail(0) and no SDK
        // call.
        KGLocalPlayer currentPlayer = KGLocalPlayer.getCurrentPlayer();
        if (currentPlayer == null) {
            EfunLogUtil.logI("efun","当前登入用户信息KGLocalPlayer为null，无法进行Kakao分享");
            if (listener != null){
                listener.onFail(0);
            }
        }else {
            String kakaoNickname = ((KGKakaoProfile) currentPlayer.getIdpProfile()).getNickname();
            // Unlike invitations, the game message always builds a fresh map holding only the
            // sender's nickname.
            Map<String, String> args = new LinkedHashMap<>();
            args.put("${sender_name}", kakaoNickname);
            // Both sendGameMessage overloads below share this one callback. The listener is
            // notified before the failure code is logged.
            KGResultCallback<Boolean> kgResultCallback = new KGResultCallback<Boolean>() {
                @Override
                public void onResult(KGResult<Boolean> result) {
                    if (result.isSuccess()){
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }else {
                        if (listener != null){
                            listener.onFail(result.getCode());
                        }
                        // These branches only write to the log; the listener has already received
                        // the raw code.
                        if (result.getCode() == 7101) {
                            //收信人设置了拒绝收信
                            EfunLogUtil.logI(tag, "收信人设置了拒绝收信");
                        } else if (result.getCode() == 7002) {
                            //超过了一天可以发送的上限（与收信人数无关）
                            EfunLogUtil.logI(tag, "超过了一天可以发送的上限（与收信人数无关）");
                        } else if (result.getCode() == 7001) {
                            //针对一个人发送的次数超过了当月的上限
                            EfunLogUtil.logI(tag, "针对一个人发送的次数超过了当月的上限");
                        } else {
                            EfunLogUtil.logI(tag, "此外的erro");
                        }
                    }
                }
            };
            // A non-null image selects the overload that attaches it, and a null image sends the
            // template without one.
            if (image != null) {
                KGKakaoTalkMessage.sendGameMessage(kakaoProfile, templateId, image, args, kgResultCallback);
            }else {
                KGKakaoTalkMessage.sendGameMessage(kakaoProfile, templateId, args, kgResultCallback);
            }
        }
    }

    /**
     * 游客账号绑定kakao
     * @param activity
     * @param userId
     * @param listener
     */
    public static void efunBindAccount(final Activity activity, String userId, final EfunKakaoBindListener listener){
        // Every path in this method ends in onBindResult, and only a successful KGSession.connect
        // reports true.
        KGLocalPlayer currentPlayer = KGLocalPlayer.getCurrentPlayer();
        if (currentPlayer == null){
            EfunLogUtil.logI("efun","当前登入用户信息KGLocalPlayer为null，无法进行账号绑定");
            if (listener != null){
                listener.onBindResult(false);
            }
        }else {
            // The identity provider of the signed-in player decides whether binding is offered.
            KGIdpProfile.KGIdpCode idpCode = currentPlayer.getIdpProfile().getIdpCode();
            // A Kakao login reports false without showing a dialog, so callers cannot tell it
            // apart from a failed or cancelled bind.
            if(KGIdpProfile.KGIdpCode.Kakao == idpCode){
                //kakao账号登陆时，点击绑定不进行绑定操作
                EfunLogUtil.logI(tag, "当前为kakao登入，不需要绑定");
                if (listener != null){
                    listener.onBindResult(false);
                }
            }else {
                EfunLogUtil.logI(tag, "当前为" + idpCode + "登入，进行绑定");
                // The dialog text is looked up by the string resource name
                // "kakao_bind_guest_alert".
                EfunKakaoAlertView view = new EfunKakaoAlertView(activity, EfunResourceUtil.findStringByName(activity, "kakao_bind_guest_alert"));
                view.setDialogListener(new EfunKakaoAlertDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        // KGSession.connect starts only after the user confirms, and its result is
                        // mapped to true on success and false otherwise.
                        KGSession.connect(activity, new KGResultCallback<Void>() {
                            @Override
                            public void onResult(KGResult<Void> result) {
                                if(result.isSuccess()) {
                                    //绑定成功
                                    EfunLogUtil.logI(tag, "用户绑定账号成功");
                                    if (listener != null){
                                        listener.onBindResult(true);
                                    }
                                }else {
                                    //绑定失败
                                    EfunLogUtil.logI(tag, "用户绑定账号失败");
                                    if (listener != null){
                                        listener.onBindResult(false);
                                    }
                                    if (result.getCode() == 4000){
                                    }else if (result.getCode() == 3002){
                                    }else if (result.getCode() == 4002){
                                    }else if (result.getCode() == 406){
                                    }
                                }
                            }
                        });
                    }

                    // Cancelling the dialog also reports false.
                    @Override
                    public void onCancelClick() {
                        //绑定账号取消
                        if (listener != null){
                            listener.onBindResult(false);
                        }
                    }
                });
                // The dialog listener is attached before show(), so both buttons report through it
                // from the first click.
                view.show();
            }
        }
    }

    /**
     * 登出kakao
     * @param activity
     * @param callback
     */
    public static void efunLogout(final Activity activity, final EfunKakaoLogoutCallback callback){
        // The local flag below is reset inside the SDK callback, so it changes only after the
        // logout call returns a result.
        KGSessionForCustomUI.logout(activity, new KGResultCallback<Void>() {
            @Override
            public void onResult(KGResult<Void> result) {
                EfunLogUtil.logI(tag, "KGSession.logout: " + result);
                // "PROXY_READ" in Efun.db is set to false before the result is checked, so it is
                // cleared whether logout succeeds or fails.
                EfunDatabase.saveSimpleInfo(activity, "Efun.db", "PROXY_READ", false);
                // Success or failure of the SDK logout is passed to the callback as true or false.
                if (result.isSuccess()) {
                    //登出成功
                    if (callback != null){
                        callback.onKakaoLogoutResult(true);
                    }
                } else {
                    //登出失败
                    if (callback != null){
                        callback.onKakaoLogoutResult(false);
                    }
                }
            }
        });
    }

    /**
     * 检测收信拒绝状态
     * @param activity
     * @param listener
     */
    public static void efunAllowMessageSetting(final Activity activity, final EfunKakaoSendMessageListener listener){
        // A successful result calls onSuccess when messages are allowed and onFail otherwise. An
        // unsuccessful result calls onFail with its error code.
        KGKakaoTalkMessage.showAllowMessageSettingView(activity, new KGResultCallback<Boolean>() {
            @Override
            public void onResult(KGResult<Boolean> result) {
                // The result is logged before it is checked, so every outcome appears in the log.
                EfunLogUtil.logI(tag, "efunAllowMessageSetting result --> " + result.toJSONString());
                if (result.isSuccess()){
                    // Unboxing the content requires a successful result to carry a non-null
                    // Boolean.
                    boolean allowMessage = result.getContent();
                    if (allowMessage){
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }else {
                        if (listener != null){
                            listener.onFail(result.getCode());
                        }
                    }
                } else if (listener != null) {
                    listener.onFail(result.getCode());
                }
            }
        });
    }

    /**
     * 获取kakao群列表
     * @param activity
     * @param listener
     */
    public static void efunLoadGroupChats(Activity activity, final EfunKakaoLoadGroupListener listener){
        // Only the group chat list is forwarded, and failure sends null. The fixed arguments 0 and
        // 100 are passed to the SDK as they stand.
        KGKakaoTalkGroupChat.loadGroupChats(0, 100, new KGResultCallback<KGKakaoTalkGroupChat.KGKakaoTalkGroupChatsResponse>() {
            @Override
            public void onResult(KGResult<KGKakaoTalkGroupChat.KGKakaoTalkGroupChatsResponse> result) {
                if (result.isSuccess()){
                    // The JSON of the result is logged only on success, and the failure branch
                    // logs a fixed message instead.
                    EfunLogUtil.logI(tag, "获取kakao群成功 : " + result.toJSONString());
                    KGKakaoTalkGroupChat.KGKakaoTalkGroupChatsResponse response = result.getContent();
                    List<KGKakaoTalkGroupChat> groupChats = response.getGroupChats();
                    if (listener != null){
                        listener.onLoadFinish(groupChats);
                    }
                }else {
                    EfunLogUtil.logI(tag, "获取kakao群失败");
                    if (listener != null){
                        listener.onLoadFinish(null);
                    }
                }
            }
        });
    }

    /**
     * 根据类型名获取统一开关
     * @param activity
     * @param name
     * @param listener
     */
    public static void getUnifiedControl(Activity activity, final String name, final EfunKakaoUniControlListener listener){
        // The switch is requested by the given type name. A null parameters object is the only
        // failure signal this callback checks, and it leads to onLoadFinish(null).
        EfunSwitchHelper.switchInitByTypeNames(activity, name, new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters parameters) {
                // The bean stays null unless a response arrives, which gives the failure branch
                // its null.
                EfunUniControlBean unifiedControl = null;
                if (parameters != null){
                    String json = parameters.getResponse();
                    EfunLogUtil.logI(tag, "获取统一开关 "+name+" 成功  :  " + json);
                    // The raw response JSON is parsed by EfunKRUITools.parseUniControlBean, and
                    // its return value goes to the listener without further checks.
                    unifiedControl = EfunKRUITools.parseUniControlBean(json);
                    if (listener != null){
                        listener.onLoadFinish(unifiedControl);
                    }
                }else {
                    EfunLogUtil.logI(tag, "获取统一开关失败");
                    if (listener != null){
                        listener.onLoadFinish(null);
                    }
                }
            }
        });
    }

    /**
     * 群聊分享
     * @param activity
     * @param groupChat
     * @param templateId
     * @param listener
     */
    public static void efunSendGroupChatMessage(final Activity activity, KGKakaoTalkGroupChat groupChat, String templateId, final EfunKakaoSendMessageListener listener){
        // No current player means onFail(0) and no SDK call, as with the other senders.
        KGLocalPlayer currentPlayer = KGLocalPlayer.getCurrentPlayer();
        if (currentPlayer == null) {
            EfunLogUtil.logI("efun","当前登入用户信息KGLocalPlayer为null，无法进行Kakao群分享");
            if (listener != null){
                listener.onFail(0);
            }
        }else {
            String kakaoNickname = ((KGKakaoProfile) currentPlayer.getIdpProfile()).getNickname();
            // The group-chat message carries only the sender's nickname, with no image and no
            // per-code logging on failure.
            Map<String, String> args = new LinkedHashMap<>();
            args.put("${sender_name}", kakaoNickname);
            // Success maps to onSuccess, and failure maps to onFail with the SDK's result code.
            KGKakaoTalkMessage.sendGroupChatMessage(groupChat, templateId, args, new KGResultCallback<Boolean>() {
                @Override
                public void onResult(KGResult<Boolean> result) {
                    if (result.isSuccess()){
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }else {
                        if (listener != null){
                            listener.onFail(result.getCode());
                        }
                    }
                }
            });
        }
    }
}
