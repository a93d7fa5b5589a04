/*
 * Builds a RecyclerView list of Kakao friends from two lists joined at construction, binding an
 * avatar, a nickname and an invite button to each row. A tap on an enabled button opens a confirm
 * alert. Confirming shows a progress dialog while EfunKakaoSocialControler sends the template
 * message. On success, an InviteWriteFbFriendsCmd runs asynchronously to record the invite, and
 * its callback disables the row and passes the parsed answer to the listener. Rows share the
 * lazily built progress dialog. Each entity's canInvite flag is read on rebind, so a recorded
 * invite stays disabled after scrolling.
 */
package com.talnora.kakao.social.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.callback.EfunKakaoAlertDialogListener;
import com.talnora.kakao.social.callback.EfunKakaoDataChangeListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.control.EfunKakaoSocialControler;
import com.talnora.kakao.social.entity.EfunKakaoInviteEntity;
import com.talnora.kakao.social.task.bean.InviteWriteFbFriendsBean;
import com.talnora.kakao.social.task.cmd.InviteWriteFbFriendsCmd;
import com.talnora.kakao.social.utils.EfunKakaoEntityParser;
import com.talnora.kakao.social.utils.EfunKakaoHelper;
import com.talnora.kakao.social.view.EfunKakaoAlertOneBtnView;
import com.talnora.kakao.social.view.EfunKakaoAlertView;
import com.teltarix.KGKakaoProfile;
import com.teltarix.ui.ImageDownloader;

import epd.android.support.v7.widget.RecyclerView;

import java.util.LinkedList;
import java.util.Map;

/**
 * Lists the invitable friends as rows with an invite button, the not-yet-invited first and then
 * the invited. A friend already invited, or an iOS-only friend while cross-app platform is off,
 * gets a disabled button. A sent invite is recorded on the server and disables its row.
 */
public class EfunKakaoInviteAdapter extends RecyclerView.Adapter {

    private static final String tag = EfunKakaoInviteAdapter.class.getName();

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * userId, serverCode and roleId are only passed on to the command that records an invite.
     */
    private String userId;
    private String serverCode;
    private String roleId;
    private Map<String, String> args;
    /**
     * Holds the rows in display order; positions index straight into it, and a row's canInvite
     * flag is changed in place after a recorded invite.
     */
    private LinkedList<EfunKakaoInviteEntity> inviteEntities;
    private boolean crossAppPlatform;
    private EfunKakaoDataChangeListener dataChangeListener;

