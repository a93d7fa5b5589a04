/*
 * Binds a list of invite reward packages to rows, each showing the reward condition and a claim
 * button. A button is enabled only when the invited-friend count reaches the package's required
 * count and the package is not yet received. Pressing it sends an InviteReceivedGiftPackageCmd
 * asynchronously with the stored user, server and role ids and the package's reward code. On a
 * success code the package is marked received and all rows are rebound, and refreshData swaps in
 * new data the same way.
 */
package com.talnora.kakao.social.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.task.bean.EfunResponseEntityBase;
import com.talnora.kakao.social.task.bean.InviteFindAllGiftsAndfriendsBean;
import com.talnora.kakao.social.task.bean.InviteGiftBean;
import com.talnora.kakao.social.task.cmd.InviteReceivedGiftPackageCmd;
import com.talnora.kakao.social.utils.EfunKakaoHelper;
import com.talnora.krui.util.EfunKRUITools;

import epd.android.support.v7.widget.RecyclerView;

/**
 * 礼包列表适配器
 */

public class EfunKakaoGiftAdapter extends RecyclerView.Adapter{

    private Activity activity;
    /**
     * Source of both the package list and the invited count; when it or its list is null, the
     * adapter shows no rows.
     */
    private InviteFindAllGiftsAndfriendsBean gifts;
    /**
     * userId, serverCode and roleId are fixed at construction and sent with every claim.
     */
    private String userId;
    private String serverCode;
    private String roleId;

    public EfunKakaoGiftAdapter(Activity activity, String uid, String serverCode, String roleId, InviteFindAllGiftsAndfriendsBean gift) {
        super();
        this.activity = activity;
        this.gifts = gift;
        this.userId = uid;
        this.serverCode = serverCode;
        this.roleId = roleId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EfunLogUtil.logI("efunkakaogift","parentHeight --> " + parent.getHeight());
        // Each row gets a quarter of the RecyclerView's current height, so four rows fill it; an
        // 800-pixel parent gives 200-pixel rows.
        int itemHeight = parent.getHeight() / 4;
        View view = LayoutInflater.from(activity).inflate(EfunResourceUtil.findLayoutIdByName(activity, "efun_kakao_gift_item"), parent, false);
        view.getLayoutParams().height = itemHeight;
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof MyViewHolder)) return;

        if (gifts == null || gifts.getGiftBeans() == null)
            return;
        final InviteGiftBean bean = gifts.getGiftBeans().get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.gift_name.setText(bean.getRewardCondition());
        final String rewardCode = bean.getRewardCode();
        int invitedCount = 0;//已邀请好友个数
        // The invited count arrives as a string; null or empty means 0, and a non-numeric value
        // makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(gifts.getInvitedCount())) {
            invitedCount = Integer.parseInt(gifts.getInvitedCount());
        }
        //判断是否已经领过
        boolean enable = "F".equals(bean.getReceived());
        //判断是否到达领取条件
        int reCondition = Integer.parseInt(bean.getRewardConCount());
        // Example: 3 invited friends against a required count of 5 leaves the button disabled,
        // while 5 or more with received "F" enables it; rewardConCount must be numeric or parseInt
        // throws.
        if (invitedCount >= reCondition && enable) {
            myViewHolder.gift_receive.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_invite_gifts_receive"));
            myViewHolder.gift_receive.setClickable(true);
            myViewHolder.gift_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invite activity code is read when the button is clicked, not when the
                    // row is bound.
                    String inviteActivityCode = EfunKakaoHelper.getInviteActivityCode(activity);
                    InviteReceivedGiftPackageCmd inviteReceivedGiftPackageCmd = new InviteReceivedGiftPackageCmd(activity,
                            userId, inviteActivityCode, serverCode, roleId, rewardCode);
                    inviteReceivedGiftPackageCmd.setCommandMsg(EfunResourceUtil.findStringByName(activity,"kakao_loading"));
                    inviteReceivedGiftPackageCmd.setCallback(new EfunCommandCallBack() {
                        @Override
                        public void cmdCallBack(final EfunCommand efunCommand) {
                            if(efunCommand != null && efunCommand.getResponse() != null){
                                EfunLogUtil.logI("EfunKakaoGiftAdapter", efunCommand.getResponse());
                                EfunResponseEntityBase res = EfunKRUITools.parseBaseResponseEntity(efunCommand.getResponse());
                                // Only code "1000" disables the button and marks the gift as
                                // received, and the rows are bound again from the gift data. The
                                // toast shows whatever message comes back, whatever the code.
                                if("1000".equals(res.getCode())){
                                    myViewHolder.gift_receive.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_invite_gifts_receive_unable"));
                                    myViewHolder.gift_receive.setClickable(false);
                                    bean.setReceived("T");
                                    notifyDataSetChanged();
                                }
                                if(!TextUtils.isEmpty(res.getMessage())){
                                    Toast.makeText(activity,res.getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    // Runs the claim in the background; the callback above handles the response
                    // later and ignores a null command or response.
                    EfunCommandExecute.getInstance().asynExecute(activity,inviteReceivedGiftPackageCmd);

                }
            });
        }else{
            // Reset explicitly because holders are reused for other positions and may still show
            // an enabled button from an earlier binding.
            myViewHolder.gift_receive.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_invite_gifts_receive_unable"));
            myViewHolder.gift_receive.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return gifts == null || gifts.getGiftBeans() == null ? 0 : gifts.getGiftBeans().size();
    }

    /**
     * 数据刷新
     * @param bean  gift list data
     */
    public void refreshData(InviteFindAllGiftsAndfriendsBean bean){
        // Replaces the whole data object and rebinds every row; passing null empties the list.
        this.gifts = bean;
        notifyDataSetChanged();
    }

    /**
     * Holds the claim button and the reward-condition label, resolved once per holder through
     * EfunResourceUtil from their resource names.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{

        private Button gift_receive;
        private TextView gift_name;

        MyViewHolder(View itemView) {
            super(itemView);
            gift_receive = (Button) itemView.findViewById(EfunResourceUtil.findViewIdByName(activity,"gift_receive"));
            gift_name = (TextView) itemView.findViewById(EfunResourceUtil.findViewIdByName(activity,"gift_name"));
        }

    }
}
