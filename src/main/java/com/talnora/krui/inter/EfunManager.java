/*
 * Gives a game one object for the kakao game session, the efun account login that follows it,
 * kakao and Facebook sharing, kakao invites, the kakao social view and a few web pages. The
 * lifecycle methods start, resume and pause the KGSession. The two login methods first require a
 * stored consent flag, then log in through kakao and pass the player id on to the efun account
 * login. The kakao share, the invite and the social view first check that the current player
 * logged in through the Kakao idp, then chain asynchronous loads and server commands run by
 * EfunCommandExecute before showing a view. All callers share one instance, whose progress
 * counter, login restart counter and lazily created Facebook proxy carry state between calls, and
 * onActivityResult and onDestroy must be forwarded to it for the proxy.
 */
package com.talnora.krui.inter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.adapter.EfunKakaoInviteAdapter;
import com.talnora.kakao.social.adapter.EfunKakaoShareAdapter;
import com.talnora.kakao.social.callback.EfunKakaoAlertDialogListener;
import com.talnora.kakao.social.callback.EfunKakaoBindListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadGameFriendListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadGroupListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadInviteFriendListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.callback.EfunKakaoUniControlListener;
import com.talnora.kakao.social.callback.EfunKakaoUnregisterListener;
import com.talnora.kakao.social.callback.EfunKakaoUserCenterListener;
import com.talnora.kakao.social.control.EfunKakaoSocialControler;
import com.talnora.kakao.social.entity.EfunKakaoInviteEntity;
import com.talnora.kakao.social.entity.EfunShareEntity;
import com.talnora.kakao.social.task.bean.EfunResponseEntityBase;
import com.talnora.kakao.social.task.bean.EfunUniControlBean;
import com.talnora.kakao.social.task.bean.InviteFindAllGiftsAndfriendsBean;
import com.talnora.kakao.social.task.cmd.InviteBandingCmd;
import com.talnora.kakao.social.task.cmd.InviteFindAllGiftsAndfriendsCmd;
import com.talnora.kakao.social.task.cmd.KakaoApplyRemove;
import com.talnora.kakao.social.task.cmd.KakaoCancelRemove;
import com.talnora.kakao.social.task.cmd.RankUpdateFraction;
import com.talnora.kakao.social.utils.EfunKakaoEntityParser;
import com.talnora.kakao.social.utils.EfunKakaoHelper;
import com.talnora.kakao.social.view.EfunKakaoAlertOneBtnView;
import com.talnora.kakao.social.view.EfunKakaoAlertView;
import com.talnora.kakao.social.view.EfunKakaoProtocolView;
import com.talnora.kakao.social.view.EfunKakaoShareView;
import com.talnora.kakao.social.view.EfunKakaoSocialMainView;
import com.talnora.kakao.social.view.EfunKakaoUsercenterView;
import com.talnora.kr.adsutil.TaldeNorAdsUtils;
import com.talnora.krui.Fragment.EfunBindPhoneNumberActivity;
import com.talnora.krui.Fragment.login.base.EfunWebViewActivity;
import com.talnora.krui.callback.EfunKakaoLoginCallback;
import com.talnora.krui.callback.EfunKakaoLogoutCallback;
import com.talnora.krui.callback.EfunResumeCallback;
import com.talnora.krui.callback.EfunStartCallback;
import com.talnora.krui.util.Constant;
import com.talnora.krui.util.EfunKRUITools;
import com.talnora.krui.util.EfunKakaoBitmapUtil;
import com.talnora.os.sdk.common.EfunUserCommon;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.CallBackServer;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.facebook.efun.EfunFacebookProxy;
import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.teltarix.KGIdpProfile;
import com.teltarix.KGKakaoProfile;
import com.teltarix.KGKakaoTalkGroupChat;
import com.teltarix.KGLocalPlayer;
import com.teltarix.KGPlayer;
import com.teltarix.KGResult;
import com.teltarix.KGResultCallback;
import com.teltarix.KGSession;
import com.teltarix.KGSessionForCustomUI;

