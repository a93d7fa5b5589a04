/*
 * Shows a list of share targets, either friends or group chats, as RecyclerView rows, each with an
 * avatar, a name and a share button. Tapping an enabled button first checks a per-target cooldown
 * through EfunKakaoHelper. For group chats it also checks the current player's remaining
 * group-message count. startShare then asks for confirmation and sends through
 * EfunKakaoSocialControler, using templateId[0] and shareBitmap for players or templateId[1] for
 * groups. Every send result clears the entity's canShare flag and rebinds the list, and a success
 * also stores the share time that the cooldown check reads.
 */
package com.talnora.kakao.social.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.callback.EfunKakaoAlertDialogListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.control.EfunKakaoSocialControler;
import com.talnora.kakao.social.entity.EfunShareEntity;
import com.talnora.kakao.social.utils.EfunKakaoHelper;
import com.talnora.kakao.social.view.EfunKakaoAlertOneBtnView;
import com.talnora.kakao.social.view.EfunKakaoAlertView;
import com.teltarix.KGKakaoProfile;
import com.teltarix.KGLocalPlayer;
import com.teltarix.ui.ImageDownloader;

import epd.android.support.v7.widget.RecyclerView;

import java.util.LinkedList;

public class EfunKakaoShareAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Created on the first startShare call and then reused for every later send, so one dialog is
     * shown and dismissed per confirmed share.
     */
    private ProgressDialog progressDialog;
    /**
     * The caller's list is stored by reference, so a row's position is its index here and any
     * outside change needs a notify call to show.
     */
    private LinkedList<EfunShareEntity> shareEntities;
    /**
     * Only player messages send this bitmap; group sends pass none.
     */
    private Bitmap shareBitmap;
    /**
     * Index 0 is the player template and index 1 the group template, so a group send needs at
     * least two entries.
     */
    private String [] templateId;

    public EfunKakaoShareAdapter(Activity activity, LinkedList<EfunShareEntity> lists,Bitmap shareBitmap,String [] templateId) {
        this.activity = activity;
        this.shareEntities = lists;
        this.shareBitmap=shareBitmap;
        this.templateId=templateId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EfunLogUtil.logI("efunkakaoshare", "parentHeight --> " + parent.getHeight());
        // Integer division makes each row a sixth of the parent's current height, so a 1200 px
        // parent gives 200 px rows, and a parent not yet laid out gives 0.
        int height=parent.getHeight()/6;
        // Inflating against the parent with attachToRoot false creates parent-type layout params,
        // so the getLayoutParams call below has params to resize.
        View v = LayoutInflater.from(activity).inflate(EfunResourceUtil.findLayoutIdByName(activity,"efun_kakao_share_item"), parent, false);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height=height;
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's own holder type is bound; any other holder is left untouched.
        if(holder instanceof MyViewHolder){
            final EfunShareEntity shareEntity=shareEntities.get(position);
            String iconUrl=shareEntity.getThumbnailImageUrl();
            // TextUtils.isEmpty treats both null and "" as empty, so a missing URL shows the local
            // placeholder instead of starting a download.
            if(TextUtils.isEmpty(iconUrl)){
                ((MyViewHolder) holder).iv.setImageResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_list_cell_avatar_placeholder"));
            }else{
                ImageDownloader.displayImage(iconUrl, ((MyViewHolder) holder).iv, null);
            }
            ((MyViewHolder) holder).textView.setText(shareEntity.getName());
            // The button is enabled only when both flags are true. After any send, canShare is
            // false, so later binds take the disabled branch.
            if(shareEntity.isAllowedMessage()&&shareEntity.isCanShare()){
                ((MyViewHolder) holder).share.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_button_share"));
                ((MyViewHolder) holder).share.setClickable(true);
                ((MyViewHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any type other than a friend or a group chat ignores the click.
                        switch (shareEntity.getTargetType()){
                            case EfunShareEntity.TARGET_PLAYER:
                                // The player id is the cooldown key, the same key saveShareTime
                                // stores after a successful player share.
                                String id=shareEntity.getKgPlayer().getPlayerId();
                                boolean isPass=EfunKakaoHelper.isMinutesPass(activity,id);
                                if(!isPass){
                                    EfunKakaoAlertOneBtnView minuteLimit = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity,"kakao_share_limit_one_minute"));
                                    minuteLimit.show();
                                }else{
                                    startShare(shareEntity,((MyViewHolder) holder).share);
                                }
                                break;
                            case EfunShareEntity.TARGET_GROUP:
                                // The numeric chat id is turned into a string by concatenation,
                                // matching the key form used when the group share time is saved.
                                String id_group=""+shareEntity.getGroupChat().getChatId();
                                boolean isPassChat=EfunKakaoHelper.isMinutesPass(activity,id_group);
                                if(!isPassChat){
                                    EfunKakaoAlertOneBtnView minuteLimit = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity,"kakao_share_limit_one_minute"));
                                    minuteLimit.show();
                                }else {
                                    // The remaining quota comes from the signed-in local player's
                                    // profile, not the target's, and the cast requires that
                                    // profile to be a KGKakaoProfile.
                                    KGKakaoProfile kakaoProfile=(KGKakaoProfile)KGLocalPlayer.getCurrentPlayer().getIdpProfile();
                                    int remainCount =kakaoProfile.getRemainingGroupMessageCount();
                                    EfunLogUtil.logI("efun","getRemainingGroupMessageCount --> "+remainCount);
                                    EfunLogUtil.logI("efun","getRemainingInviteCount --> "+kakaoProfile.getRemainingInviteCount());
                                    // A count of 1 still allows a send, while 0 or a negative
                                    // value shows the limit alert and sends nothing.
                                    if(remainCount<1){
                                        EfunKakaoAlertOneBtnView limitAlert = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity,"kakao_group_limit_overtime"));
                                        limitAlert.show();
                                    }else {
                                        startShare(shareEntity, ((MyViewHolder) holder).share);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }else{
                ((MyViewHolder) holder).share.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_button_share_unable"));
                ((MyViewHolder) holder).share.setClickable(false);
            }
        }

    }
    /**
     * The three child views are looked up once per holder, by resource name at runtime through
     * EfunResourceUtil, and reused on every bind.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv;
        private Button share;
        private TextView textView;
        MyViewHolder(View itemView) {
            super(itemView);
            iv=(ImageView)itemView.findViewById(EfunResourceUtil.findViewIdByName(activity,"share_item_icon"));
            share=(Button)itemView.findViewById(EfunResourceUtil.findViewIdByName(activity, "share_item_btn"));
            textView=(TextView)itemView.findViewById(EfunResourceUtil.findViewIdByName(activity, "share_item_name"));
        }
    }


    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so rows follow its current length.
        return shareEntities.size();
    }

    /**
     * Nothing is sent until the user confirms the dialog built here. The button and entity are
     * passed in so that the result callbacks can disable that exact row.
     */
    private void startShare(final EfunShareEntity shareEntity,final Button share){
        if(progressDialog == null){
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage(EfunResourceUtil.findStringByName(activity,"kakao_sending"));
        // The target's name is substituted into the format string, so the prompt names the friend
        // or chat being shared to.
        String str=String.format(EfunResourceUtil.findStringByName(activity,"kakao_share_alert"),shareEntity.getName());
        EfunKakaoAlertView alertView = new EfunKakaoAlertView(activity,str);
        alertView.setDialogListener(new EfunKakaoAlertDialogListener() {
            @Override
            public void onConfirmClick() {
                // The progress dialog stays up while the send runs asynchronously, and each result
                // callback dismisses it first.
                progressDialog.show();
                switch (shareEntity.getTargetType()){
                    case EfunShareEntity.TARGET_PLAYER:
                        // The message goes to the target player's own profile, unlike the group
                        // quota check, which reads the local player's profile.
                        KGKakaoProfile kakaoProfile=(KGKakaoProfile)shareEntity.getKgPlayer().getIdpProfile();
                        EfunKakaoSocialControler.efunSendGameMessage(activity, kakaoProfile, templateId[0], shareBitmap, new EfunKakaoSendMessageListener() {
                            @Override
                            public void onSuccess() {
                                progressDialog.dismiss();
                                // This records the share time under the player id, so the cooldown
                                // check on the next tap for this friend can refuse it.
                                EfunKakaoHelper.saveShareTime(activity,shareEntity.getKgPlayer().getPlayerId());
                                EfunKakaoAlertOneBtnView shareSuccess = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity,"kakao_share_success"));
                                shareSuccess.show();
                                // Success and failure both disable the button and clear canShare,
                                // then bind the rows again, so the row stays disabled even when
                                // this holder now shows another row.
                                share.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_button_share_unable"));
                                share.setClickable(false);
                                shareEntity.setCanShare(false);
                                // Rebinding every row applies the cleared canShare flag wherever
                                // this entity is currently displayed.
                                notifyDataSetChanged();
                            }
                            @Override
                            public void onFail(int errorCode) {
                                // A failed send saves no share time, so no cooldown starts, but
                                // canShare is still cleared and the row stays disabled.
                                progressDialog.dismiss();
                                EfunKakaoAlertOneBtnView shareSuccess = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity,"kakao_share_fail"));
                                shareSuccess.show();
                                share.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_button_share_unable"));
                                share.setClickable(false);
                                shareEntity.setCanShare(false);
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case EfunShareEntity.TARGET_GROUP:
                        // Group messages use the second template and carry no bitmap.
                        EfunKakaoSocialControler.efunSendGroupChatMessage(activity, shareEntity.getGroupChat(), templateId[1],new EfunKakaoSendMessageListener() {
                            @Override
                            public void onSuccess() {
                                progressDialog.dismiss();
                                EfunKakaoHelper.saveShareTime(activity,""+shareEntity.getGroupChat().getChatId());
                                EfunKakaoAlertOneBtnView shareSuccess = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity,"kakao_share_success"));
                                shareSuccess.show();
                                share.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_button_share_unable"));
                                share.setClickable(false);
                                shareEntity.setCanShare(false);
                                notifyDataSetChanged();
                            }
                            @Override
                            public void onFail(int errorCode) {
                                progressDialog.dismiss();
                                // Any group failure shows the monthly-limit text, whatever
                                // errorCode holds.
                                EfunKakaoAlertOneBtnView shareFail = new EfunKakaoAlertOneBtnView(activity, EfunResourceUtil.findStringByName(activity,"kakao_group_monthly_limit"));
                                shareFail.show();
                                share.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_button_share_unable"));
                                share.setClickable(false);
                                shareEntity.setCanShare(false);
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onCancelClick() {
            }
        });
        alertView.show();
    }
}