    /**
     * args are the template arguments handed to every invite message (null for none);
     * crossAppPlatform false disables friends the SDK reports as iOS-only; listener may be null.
     * invitedCount is only logged.
     */
    public EfunKakaoInviteAdapter(Activity activity, String userId, String serverCode, String roleId,
                                  Map<String, String> args, LinkedList<EfunKakaoInviteEntity> enableList,
                                  LinkedList<EfunKakaoInviteEntity> unableList, int invitedCount,
                                  boolean crossAppPlatform, EfunKakaoDataChangeListener listener) {
        this.activity = activity;
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.args = args;
        this.crossAppPlatform = crossAppPlatform;
        this.dataChangeListener = listener;
        // One list in display order: the invitable friends first, then the invited ones.
        inviteEntities = new LinkedList<EfunKakaoInviteEntity>();
        inviteEntities.addAll(enableList);
        inviteEntities.addAll(unableList);
        EfunLogUtil.logI(tag, "enable --> " + enableList.size() + "  unable --> " + unableList.size()
                + "  invitedCount --> " + invitedCount + "  crossAppPlatform --> " + crossAppPlatform);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EfunLogUtil.logI(tag, "parentHeight --> " + parent.getHeight());
        // Each row takes a sixth of the list's current height, as in the share list.
        int height = parent.getHeight() / 6;
        // Inflated against parent without attaching, so the row gets layout params from the parent
        // that the next lines can resize; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(EfunResourceUtil.findLayoutIdByName(activity, "efun_kakao_invite_item"), parent, false);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // For example, a 900-pixel list gives 150-pixel rows; integer division drops the
        // remainder, so a 905-pixel list also gives 150.
        layoutParams.height = height;
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a MyViewHolder.
        if (holder instanceof MyViewHolder) {
            // LinkedList.get walks the list to the index, so each bind takes time in proportion to
            // the position.
            final EfunKakaoInviteEntity entity = inviteEntities.get(position);
            final KGKakaoProfile profile = entity.getProfile();
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            String iconUrl = profile.getThumbnailImageUrl();
            // A null or empty thumbnail URL falls back to the placeholder avatar.
            if (TextUtils.isEmpty(iconUrl)) {
                myViewHolder.iv.setImageResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_list_cell_avatar_placeholder"));
            } else {
                ImageDownloader.displayImage(iconUrl, myViewHolder.iv, null);
            }
            myViewHolder.textView.setText(profile.getNickname());
            // An iOS-only friend cannot receive an invite while cross-app platform is off.
            boolean isIOSBlocked = !crossAppPlatform && profile.isIOSOnly();
            // Both branches set the background, listener and clickability because a recycled
            // holder still carries the previous row's state.
            if (entity.isCanInvite() && !isIOSBlocked) {
                myViewHolder.invite.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_invite"));
                myViewHolder.invite.setClickable(true);
                myViewHolder.invite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity and button captured at this bind are the ones the invite
                        // later updates.
                        startInvite(entity, myViewHolder.invite);
                    }
                });
            } else {
                disableButton(myViewHolder.invite);
            }
        }
    }

    /**
     * Looks up the three row views once by resource name, so binding only has to set their
     * content.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private Button invite;
        private TextView textView;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(EfunResourceUtil.findViewIdByName(activity, "invite_item_icon"));
            invite = (Button) itemView.findViewById(EfunResourceUtil.findViewIdByName(activity, "invite_item_btn"));
            textView = (TextView) itemView.findViewById(EfunResourceUtil.findViewIdByName(activity, "invite_item_name"));
        }
    }

    @Override
    public int getItemCount() {
        // Counts both halves of the joined list.
        return inviteEntities.size();
    }

    /**
     * Shows the unable look and drops the listener, so neither a tap nor performClick sends.
     */
    private void disableButton(Button invite) {
        invite.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_invite_unable"));
        invite.setOnClickListener(null);
        invite.setClickable(false);
    }

    /**
     * Only opens the confirm alert; nothing is sent until the user confirms, and each tap opens a
     * fresh alert.
     */
    private void startInvite(final EfunKakaoInviteEntity entity, final Button invite) {
        // One progress dialog is created lazily and reused for every invite from this adapter.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        // The message is reset on every invite, even though the dialog object is shared.
        progressDialog.setMessage(EfunResourceUtil.findStringByName(activity, "kakao_sending"));
        final KGKakaoProfile profile = entity.getProfile();
        // The kakao_invite_alert string must hold one format slot, which takes the nickname.
        String str = String.format(EfunResourceUtil.findStringByName(activity, "kakao_invite_alert"), profile.getNickname());
        EfunKakaoAlertView alertView = new EfunKakaoAlertView(activity, str);
        alertView.setDialogListener(new EfunKakaoAlertDialogListener() {
            @Override
            public void onConfirmClick() {
                // Cancelling leaves the row untouched; only a confirmed invite is sent.
                progressDialog.show();
                // The template id is read from resources on each confirm, and args go unchanged to
                // every invite.
                String templateId = EfunResourceUtil.findStringByName(activity, "kakao_invite_templateid");
                // Only onSuccess moves on to recording the invite on the server.
                EfunKakaoSocialControler.efunSendInviteMessage(activity, profile, templateId, args, new EfunKakaoSendMessageListener() {
                    @Override
                    public void onSuccess() {
                        // Dismissed before recording, which runs as its own command with its own
                        // message.
                        progressDialog.dismiss();
                        recordInvite(entity, invite);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        // A failed send keeps the row invitable, so the user may try again.
                        progressDialog.dismiss();
                        EfunLogUtil.logI(tag, "invite fail --> " + errorCode);
                        EfunKakaoAlertOneBtnView inviteFail = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity, "kakao_invite_fail"));
                        inviteFail.show();
                    }
                });
            }

            @Override
            public void onCancelClick() {
            }
        });
        alertView.show();
    }

    /**
     * Records a sent invite on the server: the current player's uuid as the inviter and the
     * friend's uuid as the invited. The row is disabled whatever the server answers, since the
     * message has gone out; the listener gets the parsed answer when there is one.
     */
    private void recordInvite(final EfunKakaoInviteEntity entity, final Button invite) {
        // The activity code is read through EfunKakaoHelper at record time, not stored by the
        // adapter.
        String activityCode = EfunKakaoHelper.getInviteActivityCode(activity);
        // Both uuids are read at the time of the call: the current player's from EfunKakaoHelper
        // and the friend's from the captured profile.
        InviteWriteFbFriendsCmd writeCmd = new InviteWriteFbFriendsCmd(activity, userId, activityCode, serverCode, roleId,
                EfunKakaoHelper.getCurrentPlayerUUID(), entity.getProfile().getUUID());
        // Sets the kakao_loading string as the command's message while it runs.
        writeCmd.setCommandMsg(EfunResourceUtil.findStringByName(activity, "kakao_loading"));
        writeCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                InviteWriteFbFriendsBean bean = null;
                // A null command leaves bean null, which skips the listener below but still
                // disables the row.
                if (efunCommand != null) {
                    EfunLogUtil.logI(tag, "InviteWriteFbFriendsCmd --> " + efunCommand.getResponse());
                    // Null for an empty answer, e.g. when the request failed.
                    bean = EfunKakaoEntityParser.parseInviteWriteFbFriendsBean(efunCommand.getResponse());
                }
                // Clearing the flag is what keeps the row disabled when it is rebound after
                // scrolling; disableButton only changes the button currently on screen.
                entity.setCanInvite(false);
                disableButton(invite);
                EfunKakaoAlertOneBtnView inviteSuccess = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity, "kakao_invite_success"));
                inviteSuccess.show();
                // Needs both a parsed answer and a listener; otherwise the change shows only in
                // this row.
                if (bean != null && dataChangeListener != null) {
                    dataChangeListener.onInvited(bean);
                }
            }
        });
        // Runs in the background; the row stays enabled until the callback above has run.
        EfunCommandExecute.getInstance().asynExecute(activity, writeCmd);
    }
}