import epd.android.support.v7.widget.LinearLayoutManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kakao功能接口管理类<br/>
 * <p>
 * Contains the following functions:<br/>
 * <li>create the singleton instance of the sdk<br/>
 * see also:{@link #init}()<br/>
 * <br/>
 * <li>start the efun kakao session<br/>
 * see also:{@link #onCreate(Activity,
 *      EfunStartCallback)}<br/>
 * <br/>
 * <li>resume the efun kakao session<br/>
 * see also:{@link #onResume(Activity, EfunResumeCallback)}<br/>
 * <br/>
 * <li>pause the efun kakao session<br/>
 * see also:{@link #kakaoPause(Activity)}<br/>
 * <br/>
 * <li>efun kakao service login<br/>
 * see also:{@link #loginWithIdpCode(Activity, KGIdpProfile.KGIdpCode,
 *      EfunKakaoLoginCallback)}<br/>
 * see also:{@link #loginWithCustomUI(Activity,
 *      EfunKakaoLoginCallback)}<br/>
 * <br/>
 * <li>logout efun kakao service<br/>
 * see also:{@link #logout(Activity, boolean,
 *      EfunKakaoLogoutCallback)}<br/>
 * <br/>
 * <li>unregister efun kakao service account<br/>
 * see also:{@link #unregister(Activity, String,
 *      EfunKakaoUnregisterListener)}<br/>
 * <br/>
 * <li>Undo unregister efun kakao service account<br/>
 * see also:{@link #cancelUnregister(Activity,
 *      EfunKakaoUnregisterListener)}<br/>
 * <br/>
 * <li>Open the user center<br/>
 * see also:{@link #efunUserCenter(Activity, String,
 *      EfunKakaoUserCenterListener)} <br/>
 * <br/>
 * <li>Bind efun kakao service account<br/>
 * see also:{@link #efunBindAccount(Activity,String)} <br/>
 * see also:{@link #efunBindAccount(Activity,String,
 *      EfunKakaoBindListener)} <br/>
 * <br/>
 * <li>kakao / facebook share<br/>
 * see also:{@link #efunShare(Activity,Constant.ShareType,String,Bitmap,String,
 *      EfunKakaoSendMessageListener)} <br/>
 * <br/>
 * <li>Invite KakaoTalk friends
 * see also:{@link #efunKakaoInvite(Activity,String,String,String,String,String,Map,EfunKakaoSendMessageListener)}
 * <br/>
 * <br/>
 * <li>Open the kakao social view<br/>
 * see also:
 * {@link #efunKakaoSocial(Activity,String,String,String,String,String,String)}
 * </p>
 */
public class EfunManager {

    /**
     * log tag
     */
    private static final String tag = "efunkakao";
    /**
     * Instances of this class
     */
    private static EfunManager manager;
    /**
     * Progress dialog
     */
    private ProgressDialog progressDialog;
    /**
     * Number of progress requests currently shown
     */
    int progressCount = 0;
    /**
     * Instance of Facebook proxy
     */
    private EfunFacebookProxy efunFacebookProxy;
    /**
     * Restarts in a row of the kakao login after a network error
     */
    private int loginRestarts = 0;
    /**
     * Caps the automatic re-runs of a login after codes 1001, 2001 or 2004. With 3, one call can
     * reach the kakao login at most four times (the first try plus three restarts) before the
     * failure is passed to the callback. Both login methods read and write the same loginRestarts
     * counter.
     */
    private static final int LOGIN_RESTART_LIMIT = 3;

    /**
     * Hides the empty constructor
     */
    private EfunManager() {
    }

    /**
     * Singleton efun kakao link the sdk service interface
     *
     * @return instance of the sdk
     */
    public static EfunManager init() {
        // Created lazily on the first call and kept in a static field, so every later call gets
        // the same object. Its progress counter, restart counter and Facebook proxy are therefore
        // shared by every screen that uses it.
        if (manager == null) {
            manager = new EfunManager();
        }
        return manager;
    }

    /**
     * Starts the kakao session. If the start fails, an alert offers a retry.<br/>
     * 在Activity的onCreate中调用
     *
     * @param activity activity instance
     * @param callback called when the start has finished
     */
    public void onCreate(final Activity activity, final EfunStartCallback
            callback) {
        // Writes a fixed multi-line note to the Android log on every start; it carries no state
        // and has no effect on the session.
        Log.i(tag, "1.添加当前角色的非空判断\n2.修改分享id对应关系\n3.添加kakao分享图片尺寸大小判断，等比缩小至400宽度\n" +
                "4.非游客登入调用绑定接口，绑定结果返回失败\n5.修复ViewHolder的状态问题\n");
        // This showProgress is paired with exactly one dismissProgress at the top of the start
        // callback, keeping progressCount balanced; a retry through the alert calls onCreate again
        // and so adds a new pair.
        showProgress(activity, EfunResourceUtil.findStringByName(activity,
                "kakao_loading"));
        // KGSession.start is asynchronous and every decision happens in onResult, so onCreate
        // returns before the session state is known and the caller has to wait for onStartFinish.
        KGSession.start(activity, new KGResultCallback<Void>() {
            @Override
            public void onResult(final KGResult<Void> kgResult) {
                EfunLogUtil.logI(tag, "KGSession.start: " + kgResult.toString());
                dismissProgress();
                if (kgResult.isSuccess()) {
                    // Whether or not the session logged in automatically, the start counts as
                    // successful: the callback below gets true in both cases, so the caller has to
                    // check the login state itself before choosing to show a login screen.
                    boolean hasLogin = KGSession.isLoggedIn();
                    if (hasLogin) {
                        EfunLogUtil.logI(tag, "start自动登入成功");
                        // Only reached when isLoggedIn is true, so a current player is expected
                        // here; its JSON form is used only for the log line.
                        KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
                        String info = player.toJSONString();
                        EfunLogUtil.logI(tag, "kakao自动登入成功的信息 --> " + info);
                    } else {
                        EfunLogUtil.logI(tag, "start自动登入失败");
                    }
                    if (callback != null) {
                        callback.onStartFinish(true);
                    }
                } else {
                    EfunLogUtil.logE(tag, "start发生错误");
                    // On a failed start the callback is held back until the user chooses: confirm
                    // runs the whole onCreate again with a new progress dialog and a new start,
                    // cancel reports false. This retry has no count limit, unlike the login
                    // restarts.
                    EfunKakaoAlertView view = new EfunKakaoAlertView //
                            (activity, EfunResourceUtil.findStringByName
                                    (activity, "kakao_retry_login"));
                    view.setDialogListener(new EfunKakaoAlertDialogListener
                            () {
                        @Override
                        public void onConfirmClick() {
                            onCreate(activity, callback);
                        }

                        @Override
                        public void onCancelClick() {
                            if (callback != null) {
                                callback.onStartFinish(false);
                            }
                        }
                    });
                    view.show();
                }
            }
        });
    }

    /**
     * Resumes the kakao session. On an authentication failure the callback
     * gets false, on other errors an alert offers a retry.<br/>
     * 在Activity的onResume中调用
     *
     * @param activity activity instance
     * @param callback resume result callback interface
     */
    public void onResume(final Activity activity, final EfunResumeCallback
            callback) {
        // Same pairing as in onCreate: one showProgress here, one dismissProgress as the first
        // step of the resume result.
        showProgress(activity, EfunResourceUtil.findStringByName(activity,
                "kakao_loading"));
        KGSession.resume(activity, new KGResultCallback<Void>() {
            @Override
            public void onResult(KGResult<Void> result) {
                EfunLogUtil.logI(tag, "KGSession.resume: " + result);
                dismissProgress();
                if (result.isSuccess()) {
                    EfunLogUtil.logI(tag, "resume成功");
                    // Precondition: callback must not be null, since this success branch and the
                    // 401/4010 branch call it directly; only the alert's cancel path checks for
                    // null.
                    callback.onResumeFinish(true);
                } else {
                    // Codes 401 and 4010 end the resume at once with false and no alert. Every
                    // other error code goes to the retry alert below, where confirm calls onResume
                    // again and cancel reports false.
                    if (result.getCode() == 401 || result
                            .getCode() == 4010) {
                        EfunLogUtil.logI(tag, "resume认证失败");
                        callback.onResumeFinish(false);
                    } else {
                        EfunLogUtil.logI(tag, "resume失败,提示错误");
                        final EfunKakaoAlertView view = new EfunKakaoAlertView(activity, EfunResourceUtil.findStringByName(activity, "kakao_retry_login"));
                        view.setDialogListener(new EfunKakaoAlertDialogListener() {

                            @Override
                            public void onConfirmClick() {
                                onResume(activity, callback);
                            }

                            @Override
                            public void onCancelClick() {
                                if (callback != null) {
                                    callback.onResumeFinish(false);
                                }
                            }
                        });
                        view.show();
                    }
                }
            }
        });
    }

    /**
     * Pauses the kakao session.<br/>
     * 在Activity的onPause中调用
     *
     * @param activity activity实例
     */
    public void kakaoPause(final Activity activity) {
        // The pause result is ignored; nothing is reported back and no progress dialog is used, so
        // this can be called from onPause without waiting.
        KGSession.pause(activity, new KGResultCallback<Void>() {
            @Override
            public void onResult(KGResult<Void> kgResult) {
            }
        });
    }

    /**
     * Logs in with the given idp through kakao, then logs into the efun
     * account system with the kakao player id.<br/>
     * <br/>
     * 游戏对接账号系统用的登入接口
     *
     * @param activity    访问接口上下文
     * @param idpCode     kakao授权联合登入需要传递的类型，分别为：kakao/Facebook/google/游客
     * @param kakaoLogin  回调接口
     */
    public void loginWithIdpCode(final Activity activity, final KGIdpProfile.KGIdpCode
            idpCode, final EfunKakaoLoginCallback kakaoLogin) {
        Log.i("efun", "判断登录接口 当前Looper：" + Looper.myLooper() + " 主线程:" + Looper.getMainLooper());

        // The consent flag is a boolean under key PROXY_READ in the Efun.db store, written only
        // when the user confirms the protocol view. It is shared with loginWithCustomUI, so
        // agreeing in either method skips the view in both.
        boolean readKakaoProtocal = EfunDatabase.getSimpleBoolean(activity, "Efun.db", "PROXY_READ");
        if (!readKakaoProtocal) {
            EfunLogUtil.logI(tag, "首次需要弹出条款窗");
            EfunKakaoProtocolView view = new EfunKakaoProtocolView(activity);
            view.setDialogListener(new EfunKakaoAlertDialogListener() {

                @Override
                public void onConfirmClick() {
                    //同意条款之后保存同意状态
                    EfunDatabase.saveSimpleInfo(activity, "Efun.db", "PROXY_READ", true);
                    // After consent is saved the method calls itself; the flag is now true, so the
                    // second pass goes straight to the kakao login instead of showing the view
                    // again.
                    loginWithIdpCode(activity, idpCode, kakaoLogin);
                }

                @Override
                public void onCancelClick() {
                    if (kakaoLogin != null) {
                        kakaoLogin.onKakaoLoginResult(false, null, null);
                    }
                }
            });
            view.show();
        } else {
            showProgress(activity, EfunResourceUtil.findStringByName(activity,
                    "kakao_loading"));
            // The login is asynchronous. The progress shown just above is dismissed first thing in
            // onResult, before any restart, so a restart shows a fresh dialog and progressCount
            // stays balanced.
            KGSessionForCustomUI.login(activity, idpCode, new KGResultCallback<Void>() {
                @Override
                public void onResult(final KGResult<Void> customUiResult) {
                    EfunLogUtil.logI(tag, "kako login result --> " + customUiResult.toString());
                    dismissProgress();
                    // The counter is copied and cleared before the result is examined, so any
                    // success and any failure that does not restart leave it at 0 for the next
                    // login; only the restart branch writes it back as restarts + 1. Example:
                    // three failures with 2001 read restarts 0, 1, 2 and set the field to 1, 2, 3;
                    // a fourth 2001 reads 3, fails the < 3 test and falls through to the generic
                    // failure branch.
                    int restarts = loginRestarts;
                    loginRestarts = 0;
                    if (customUiResult.isSuccess()) {

                        // On success the efun account login uses the kakao player id together with
                        // the platform string from parseThirdPlat, so a Guest player and a Kakao
                        // player both log in with "kakao".
                        String playerId = KGLocalPlayer.getCurrentPlayer().getPlayerId();
                        EfunLogUtil.logI(tag, "登入playerId --> " + playerId);
                        String thirdPlat = parseThirdPlat(KGLocalPlayer.getCurrentPlayer().getIdpProfile().getIdpCode());
                        EfunLogUtil.logI(tag, "登入thirdPlat --> " + thirdPlat);

                        // The efun login is a second asynchronous step; onKakaoLoginResult is
                        // called only when it finishes, with true plus the login parameters and
                        // the current player, or with false and nulls when the parameters come
                        // back null. kakaoLogin is called here without a null check, so it must be
                        // non-null once consent has been given.
                        new EfunUserCommon().efunThirdLogin(activity, playerId, thirdPlat, new OnEfunLoginListener() {
                            @Override
                            public void onFinishLoginProcess(LoginParameters loginParameters) {
                                if (loginParameters != null) {
                                    kakaoLogin.onKakaoLoginResult(true, loginParameters, KGLocalPlayer.getCurrentPlayer());
                                } else {
                                    kakaoLogin.onKakaoLoginResult(false, null, null);
                                }
                            }
                        });

                    } else {
                        EfunLogUtil.logI(tag, "登入失败");

                        // The log treats these three codes as network errors. The whole login,
                        // consent check included, is started again when one of them arrives, up
                        // to LOGIN_RESTART_LIMIT times in a row; after that the login fails.
                        if ((customUiResult.getCode() == 1001 || customUiResult.getCode() == 2001 || customUiResult.getCode() == 2004) && restarts < LOGIN_RESTART_LIMIT) {
                            EfunLogUtil.logE(tag, "失败原因：网络发生错误时");
                            loginRestarts = restarts + 1;
                            loginWithIdpCode(activity, idpCode, kakaoLogin);
                        } else if (customUiResult.getCode() == 9001) {
                            EfunLogUtil.logE(tag, "失败原因：用户登入过程中取消");
                            kakaoLogin.onKakaoLoginResult(false, null, null);
                        } else {
                            EfunLogUtil.logE(tag, "失败原因：" + customUiResult.toJSONString());
                            kakaoLogin.onKakaoLoginResult(false, null, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Logs in through the kakao login UI, then logs into the efun account
     * system with the kakao player id.<br/>
     * 游戏对接账号系统用的登入接口
     *
     * @param activity   访问接口上下文
     * @param kakaoLogin 回调接口
     */
    public void loginWithCustomUI(final Activity activity, final EfunKakaoLoginCallback kakaoLogin) {
        Log.i("efun", "判断登录接口 当前Looper：" + Looper.myLooper() + " 主线程:" + Looper.getMainLooper());
        boolean readKakaoProtocal = EfunDatabase.getSimpleBoolean(activity, "Efun.db", "PROXY_READ");
        if (!readKakaoProtocal) {
            EfunLogUtil.logI(tag, "首次需要弹出条款窗");
            EfunKakaoProtocolView view = new EfunKakaoProtocolView(activity);
            view.setDialogListener(new EfunKakaoAlertDialogListener() {

                @Override
                public void onConfirmClick() {
                    //同意条款之后保存同意状态
                    EfunDatabase.saveSimpleInfo(activity, "Efun.db", "PROXY_READ", true);
                    loginWithCustomUI(activity, kakaoLogin);
                }

                @Override
                public void onCancelClick() {
                    if (kakaoLogin != null) {
                        kakaoLogin.onKakaoLoginResult(false, null, null);
                    }
                }
            });
            view.show();
        } else {
            // Unlike loginWithIdpCode, this path shows no progress dialog and lets KGSession.login
            // present its own idp choice; the consent handling before it and the efun account
            // login after it are the same.
            EfunLogUtil.logI(tag, "条款窗已弹出过，不要再弹");
            KGSession.login(activity, new KGResultCallback<Void>() {

                @Override
                public void onResult(final KGResult<Void> result) {
                    EfunLogUtil.logI(tag, "kako login result --> " + result.toString());
                    // Same copy-and-reset of loginRestarts as in loginWithIdpCode; since both
                    // methods share the field, each result of either method starts from the value
                    // the last restart left.
                    int restarts = loginRestarts;
                    loginRestarts = 0;
                    if (result.isSuccess()) {
                        KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
                        String info = player.toJSONString();
                        EfunLogUtil.logI(tag, "kakao登入成功的信息 --> " + info);
                        String playerId = KGLocalPlayer.getCurrentPlayer().getPlayerId();
                        EfunLogUtil.logI(
                                tag, "登入playerId --> " + playerId);
                        String thirdPlat = parseThirdPlat(KGLocalPlayer
                                .getCurrentPlayer().getIdpProfile().getIdpCode());
                        EfunLogUtil.logI
                                (tag, "登入thirdPlat --> " + thirdPlat);
                        // Same two-step finish as loginWithIdpCode: the kakao player id and the
                        // parsed platform go to efunThirdLogin, and only its result reaches
                        // kakaoLogin.
                        new EfunUserCommon().efunThirdLogin(activity,
                                playerId, thirdPlat, new OnEfunLoginListener() {
                                    @Override
                                    public void onFinishLoginProcess
                                            (LoginParameters loginParameters) {
                                        if (loginParameters != null) {
                                            kakaoLogin.onKakaoLoginResult(true,
                                                    loginParameters, KGLocalPlayer.getCurrentPlayer());
                                        } else {
                                            kakaoLogin.onKakaoLoginResult
                                                    (false, null, null);
                                        }
                                    }
                                });
                    } else {
                        EfunLogUtil.logI(tag, "登入失败");
                        // As in loginWithIdpCode, 1001, 2001 and 2004 restart this login up to
                        // LOGIN_RESTART_LIMIT times in a row, and 9001 is a user cancel.
                        if ((result.getCode() == 1001 || result.getCode() == 2001 ||
                                result.getCode() == 2004) && restarts < LOGIN_RESTART_LIMIT) {
                            EfunLogUtil.logE(tag, "失败原因：网络发生错误时");
                            // Setting the counter before the recursive call lets the next result
                            // see how many restarts have already happened; the recursive call also
                            // re-reads the consent flag.
                            loginRestarts = restarts + 1;
                            loginWithCustomUI(activity, kakaoLogin);
                        } else if (result.getCode() == 9001) {
                            EfunLogUtil.logE(tag, "失败原因：用户登入过程中取消");
                            kakaoLogin.onKakaoLoginResult(false, null, null);
                        } else {
                            EfunLogUtil.logE(tag, "失败原因：" + result
                                    .toJSONString());
                            kakaoLogin.onKakaoLoginResult(false, null, null);
                        }
                    }
                }
            });
        }

    }

    /**
     * kakao logout, optionally after a confirmation alert
     *
     * @param activity    activity instance
     * @param showAlert   whether need pop-up the alert
     * @param logoutCallback Logout callback
     */
    public void logout(Activity activity, boolean showAlert, EfunKakaoLogoutCallback logoutCallback) {
        // With showAlert false the logout starts at once. With true it waits for the user, and a
        // cancel reports false without touching the session. The logout itself and its result are
        // handled by EfunKakaoSocialControler.efunLogout.
        if (showAlert) {
            EfunKakaoAlertView alertView = new EfunKakaoAlertView(activity, EfunResourceUtil.findStringByName(activity, "kakao_logout_alert"));
            alertView.setDialogListener(new EfunKakaoAlertDialogListener() {

                @Override
                public void onConfirmClick() {
                    EfunLogUtil.logI(tag, "用户同意登出");
                    EfunKakaoSocialControler.efunLogout(activity, logoutCallback);
                }

                @Override
                public void onCancelClick() {
                    EfunLogUtil.logI(tag, "用户不同意登出");
                    if (logoutCallback != null) {
                        logoutCallback.onKakaoLogoutResult(false);
                    }
                }
            });
            alertView.show();
        } else {
            EfunKakaoSocialControler.efunLogout(activity, logoutCallback);
        }
    }

    /**
     * Applies for the withdrawal of the kakao service account and logs out
     * on success<br/>
     * application unregister
     *
     * @param activity     activity instance
     * @param userId       user's account id
     * @param unregisterListener 脱退结果回调
     */
    public void unregister(final Activity activity, final String userId,
                           final EfunKakaoUnregisterListener unregisterListener) {
        // Nothing is sent until the user confirms this alert; cancel reports false with no server
        // call and no progress dialog.
        EfunKakaoAlertView alert = new EfunKakaoAlertView
                (activity, EfunResourceUtil.findStringByName(activity,
                        "kakao_unregister_alert"));
        alert.setDialogListener(new EfunKakaoAlertDialogListener() {
            @Override
            public void onConfirmClick() {
                // This progress dialog stays up through the withdrawal request and, on success,
                // through the logout after it; each exit branch below dismisses it exactly once.
                showProgress(activity, EfunResourceUtil.findStringByName
                        (activity, "kakao_loading"));
                KakaoApplyRemove kakaoApplyRemove = new
                        KakaoApplyRemove(activity, userId);
                kakaoApplyRemove.setCallback(new EfunCommandCallBack() {
                    @Override
                    public void cmdCallBack(EfunCommand cmd) {
                        // A null command, a null response and a code other than "1000" all end the
                        // same way: the progress is dismissed and false is reported.
                        if (cmd != null) {
                            if (cmd.getResponse() != null) {
                                String response = cmd.getResponse();
                                EfunResponseEntityBase entityBase =
                                        EfunKRUITools.parseBaseResponseEntity(response);
                                if ("1000".equals(entityBase.getCode())) {
                                    EfunLogUtil.logI(tag, "脱退成功");
                                    // After a successful withdrawal the session is logged out
                                    // without an alert. The progress is dismissed and the listener
                                    // is told only once the logout finishes; the logout result
                                    // itself is only logged, and the listener gets true either
                                    // way.
                                    logout(activity, false, new
                                            EfunKakaoLogoutCallback() {
                                                @Override
                                                public void onKakaoLogoutResult
                                                        (boolean isLogout) {
                                                    dismissProgress();
                                                    EfunLogUtil.logI
                                                            (tag, "脱退后登出结果 --> " + isLogout);
                                                    if
                                                            (unregisterListener != null) {
                                                        unregisterListener.onUnregisterResult(true);
                                                    }
                                                }
                                            });
                                } else {
                                    EfunLogUtil.logI(tag, "脱退失败");
                                    dismissProgress();
                                    if (unregisterListener != null) {
                                        unregisterListener.onUnregisterResult(false);
                                    }
                                }
                            } else {
                                EfunLogUtil.logI(tag, "脱退失败");
                                dismissProgress();
                                if (unregisterListener != null) {
                                    unregisterListener.onUnregisterResult(false);
                                }
                            }
                        } else {
                            EfunLogUtil.logI(tag, "脱退失败");
                            dismissProgress();
                            if (unregisterListener != null) {
                                unregisterListener.onUnregisterResult(false);
                            }
                        }
                    }
                });
                // Runs the withdrawal command asynchronously; every result, including a missing
                // command, is handled in the callback set above.
                EfunCommandExecute.getInstance().asynExecute(activity, kakaoApplyRemove);
            }

            @Override
            public void onCancelClick() {
                EfunLogUtil.logI(tag, "用户拒绝脱退");
                if (unregisterListener != null) {
                    unregisterListener.onUnregisterResult(false);
                }
            }
        });
        alert.show();
    }

    /**
     * Undoes the withdrawal of the kakao service account<br/>
     * cancel unregister<br/>
     *
     * @param activity  activity instance
     * @param listener result callback interface
     */
    public void cancelUnregister(final Activity activity, final
    EfunKakaoUnregisterListener listener) {
        // Undoing a withdrawal needs no confirmation and calls no showProgress; the loading text
        // is handed to the command through setCommandMsg instead, so progressCount is not touched.
        KakaoCancelRemove cmd = new KakaoCancelRemove(activity);
        cmd.setCommandMsg(EfunResourceUtil.findStringByName(activity,
                "kakao_loading"));
        cmd.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand cmd) {
                if (cmd != null) {
                    String response = cmd.getResponse();
                    // A null or empty response is treated as a failure and reports false; only a
                    // parsed code of "1000" reports true.
                    if (!TextUtils.isEmpty(response)) {
                        EfunLogUtil.logI(tag, "kakao撤销脱退结果 --> " + response);
                        EfunResponseEntityBase entityBase =
                                EfunKRUITools.parseBaseResponseEntity(response);
                        if ("1000".equals(entityBase.getCode())) {
                            EfunLogUtil.logI(tag, "撤销脱退成功");
                            if (listener != null) {
                                listener.onUnregisterResult(true);
                            }
                        } else {
                            EfunLogUtil.logI(tag, "撤销脱退失败");
                            if (listener != null) {
                                listener.onUnregisterResult(false);
                            }
                        }
                    } else {
                        EfunLogUtil.logI(tag, "撤销脱退失败");
                        if (listener != null) {
                            listener.onUnregisterResult(false);
                        }
                    }
                } else {
                    EfunLogUtil.logI(tag, "撤销脱退失败");
                    if (listener != null) {
                        listener.onUnregisterResult(false);
                    }
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(activity, cmd);
    }

    /**
     * Opens the kakao personal center<br/>
     *
     * @param activity         activity instance
     * @param userId           user's account id
     * @param usercenterListener receives the action chosen in the personal center
     */
    public void efunUserCenter(final Activity activity, final String userId,
                               final EfunKakaoUserCenterListener
                                       usercenterListener) {
        Log.i("efun", "判断个人中心接口 当前Looper：" + Looper.myLooper() + " 主线程:" + Looper.getMainLooper());
        EfunLogUtil.logI("efun", "韩国UI->调用了个人中心接口");
        // The personal center needs a logged-in kakao player; without one the listener gets CANCEL
        // at once and no view is shown.
        KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
        if (player != null) {
            // The face image URL is read from the idp profile value thumbnailImageUrl and cast to
            // String, so that value has to be a String or null for the view to be built.
            String faceUrl = (String) player.getIdpProfile().getValue
                    ("thumbnailImageUrl");
            final EfunKakaoUsercenterView usercenterView = new
                    EfunKakaoUsercenterView(activity, userId, faceUrl);
            // Each button is wired only if the view exposes it, and a missing button simply has no
            // handler. Every action except a failed logout or a failed withdrawal closes the view
            // and informs the listener.
            if (usercenterView.getClose() != null) {
                usercenterView.getClose().setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EfunLogUtil.logI(tag, "用户点击个人中心关闭按钮");
                        if (usercenterListener != null) {
                            usercenterListener.onActionResult(EfunKakaoUserCenterListener.EfunUserCenterAction.CANCEL);
                        }
                        usercenterView.tryDismissSelf();
                    }
                });
            }
            if (usercenterView.getLogout() != null) {
                usercenterView.getLogout().setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EfunLogUtil.logI(tag, "用户点击登出按钮");
                        // The logout from the personal center always asks for confirmation. The
                        // view closes and LOGOUT is reported only when the logout succeeds; on
                        // cancel or failure the view stays open and the listener is not called.
                        logout(activity, true, new EfunKakaoLogoutCallback() {
                            @Override
                            public void onKakaoLogoutResult(boolean isLogout) {
                                if (isLogout) {
                                    EfunLogUtil.logI(tag, "登出成功");
                                    usercenterView.tryDismissSelf();
                                    if (usercenterListener != null) {
                                        usercenterListener.onActionResult(EfunKakaoUserCenterListener.EfunUserCenterAction.LOGOUT);
                                    }
                                } else {
                                    EfunLogUtil.logI(tag, "登出失败");
                                }
                            }
                        });
                    }
                });
            }
            if (usercenterView.getUnregister() != null) {
                usercenterView.getUnregister().setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EfunLogUtil.logI(tag, "用户点击脱退按钮");
                        // Goes through the same confirm-and-withdraw flow as unregister, with its
                        // alert and progress dialog; only a true result closes the view and
                        // reports UNREGISTER.
                        unregister(activity, userId, new
                                EfunKakaoUnregisterListener() {
                                    @Override
                                    public void onUnregisterResult
                                            (boolean isSuccess) {
                                        if (isSuccess) {
                                            EfunLogUtil.logI(tag, "脱退成功");
                                            usercenterView.tryDismissSelf();
                                            if (usercenterListener != null) {
                                                usercenterListener.onActionResult(EfunKakaoUserCenterListener.EfunUserCenterAction.UNREGISTER);
                                            }
                                        } else {
                                            EfunLogUtil.logI(tag, "脱退失败");
                                        }
                                    }
                                });
                    }
                });
            }
            if (usercenterView.getSwitchRole() != null) {
                usercenterView.getSwitchRole().setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching role makes no session or server call here; it only closes the
                        // view and reports SWITCHROLE to the listener.
                        usercenterView.tryDismissSelf();
                        if (usercenterListener != null) {
                            usercenterListener.onActionResult(EfunKakaoUserCenterListener.EfunUserCenterAction.SWITCHROLE);
                        }
                    }
                });
            }
            usercenterView.show();
        } else {
            EfunLogUtil.logI("efun", "当前登入用户信息KGLocalPlayer为null，无法打开个人中心");
            if (usercenterListener != null) {
                usercenterListener.onActionResult(EfunKakaoUserCenterListener.EfunUserCenterAction.CANCEL);
            }
        }


    }

    /**
     * binding to interface kakao
     *
     * @param activity       interface is to use the context
     * @param userId         user's account id
     * @param bindingListener bind the result callback interface
     */
    public void efunBindAccount(final Activity activity, final String
            userId, final EfunKakaoBindListener bindingListener) {
        // All binding work and the reporting of its result are left to EfunKakaoSocialControler;
        // this class adds no checks, dialogs or progress.
        EfunKakaoSocialControler.efunBindAccount(activity, userId,
                bindingListener);
    }

    /***
     * kakao bind游戏方账号系统接口
     * @param activity
     * @param userId
     */
    @Deprecated
    public void efunBindAccount(Activity activity, final String userId) {
        // Same as the three-argument form with a null listener, so the caller gets no result from
        // this overload.
        this.efunBindAccount(activity, userId, null);
    }

    /**
     * kakao / facebook share. For kakao, the template ids are looked up by
     * shareId in the string array efun_kakao_share_template; with a bitmap
     * only friends are offered, without one friends and group chats.<br/>
     * kakao friend share
     *
     * @param activity         activity instance
     * @param type             share the type
     * @param shareId          share of identification of the id
     * @param bitmap           need to share the picture, NULL said no picture
     * @param shareUrl         sharing of the URL
     * @param efunKakaoSendMessageListener Callback after sharing
     */
    public void efunShare(Activity activity, Constant.ShareType type, String
            shareId, Bitmap bitmap, String shareUrl, final EfunKakaoSendMessageListener efunKakaoSendMessageListener) {
        EfunLogUtil.logI(tag, "type : " + type + "  shareId: " + shareId + "  shareUrl: " + shareUrl + "hasBitmap? " + bitmap);
        // type must not be null, since a switch on a null enum throws NullPointerException before
        // any branch runs; a type that is neither KAKAO nor FACEBOOK reports onFail(0).
        switch (type) {
            case KAKAO:
                EfunLogUtil.logI(tag, "进行kakao分享");
                // Kakao sharing needs a current player who logged in through the Kakao idp. A
                // missing player reports onFail(0) at once, while a player from another idp sees a
                // one-button alert, and onFail(0) is reported only when that alert is confirmed.
                KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
                if (player != null) {
                    KGIdpProfile.KGIdpCode idpCode = player.getIdpProfile().getIdpCode();
                    if (idpCode != KGIdpProfile.KGIdpCode.Kakao) {
                        EfunKakaoAlertOneBtnView alert = new EfunKakaoAlertOneBtnView(
                                activity, EfunResourceUtil.findStringByName(activity, "kakao_social_in_guest"));
                        alert.setDialogListener(new EfunKakaoAlertDialogListener() {

                            @Override
                            public void onConfirmClick() {
                                if (efunKakaoSendMessageListener != null) {
                                    efunKakaoSendMessageListener.onFail(0);
                                }
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                        alert.show();
                    } else {
                        // The share id only selects an entry of the template array, so an empty id
                        // fails before anything is loaded; it also keeps entries whose first field
                        // is missing (tempShareId "") from ever matching.
                        if (TextUtils.isEmpty(shareId)) {
                            EfunLogUtil.logE(tag, "kakao 分享的templateId为空");
                            if (efunKakaoSendMessageListener != null) {
                                efunKakaoSendMessageListener.onFail(0);
                            }
                        } else {
                            // The share is tracked as an event before the friends are loaded, so
                            // the event is recorded even when no template matches later.
                            TaldeNorAdsUtils.getInstance().trackEvent(activity, "kakao_share", "kakao_share", "", "", "", "", "");
                            showProgress(activity, EfunResourceUtil
                                    .findStringByName(activity, "kakao_loading"));
                            // Two loads run one after the other: game friends, then group chats. A
                            // single showProgress covers both, with the dismissProgress in the
                            // inner callback, so the dialog stays up until both lists have
                            // arrived.
                            EfunKakaoSocialControler.efunLoadGameFriend
                                    (activity, new EfunKakaoLoadGameFriendListener() {
                                        @Override
                                        public void onLoadFinish(final List<KGPlayer> list) {
                                            EfunKakaoSocialControler.efunLoadGroupChats(activity, new EfunKakaoLoadGroupListener() {
                                                @Override
                                                public void onLoadFinish(final List<KGKakaoTalkGroupChat> groupChatList) {
                                                    dismissProgress();
                                                    // A captured parameter cannot be reassigned inside
                                                    // an anonymous class, so the scaled bitmap is kept
                                                    // in this local copy.
                                                    Bitmap bitmapCopy = bitmap;
                                                    LinkedList<EfunShareEntity> conList = null;
                                                    String[] templateIds = null;
                                                    // Each entry of efun_kakao_share_template is a
                                                    // comma-separated line whose first field is a share
                                                    // id and whose later fields are template ids.
                                                    // Example: with entry "s1,t1,t2" and shareId "s1", a
                                                    // share without bitmap gets templateIds {t1, t2};
                                                    // with entry "s1,t1" and a bitmap it gets {t1, ""}.
                                                    String[] shares = activity.getResources()
                                                            .getStringArray(EfunResourceUtil.findArrayIdByName(activity, "efun_kakao_share_template"));
                                                    if (shares != null && shares.length > 0) {
                                                        String tot = "";
                                                        for (String s : shares) {
                                                            tot = tot + s + "  ";
                                                        }
                                                        EfunLogUtil.logI(tag, "分享总列表为： " + tot);
                                                        // The loop stops at the first entry whose id
                                                        // matches, whether or not that entry has the right
                                                        // number of fields; a later entry with the same id
                                                        // is never looked at.
                                                        for (String share : shares) {
                                                            String tempShareId = "";
                                                            String[] splits = share.split(",");
                                                            if (splits != null && splits.length > 0 && !TextUtils.isEmpty(splits[0])) {
                                                                tempShareId = splits[0];
                                                                EfunLogUtil.logI(tag, "当前本地shareID： " + tempShareId);
                                                            } else {
                                                                EfunLogUtil.logI(tag, "没有找到当前本地shareID");
                                                            }
                                                            if (tempShareId.equals(shareId)) {
                                                                EfunLogUtil.logI(tag, "分享列表为： " + share);
                                                                // With a bitmap only friends are listed (group chats
                                                                // passed as null) and the entry must have exactly
                                                                // two fields; without one, friends and group chats
                                                                // are listed and the entry must have exactly three.
                                                                // A matching entry with the wrong count leaves
                                                                // templateIds null, which ends in onFail(0).
                                                                if (bitmapCopy != null) {
                                                                    //如果是图片分享，不作群分享
                                                                    EfunLogUtil.logI(tag, "图片不为空，进行图片分享");
                                                                    bitmapCopy = EfunKakaoBitmapUtil.scaleBitmap(activity, bitmapCopy
                                                                            , 400);//以宽度为400等比缩小大小
                                                                    conList = EfunKakaoEntityParser.parseShareEntity(list, null);
                                                                    if (splits != null && splits.length == 2) {
                                                                        templateIds = new String[]{splits[1], ""};
                                                                        break;
                                                                    } else {
                                                                        EfunLogUtil.logI(tag, "获取不到对应的分享列表，图片分享取消");
                                                                        break;
                                                                    }
                                                                } else {
                                                                    EfunLogUtil.logI(tag, "图片为空，进行一般分享及群分享");
                                                                    conList = EfunKakaoEntityParser.parseShareEntity(list, groupChatList);
                                                                    if (splits != null && splits.length == 3) {
                                                                        templateIds = new String[]{splits[1], splits[2]};
                                                                        break;
                                                                    } else {
                                                                        EfunLogUtil.logI(tag, "获取不到对应的分享列表，一般分享取消");
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // templateIds stays null when the array is empty,
                                                    // when no entry matches, or when the matching entry
                                                    // has the wrong field count; each of these reports
                                                    // onFail(0).
                                                    if (templateIds != null && templateIds.length >= 2) {
                                                        EfunLogUtil.logI(tag, "templateId1: " + templateIds[0] + "   templateId2: " + templateIds[1]);
                                                        EfunKakaoShareView shareView = new EfunKakaoShareView
                                                                (activity, EfunKakaoShareView.ViewType.SHARE, true);
                                                        // The share view is shown only when there is at
                                                        // least one friend or chat to offer and the view has
                                                        // a list; otherwise onFail(0) is reported and no
                                                        // view appears.
                                                        if (conList != null && conList.size() > 0 && shareView.getList() != null) {
                                                            shareView.getList().setLayoutManager
                                                                    (new LinearLayoutManager
                                                                            (activity,
                                                                                    LinearLayoutManager.VERTICAL, false));
                                                            EfunKakaoShareAdapter adapter =
                                                                    new EfunKakaoShareAdapter(activity, conList, bitmapCopy, templateIds);
                                                            shareView.getList().setAdapter(adapter);
                                                            // onSuccess is sent when the share view is
                                                            // dismissed, not per message, so closing the view
                                                            // without sending anything also reports success; the
                                                            // sending itself is left to EfunKakaoShareAdapter.
                                                            shareView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialog) {
                                                                    if (efunKakaoSendMessageListener != null) {
                                                                        efunKakaoSendMessageListener.onSuccess();
                                                                    }
                                                                }
                                                            });
                                                            shareView.show();
                                                        } else {
                                                            EfunLogUtil.logI(tag, "不符合分享条件");
                                                            if (efunKakaoSendMessageListener != null) {
                                                                efunKakaoSendMessageListener.onFail(0);
                                                            }
                                                        }
                                                    } else {
                                                        EfunLogUtil.logE(tag, "没有找到对应的templateId");
                                                        if (efunKakaoSendMessageListener != null) {
                                                            efunKakaoSendMessageListener.onFail(0);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                } else {
                    EfunLogUtil.logI("efun", "当前登入用户信息KGLocalPlayer为null，无法进行Kakao分享");
                    if (efunKakaoSendMessageListener != null) {
                        efunKakaoSendMessageListener.onFail(0);
                    }
                }
                break;
            case FACEBOOK:
                EfunLogUtil.logI(tag, "进行facebook分享");
                TaldeNorAdsUtils.getInstance().trackEvent(activity, "fb_share", "fb_share", "", "", "", "", "");
                // The Facebook proxy is created on the first Facebook share and kept in this
                // instance; onActivityResult and onDestroy forward to it only once it exists, so
                // both do nothing before the first Facebook share.
                if (efunFacebookProxy == null) {
                    efunFacebookProxy = new EfunFacebookProxy(activity);
                }
                // A bitmap selects a photo share of that image; without one, a link share of
                // shareUrl is made with the other text arguments empty. In both cases cancel and
                // error report onFail(0), and only onSuccess reports success.
                if (bitmap != null) {
                    EfunLogUtil.logI(tag, "facebook截图分享");
                    efunFacebookProxy.shareLocalPhoto(activity, new
                            EfunFacebookProxy.EfunFbShareCallBack() {
                                @Override
                                public void onCancel() {
                                    if (efunKakaoSendMessageListener != null) {
                                        efunKakaoSendMessageListener.onFail(0);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    EfunLogUtil.logE(tag, "facebook截图分享错误 -- > " + message);
                                    if (efunKakaoSendMessageListener != null) {
                                        efunKakaoSendMessageListener.onFail(0);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    if (efunKakaoSendMessageListener != null) {
                                        efunKakaoSendMessageListener.onSuccess();
                                    }
                                }
                            }, bitmap);
                } else {
                    EfunLogUtil.logI(tag, "facebook一般分享");
                    efunFacebookProxy.fbShare(activity, new EfunFacebookProxy.EfunFbShareCallBack() {
                        @Override
                        public void onSuccess() {
                            if (efunKakaoSendMessageListener != null) {
                                efunKakaoSendMessageListener.onSuccess();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            EfunLogUtil.logE(tag, "facebook一般分享错误 -- > " + message);
                            if (efunKakaoSendMessageListener != null) {
                                efunKakaoSendMessageListener.onFail(0);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (efunKakaoSendMessageListener != null) {
                                efunKakaoSendMessageListener.onFail(0);
                            }
                        }
                    }, "", "", shareUrl, "");
                }
                break;
            default:
                EfunLogUtil.logI(tag, "没有适合的分享类型");
                if (efunKakaoSendMessageListener != null) {
                    efunKakaoSendMessageListener.onFail(0);
                }
                break;
        }
    }

    /**
     * Invites kakao friends; friends already invited are listed as not
     * invitable.
     *
     * @param activity         activity instance
     * @param userId           user's account ID
     * @param serverCode       player server code
     * @param serverName       player server name
     * @param roleId           the character id
     * @param roleName         the role name
     * @param args             上报参数，可以有多个字段
     * @param sendMessageListener called when the invite view is closed or on failure
     */
    public void efunKakaoInvite(final Activity activity, final String userId,
                                final String serverCode, final String serverName, final String roleId,
                                final String roleName, final Map<String, String> args,
                                final EfunKakaoSendMessageListener sendMessageListener) {
        EfunLogUtil.logI(tag, "进行kakao邀请");
        EfunLogUtil.logI(tag, "userId: " + userId + "  servercode: " + serverCode + "  servername: " + serverName +
                "  roleid: " + roleId + "  rolename: " + roleName + "  args: " + args);
        // Same gate as the kakao share: a current player logged in through the Kakao idp. A player
        // from another idp gets the one-button alert with no listener attached, and only a null
        // player gets onFail(0); the only other listener call is onSuccess when the invite view is
        // dismissed.
        KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
        if (player != null) {
            KGIdpProfile.KGIdpCode idpCode = player.getIdpProfile().getIdpCode();
            if (idpCode != KGIdpProfile.KGIdpCode.Kakao) {
                EfunKakaoAlertOneBtnView alert = new EfunKakaoAlertOneBtnView(
                        activity, EfunResourceUtil.findStringByName(activity, "kakao_social_in_guest"));
                alert.show();
            } else {
                // The invite flow has three asynchronous steps: bind the efun user to the kakao
                // player UUID on the server, load the invitable kakao friends, then ask the server
                // which friends were already invited before building the view.
                final String uuid = EfunKakaoHelper.getCurrentPlayerUUID();
                final InviteBandingCmd bindCmd = new InviteBandingCmd(activity, userId, uuid);
                bindCmd.setCommandMsg(EfunResourceUtil.findStringByName(activity, "kakao_loading"));
                bindCmd.setCallback(new EfunCommandCallBack() {
                    @Override
                    public void cmdCallBack(EfunCommand cmd) {
                        if (cmd != null && cmd.getResponse() != null) {
                            EfunLogUtil.logI(tag, "InviteBandingCmd --> " + cmd.getResponse());
                            EfunResponseEntityBase entityBase = EfunKRUITools.parseBaseResponseEntity(cmd.getResponse());
                            // Both "1000" and "1006" let the flow go on; any other code shows the
                            // server message as a toast. A null command or response ends the flow
                            // with no toast and no listener call.
                            if ("1000".equals(entityBase.getCode()) || "1006".equals(entityBase.getCode())) {
                                showProgress(activity, EfunResourceUtil.findStringByName(activity, "kakao_loading"));
                                // This is the only showProgress in the method; the two commands
                                // carry the loading text through setCommandMsg instead, so
                                // progressCount changes only around the friend load.
                                EfunKakaoSocialControler.efunLoadInvitableFriend(activity, new EfunKakaoLoadInviteFriendListener() {
                                    @Override
                                    public void onLoadFinish(final List<KGKakaoProfile> profileList) {
                                        dismissProgress();
                                        // Only a null list shows the empty-friends toast; an empty
                                        // list still goes on to the server query and ends in an
                                        // invite view with no rows.
                                        if (profileList != null) {
                                            final String activityCode = EfunKakaoHelper.getInviteActivityCode(activity);
                                            final String uuid = EfunKakaoHelper.getCurrentPlayerUUID();
                                            final InviteFindAllGiftsAndfriendsCmd cmd = new InviteFindAllGiftsAndfriendsCmd(activity
                                                    , userId, activityCode, serverCode, roleId, uuid);
                                            cmd.setCommandMsg(EfunResourceUtil.findStringByName(activity, "kakao_loading"));
                                            cmd.setCallback(new EfunCommandCallBack() {
                                                @Override
                                                public void cmdCallBack(EfunCommand cmd) {
                                                    if (cmd != null) {
                                                        if (cmd.getResponse() != null) {
                                                            String response = cmd.getResponse();
                                                            EfunLogUtil.logI(tag, "andfriendsCmd --> " + response);
                                                            InviteFindAllGiftsAndfriendsBean entity =
                                                                    EfunKakaoEntityParser.parseGiftEntity(response);
                                                            // The already invited ids are handled as one
                                                            // comma-separated string and compared with each
                                                            // friend's UUID to split the friends into invitable
                                                            // and not invitable lists.
                                                            String id = entity.getInvitedFbids();
                                                            Log.i("efun", "friendsId:" + id);
                                                            LinkedList<EfunKakaoInviteEntity> unConList = new LinkedList<EfunKakaoInviteEntity>();
                                                            unConList.clear();
                                                            LinkedList<EfunKakaoInviteEntity> conList = new LinkedList<EfunKakaoInviteEntity>();
                                                            conList.clear();
                                                            //为了避免将"123"和"1234"弄混，所有id左右都添加","
                                                            id = id == null ? "" : id;
                                                            // Wrapping both sides in commas turns the search
                                                            // into a whole-id match. Example: ids "123,456"
                                                            // become ",123,456,"; a friend with UUID 12 is
                                                            // looked up as ",12," and not found, so it goes to
                                                            // the invitable list, while UUID 456 is found as
                                                            // ",456," and goes to the not invitable list.
                                                            id = "," + id + ",";
                                                            // Each friend lands in exactly one of the two lists,
                                                            // in the order of profileList, and the adapter
                                                            // receives both lists.
                                                            for (KGKakaoProfile profile : profileList) {
                                                                String uuid = "," + profile.getUUID() + ",";
                                                                if (id.contains(uuid)) {
                                                                    EfunKakaoInviteEntity enity = new EfunKakaoInviteEntity();
                                                                    enity.setCanInvite(false);
                                                                    enity.setProfile(profile);
                                                                    unConList.add(enity);
                                                                } else {
                                                                    EfunKakaoInviteEntity enity = new EfunKakaoInviteEntity();
                                                                    enity.setProfile(profile);
                                                                    enity.setCanInvite(true);
                                                                    conList.add(enity);
                                                                }
                                                            }
                                                            // A switch lookup for crossAppPlatform decides a
                                                            // flag passed to the invite adapter. The flag starts
                                                            // as true and keeps that value when the response is
                                                            // null or empty, or when the JSON fails to parse or
                                                            // lacks crossappplatform.isSetup; only a parsed
                                                            // isSetup value changes it.
                                                            EfunSwitchHelper.switchInitByTypeNames(activity, "crossAppPlatform", new OnEfunSwitchCallBack() {
                                                                @Override
                                                                public void switchCallBack(SwitchParameters switchParameters) {
                                                                    String switchJosn = switchParameters.getResponse();
                                                                    boolean crossAppPlatformBool = true;
                                                                    if (switchJosn != null && !"".equals(switchJosn)) {
                                                                        EfunLogUtil.logI(tag, "crossAppPlatform reaponse --> " + switchJosn);
                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(switchJosn);
                                                                            crossAppPlatformBool = jsonObject.getJSONObject("crossappplatform").getBoolean("isSetup");
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                    // The adapter gets the two friend lists along with
                                                                    // the user, server and role data and the report
                                                                    // args; the literal 0 and null arguments are passed
                                                                    // as they stand.
                                                                    EfunKakaoInviteAdapter inviteAdapter = new EfunKakaoInviteAdapter
                                                                            (activity, userId, serverCode, roleId,
                                                                                    args, conList, unConList, 0
                                                                                    , crossAppPlatformBool, null);
                                                                    EfunKakaoShareView shareView = new EfunKakaoShareView
                                                                            (activity, EfunKakaoShareView.ViewType.INVITE, false);
                                                                    if (shareView.getList() != null) {
                                                                        shareView.getList().setLayoutManager
                                                                                (new LinearLayoutManager
                                                                                        (activity,
                                                                                                LinearLayoutManager.VERTICAL, false));
                                                                        shareView.getList().setAdapter(inviteAdapter);
                                                                    }
                                                                    // As with the share view, onSuccess is reported when
                                                                    // the invite view is dismissed, regardless of how
                                                                    // many invitations were sent.
                                                                    shareView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                        @Override
                                                                        public void onDismiss(DialogInterface dialogInterface) {
                                                                            if (sendMessageListener != null) {
                                                                                sendMessageListener.onSuccess();
                                                                            }
                                                                        }
                                                                    });
                                                                    shareView.show();

                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            });
                                            EfunCommandExecute.getInstance().asynExecute(activity, cmd);
                                        } else {
                                            Toast.makeText(activity, EfunResourceUtil.findStringByName(activity, "kakao_invite_friends_empty"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(activity, "" + entityBase.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                EfunCommandExecute.getInstance().asynExecute(activity, bindCmd);
            }
        } else {
            EfunLogUtil.logI("efun", "当前登入用户信息KGLocalPlayer为null，无法进行Kakao邀请");
            if (sendMessageListener != null) {
                sendMessageListener.onFail(0);
            }
        }
    }

    /**
     * Opens the kakao social view: loads the unified control for "invite",
     * binds the user, uploads the rank score and then shows the view.<br/>
     * kakao social group open
     *
     * @param activity activity instance
     * @param userId   user's account id
     * @param serverCode  服务器编号
     * @param serverName: 服务器名称
     * @param roleId      角色编号
     * @param roleName    角色名称
     * @param score       想要在kakao排行榜展示的分数
     */
    public void efunKakaoSocial(final Activity activity, final String userId,
                                final String serverCode, final String serverName,
                                final String roleId, final String roleName, final
                                String score) {
        EfunLogUtil.logI(tag, "userId: " + userId + "  serverCode: " + serverCode + "  serverName: " + serverName + "  roleId: " + roleId +
                "  roleName: " + roleName + "  score: " + score);
        KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
        if (player != null) {
            // The social view has the same gate as sharing and inviting, but no callback exists
            // here, so a missing player only logs and a non-Kakao player only sees the alert.
            KGIdpProfile.KGIdpCode idpCode = KGLocalPlayer.getCurrentPlayer().getIdpProfile()
                    .getIdpCode();
            if (idpCode != KGIdpProfile.KGIdpCode.Kakao) {
                EfunKakaoAlertOneBtnView alert = new EfunKakaoAlertOneBtnView
                        (activity, EfunResourceUtil.findStringByName(activity,
                                "kakao_social_in_guest"));
                alert.show();
            } else {
                showProgress(activity, EfunResourceUtil.findStringByName
                        (activity, "kakao_loading"));
                // The steps run strictly in order: load the unified control for "invite", bind the
                // user with the player UUID, upload the rank score, then open the main view. The
                // progress dialog covers only the first step; the two commands carry their own
                // loading text.
                EfunKakaoSocialControler.getUnifiedControl(activity,
                        "invite", new EfunKakaoUniControlListener() {
                            @Override
                            public void onLoadFinish(final EfunUniControlBean
                                                             uniControlBean) {
                                dismissProgress();
                                // A control code other than "1000" stops the flow; the server
                                // message is shown as a toast only when it is not empty, and
                                // nothing else happens.
                                if ("1000".equals(uniControlBean.getCode())) {
                                    final String uuid = EfunKakaoHelper
                                            .getCurrentPlayerUUID();
                                    final InviteBandingCmd bindCmd = new
                                            InviteBandingCmd(activity, userId, uuid);
                                    bindCmd.setCommandMsg(EfunResourceUtil
                                            .findStringByName(activity, "kakao_loading"));
                                    bindCmd.setCallback(new EfunCommandCallBack() {
                                        @Override
                                        public void cmdCallBack(EfunCommand cmd) {
                                            if (cmd != null) {
                                                if (cmd.getResponse() != null) {
                                                    EfunLogUtil.logI(tag, "InviteBandingCmd --> " + cmd.getResponse());
                                                    EfunResponseEntityBase entityBase = EfunKRUITools.parseBaseResponseEntity(cmd.getResponse());
                                                    // As in efunKakaoInvite, "1000" and "1006" both let
                                                    // the flow go on, here to the rank upload.
                                                    if ("1000".equals(entityBase.getCode()) || "1006".equals(entityBase.getCode())) {
                                                        RankUpdateFraction fraction = new
                                                                RankUpdateFraction(activity, userId
                                                                , serverCode, serverName, roleId, roleName, score);
                                                        fraction.setCommandMsg(EfunResourceUtil.findStringByName
                                                                (activity, "kakao_loading"));
                                                        fraction.setCallback(new EfunCommandCallBack() {
                                                            @Override
                                                            public void cmdCallBack(
                                                                    EfunCommand cmd) {
                                                                // The rank upload result is only logged: the main
                                                                // view opens even when the command or its response
                                                                // is null, so a failed score upload does not block
                                                                // the social view.
                                                                if (cmd != null) {
                                                                    EfunLogUtil
                                                                            .logI
                                                                                    (tag, "RankUpdateFraction --> " + cmd.getResponse());
                                                                }
                                                                // The main view receives the unified control bean
                                                                // loaded in the first step together with all role
                                                                // data and the score.
                                                                EfunLogUtil.logI(tag, "进入社群");
                                                                EfunKakaoSocialMainView mainView
                                                                        = new EfunKakaoSocialMainView
                                                                        (activity, uniControlBean, userId,
                                                                                serverCode, roleId, roleName, score, serverName);
                                                                mainView.show();
                                                            }
                                                        });
                                                        EfunCommandExecute.getInstance().asynExecute(activity, fraction);
                                                    } else {
                                                        Toast.makeText(activity, "" + entityBase.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    EfunCommandExecute.getInstance().asynExecute(activity, bindCmd);
                                } else {
                                    String message = uniControlBean.getMessage();
                                    if (!TextUtils.isEmpty(message)) {
                                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
            }
        } else {
            EfunLogUtil.logI("efun", "当前登入用户信息KGLocalPlayer为null，无法进行Kakao社群");
        }
    }

    /**
     * 切换账号的接口
     *
     * @param onEfunLoginListener 登录回调接口
     * @param activiity    上下文对象
     */
    public void efunRestarGame(Activity activiity, OnEfunLoginListener onEfunLoginListener) {
        Log.i("efun", "判断切换账号登录接口 当前Looper：" + Looper.myLooper() + " 主线程:" + Looper.getMainLooper());
        Log.i("efun", "韩国UI->点击登出按钮后，调用了重启游戏接口");
        // Only registers the listener with CallBackServer for the given activity; no session,
        // logout or restart call is made in this method.
        CallBackServer.getInstance(activiity).setOnEfunLoginListener(onEfunLoginListener);
    }

    /**
     * 判断玩家是否为kakao登录
     */
    public boolean efunIsKakaoUser(Context context) {
        Log.i("efun", "判断是否是kakao玩家登录 当前Looper：" + Looper.myLooper() + " 主线程:" + Looper.getMainLooper());
        // The value under LOGIN_TYPE in Efun.db is compared after decryption. The result is true
        // only when both checks pass: the decrypted type equals "KAKAO" exactly, case included,
        // and the string resource efun_has_kakao_login is non-null and non-empty.
        String lastLoginType = EfunCipher.decryptEfunData(EfunDatabase
                .getSimpleString(context, "Efun.db", "LOGIN_TYPE"));
        //上一次登录类型为空或不为kakao登录，则认为该用户是非Kakao登录
        if (lastLoginType == null || !lastLoginType.equals("KAKAO")) {
            return false;
        } else {
            //如果拿到的类型标志为"KAKAO"
            if (EfunResourceUtil.findStringByName(context,
                    "efun_has_kakao_login") == null || EfunResourceUtil.findStringByName
                    (context, "efun_has_kakao_login").equals("")) {
                return false;
            } else {
                //资源中配置了kakao登录标志
                return true;
            }
        }
    }

    /**
     * kakao分享接口（不带下载按钮）
     *
     * @param ctx     上下文对象
     * @param message 需要分享的文字
     * @param imgURL  需要分享的图片路径
     */
    public void efunKakaoShareNoDownload(Context ctx, String message, String imgURL) {
        Log.i("efun", "efunKakaoShareNoDownload:message=" + message + ";imgURL=" + imgURL);
        // Passes a null download text, which skips the app button in the builder; everything else
        // is shared with the download variant.
        efunKakaoShareWidthDownload(ctx, message, imgURL, null);
    }

    /**
     * kakao分享接口(带下载按钮)
     *
     * @param ctx          上下文对象
     * @param message      需要分享的文字
     * @param imgURL       需要分享的图片路径
     * @param downLoadText 需要分享的下载文本
     */
    public void efunKakaoShareWidthDownload(Context ctx, String message, String imgURL, String downLoadText) {
        try {
            Log.i("efun", "判断kakao分享 当前Looper：" + Looper.myLooper() + " 主线程:" + Looper.getMainLooper());
            Log.i("efun", "efunKakaoShareWidthDownload:message=" + message + ";imgURL=" + imgURL + ";downLoadText=" + downLoadText);
            // Builds a KakaoTalk link message with the text always added, an image only for a
            // non-empty URL and an app button only for non-empty download text, then sends it with
            // the given context.
            KakaoLink kakaoLink = KakaoLink.getKakaoLink(ctx);
            KakaoTalkLinkMessageBuilder kakaoBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
            kakaoBuilder.addText(message);
            if (imgURL != null && !imgURL.equals("")) {
                // The image is always declared as 800 by 480, whatever the size of the picture at
                // imgURL.
                int imageWidth = 800;
                int imageHeight = 480;
                kakaoBuilder.addImage(imgURL, imageWidth, imageHeight);
            }
            if (downLoadText != null && !downLoadText.equals("")) {
                // The app button carries action infos for Android and iOS, both with empty execute
                // and market parameters.
                kakaoBuilder.addAppButton(downLoadText, new AppActionBuilder()
                                .addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder().setExecuteParam("").setMarketParam("").build())
                                .addActionInfo(AppActionInfoBuilder.createiOSActionInfoBuilder().setExecuteParam("").setMarketParam("").build()).build()
                );
            }
            // Any exception from building or sending is caught and dropped without logging, and
            // nothing is returned, so the caller cannot tell a failed share from a sent one.
            kakaoLink.sendMessage(kakaoBuilder, ctx);
        } catch (Exception e) {
        }
    }

    /**
     * 打开本地的WebView页面
     *
     * @param ctx     上下文对象
     * @param serverCode 服务器代码
     * @param roleId  角色Id
     * @param linkUrl 链接地址
     */
    public void efunOpenWebViewWithUrl(Context ctx, String serverCode, String roleId, String linkUrl) {
        // Starts the phone-binding activity; the URL travels under the key bindPhoneNumberUrl and
        // serverCode and roleId under their own names, so the receiving activity must read these
        // exact keys.
        Intent intent = new Intent(ctx, EfunBindPhoneNumberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bindPhoneNumberUrl", linkUrl);//跳转到绑定手机
        bundle.putString("serverCode", serverCode);
        bundle.putString("roleId", roleId);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    public void efunOpenWebViewWithOtherUrl(Context ctx, String serverCode, String roleId, String linkUrl) {
        // Same bundle layout as efunOpenWebViewWithUrl, except that the URL goes under otherURL
        // and the target is the general web view activity.
        Intent intent = new Intent(ctx, EfunWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("otherURL", linkUrl);//跳转到其他链接
        bundle.putString("serverCode", serverCode);
        bundle.putString("roleId", roleId);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 根据请求key获取请求地址
     *
     * @param activity      上下文对象
     * @param key           需要请求的url的key值
     * @param switchBacCall 回调
     */
    public void efunGetUrlWidthTypeName(Activity activity, String key, OnEfunSwitchCallBack switchBacCall) {
        // A pass-through to the switch lookup; the result arrives only through switchBacCall.
        EfunSwitchHelper.switchInitByTypeNames(activity, key, switchBacCall);
    }

    /**
     * 绑定电话号码的方法
     *
     * @param activity   上下文对象
     * @param serverCode 游戏方服务器代码
     * @param roleId     游戏方角色Id
     */
    public void efunStartBindPhoneNumberActivityWebView(final Activity activity, final String serverCode, final String roleId) {
        // Looks up the switch entry "application" and opens the binding page only when the
        // response has code "1000" and a non-empty application.phone.url. Code "1001" is only
        // logged, and any other code does nothing.
        efunGetUrlWidthTypeName(activity, "application", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters switchParameters) {
                Log.e("efun", "绑定手机:" + switchParameters.getCode() + "@" + switchParameters.getRequestCompleteUrl() + "@" +
                        switchParameters.getResponse());
                if ("1001".equals(switchParameters.getCode())) {
                    Log.e("efun", "绑定手机功能后台没配置或者没开启");
                }
                if ("1000".equals(switchParameters.getCode())) {
                    try {
                        // getJSONObject and getString throw JSONException for a missing key
                        // instead of returning null, so an absent application, phone or url key
                        // ends in the catch block and no page opens.
                        JSONObject jsonObj = new JSONObject(switchParameters.getResponse());
                        if (jsonObj.getJSONObject("application") != null && !"".equals(jsonObj.getJSONObject("application"))) {
                            jsonObj = jsonObj.getJSONObject("application");
                            if (jsonObj.getJSONObject("phone") != null && !"".equals(jsonObj.getJSONObject("phone"))) {
                                jsonObj = jsonObj.getJSONObject("phone");
                                if (jsonObj.getString("url") != null && !"".equals(jsonObj.getString("url"))) {
                                    String linkUrl = jsonObj.getString("url");
                                    efunOpenWebViewWithUrl(activity, serverCode, roleId, linkUrl);//跳转绑定手机
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 输入简单信息联系客服
     *
     * @param activity
     * @param userId
     * @param roleId
     * @param roleName
     * @param serverCode
     * @param vipLel
     */
    public void efunCustomer(Activity activity, String userId, String roleId, String roleName, String serverCode, String vipLel) {
        Bundle bundle = new Bundle();
        // An empty Bundle is created here and handed to EfunUserCustomer.startCustomer along with
        // the user and role data; this method does nothing else.
        EfunUserCustomer.startCustomer(activity, bundle, userId, roleId, roleName, serverCode, vipLel);
    }

    /**
     * Maps the idp of the logged-in kakao player to the platform string sent with the efun account
     * login. Example: Facebook gives "kakao_facebook", Google gives "kakao_google", and both Kakao
     * and Guest give "kakao".
     */
    private String parseThirdPlat(KGIdpProfile.KGIdpCode idpCode) {
        //thirdPlat--登入所用的第三方平台类型
        String thirdPlat;
        switch (idpCode) {
            case Facebook:
                thirdPlat = "kakao_facebook";
                break;
            case Google:
                thirdPlat = "kakao_google";
                break;
            case Kakao:
                thirdPlat = "kakao";
                break;
            case Guest:
                thirdPlat = "kakao";
                break;
            default:
                // Any other idp code throws IllegalArgumentException, and a null code throws
                // NullPointerException at the switch; called from a login result handler, either
                // exception leaves onResult before onKakaoLoginResult is called.
                throw new IllegalArgumentException("logintype error");
        }
        return thirdPlat;
    }

    /**
     * 显示转转圈
     *
     * @param context 访问接口的上下文
     * @param msg     转圈界面的提示
     */
    private void showProgress(Activity context, String msg) {
        // progressCount counts open requests, not dialogs: each call adds one, but a dialog is
        // built only when none is showing, so nested callers share one dialog and the message of a
        // later call is not shown while the first dialog is up.
        progressCount++;
        EfunLogUtil.logI(tag, "显示第" + progressCount + "个转转圈");
        if (progressDialog == null || !progressDialog.isShowing()) {
            int select = 0;
            // The dialog theme follows the running API level: Material Light from Lollipop on,
            // Holo Light from Ice Cream Sandwich, otherwise DeviceDefault.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                select = android.R.style.Theme_Material_Light_Dialog;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                select = android.R.style.Theme_Holo_Light_Dialog;
            } else {
                select = android.R.style.Theme_DeviceDefault_Dialog;
            }
            progressDialog = new ProgressDialog(context, select);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * 关闭转转圈的提示
     */
    private void dismissProgress() {
        // The dialog is dismissed only when the last open request finishes. Example: two
        // showProgress calls raise the count to 2; the first dismissProgress lowers it to 1 and
        // keeps the dialog, the second lowers it to 0 and closes it. Every showProgress therefore
        // needs exactly one matching dismissProgress.
        progressCount--;
        EfunLogUtil.logI(tag, "还剩" + progressCount + "个转转圈");
        if (progressDialog != null && progressCount < 1) {
            //使用try-catch避免关闭弹出框时的异常导致程序崩溃
            try {
                progressDialog.dismiss();
            } catch (
                    Exception e) {
                e.printStackTrace();
            } finally {
                // The reference is cleared in finally, so even a dismiss that throws leaves the
                // manager ready to build a new dialog on the next showProgress.
                progressDialog = null;
            }
        }
    }

    /**
     * 在Activity的onActivityResult中调用
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards only when a Facebook share has created the proxy; before that the result is
        // ignored here.
        if (efunFacebookProxy != null) {
            efunFacebookProxy.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 在Activity的onDestroy中调用
     */
    public void onDestroy(Activity activity) {
        // Forwards onDestroy to the Facebook proxy if one exists; the field is not cleared, so a
        // later Facebook share reuses the same proxy object.
        if (efunFacebookProxy != null) {
            efunFacebookProxy.onDestroy(activity);
        }
    }
}
