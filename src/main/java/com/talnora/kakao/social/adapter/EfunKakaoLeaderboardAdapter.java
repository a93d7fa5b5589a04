/*
 * Binds a list of leaderboard entries to RecyclerView rows: each row shows a rank badge or number,
 * an avatar, a shortened nickname with server name and score, a marker for friends who do not
 * accept messages, and buttons to claim a reward from or send a gift to that friend. Both buttons
 * run asynchronous commands through EfunCommandExecute. On response code "1000" their callbacks
 * update the entry's PresentFriendBean, disable the button and call notifyDataSetChanged, so every
 * row is rebound from the updated state. The count of claimed rewards lives in the adapter and is
 * shared by all rows. Sending a gift first shows a confirmation dialog, and givePresents performs
 * the send.
 */
package com.talnora.kakao.social.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.callback.EfunKakaoAlertDialogListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.control.EfunKakaoSocialControler;
import com.talnora.kakao.social.entity.EfunKakaoLeaderboardEntity;
import com.talnora.kakao.social.task.bean.EfunResponseEntityBase;
import com.talnora.kakao.social.task.bean.PresentFriendBean;
import com.talnora.kakao.social.task.cmd.RandReceiveReward;
import com.talnora.kakao.social.task.cmd.RankGivingPresentsCmd;
import com.talnora.kakao.social.utils.EfunKakaoHelper;
import com.talnora.kakao.social.view.EfunKakaoAlertOneBtnView;
import com.talnora.kakao.social.view.EfunKakaoAlertView;
import com.talnora.krui.util.EfunKRUITools;
import com.teltarix.KGKakaoProfile;
import com.teltarix.KGPlayer;
import com.teltarix.ui.ImageDownloader;

import epd.android.support.v7.widget.RecyclerView;

import java.util.LinkedList;

/**
 * Row views are created four to a screen height and bound from friendList by position; claim and
 * send state is read from each entry's PresentFriendBean on every bind.
 */
public class EfunKakaoLeaderboardAdapter extends RecyclerView.Adapter {
	private Activity activity;
	/**
	 * The caller's list is held as is, so its size and order define the rows and bind reads it by
	 * adapter position.
	 */
	private LinkedList<EfunKakaoLeaderboardEntity> friendList;
	/**
	 * The player's own server code, role id and user id are sent with the claim and send commands.
	 */
	private String serverCode;
	private String roleId;
	private String roleName;
	private String userId;
	/**
	 * Compared with hasRecievedRewardCount on every bind; a limit of 0 leaves every claim button
	 * disabled from the start.
	 */
	private int rewardLimit;				//奖励领取上限
	/**
	 * Raised by one after each successful claim on any row, so it is one counter for the whole
	 * list, not per friend.
	 */
	private int hasRecievedRewardCount;		//已领取的奖励

	public EfunKakaoLeaderboardAdapter(Activity activity, String uid, String serverCode, String roleId,
									   String roleName, LinkedList<EfunKakaoLeaderboardEntity> list,int rewardLimit,int hasRecievedRewardCount) {
		this.activity = activity;
		this.friendList = list;
		this.serverCode = serverCode;
		this.roleId = roleId;
		this.roleName = roleName;
		this.userId = uid;
		this.rewardLimit =rewardLimit;
		this.hasRecievedRewardCount = hasRecievedRewardCount;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		EfunLogUtil.logI("efunkakaoleaderboard", "parentHeight --> "+parent.getHeight());
		// Each row is a quarter of the RecyclerView's height when the holder is created; a parent
		// 800 pixels tall gives rows 200 pixels tall.
		int itemHeight = parent.getHeight()/4;
		View view = LayoutInflater.from(activity).inflate(EfunResourceUtil.findLayoutIdByName(activity,
				"efun_kakao_leaderboard_item"), parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		// Inflating with the parent but attachToRoot false gives the view layout params, which are
		// then overwritten with the computed height.
		holder.itemView.getLayoutParams().height = itemHeight;
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		 // Every holder this adapter creates is a MyViewHolder, so this check passes for all its
		 // rows.
		 if (holder instanceof MyViewHolder) {
			 EfunKakaoLeaderboardEntity lent = friendList.get(position);
			 int rangeInt = lent.getRange();
			 // Ranks 1 to 3 use a medal drawable with empty text. Other ranks show the number and
			 // clear the background with resource 0. Both text and background are set in every
			 // branch because a recycled holder may still carry the previous row's values.
			 if (rangeInt==1) {
				 int firstResId = EfunResourceUtil.findDrawableIdByName(activity, "kakao_list_cell_rank_no1");
				 ((MyViewHolder) holder).rangeTv.setBackgroundResource(firstResId);
				 ((MyViewHolder) holder).rangeTv.setText("");
			 } else if (rangeInt==2) {
				 int secondResId = EfunResourceUtil.findDrawableIdByName(activity, "kakao_list_cell_rank_no2");
				 ((MyViewHolder) holder).rangeTv.setBackgroundResource(secondResId);
				 ((MyViewHolder) holder).rangeTv.setText("");
			 } else if (rangeInt==3) {
				 int thirdResId = EfunResourceUtil.findDrawableIdByName(activity, "kakao_list_cell_rank_no3");
				 ((MyViewHolder) holder).rangeTv.setBackgroundResource(thirdResId);
				 ((MyViewHolder) holder).rangeTv.setText("");
			 } else {
				 // Rank 12 becomes the text "12".
				 String range = ""+rangeInt;
				 ((MyViewHolder) holder).rangeTv.setText(range);
				 ((MyViewHolder) holder).rangeTv.setBackgroundResource(0);
			 }

			 final KGPlayer player = lent.getPlayer();
			 // The friend's identity profile is cast to KGKakaoProfile here and below for the
			 // avatar, nickname and message permission.
			 String iconUrl = ((KGKakaoProfile)player.getIdpProfile()).getThumbnailImageUrl();
			 // An empty or null URL sets the placeholder; setting an image in both branches keeps
			 // a recycled row from showing the previous avatar.
			 if(TextUtils.isEmpty(iconUrl)){
				 ((MyViewHolder)holder).icon.setImageResource(EfunResourceUtil.findDrawableIdByName(activity,"kakao_list_cell_avatar_placeholder"));
			 }else{
				 ImageDownloader.displayImage(iconUrl,((MyViewHolder)holder).icon,null);
			 }
			 
			 final PresentFriendBean presentFriendBean = lent.getPresentFriendBean();
			 String nickName = ((KGKakaoProfile)player.getIdpProfile()).getNickname();
			 // Nicknames longer than ten characters are cut to their first ten, so "ABCDEFGHIJKL"
			 // shows as "ABCDEFGHIJ".
			 if(!TextUtils.isEmpty(nickName) && nickName.length()>10){
				 nickName = nickName.substring(0,10);
			 }
			 // A nickname "Mina", server name "S1" and score 5000 give the text "Mina  S1.5000".
			 String score =nickName+"  "+presentFriendBean.getServerName()+"."+ presentFriendBean.getScore2();
			 ((MyViewHolder) holder).scoreTv.setText(score);
			 // INVISIBLE rather than GONE keeps the marker's space, so the row layout stays the
			 // same either way.
			 final boolean isAllowMessage = ((KGKakaoProfile)player.getIdpProfile()).isAllowedMessage();
			 if(!isAllowMessage) {
				 ((MyViewHolder)holder).noMessageIv.setVisibility(View.VISIBLE);
			 }else{
				 ((MyViewHolder)holder).noMessageIv.setVisibility(View.INVISIBLE);
			 }

			 // The full, untruncated nickname is used in the gift dialog text.
			 final String friendName = ((KGKakaoProfile)player.getIdpProfile()).getNickname();
			 String myUuid = EfunKakaoHelper.getCurrentPlayerUUID();
			 String curUuid = presentFriendBean.getFbid();
			 // Any resource value other than exactly "false" shows the button.
			 boolean isShowReceiveGift = !"false".equals(EfunResourceUtil.findStringByName(activity, "IS_SHOW_RECEIVE_GIFT"));
			 boolean isShowSendGift  = !"false".equals(EfunResourceUtil.findStringByName(activity, "IS_SHOW_SEND_GIFT"));
			 // The player's own row, or both features turned off, hides both gift buttons.
			 if(curUuid.equals(myUuid) || (!isShowReceiveGift && !isShowSendGift)){
				 ((MyViewHolder) holder).sendGift.setVisibility(View.INVISIBLE);
				 ((MyViewHolder) holder).receiveGife.setVisibility(View.INVISIBLE);
			 }else{
				 ((MyViewHolder) holder).sendGift.setVisibility(View.VISIBLE);
				 ((MyViewHolder) holder).receiveGife.setVisibility(View.VISIBLE);
				 if(!isShowReceiveGift){
					 ((MyViewHolder) holder).receiveGife.setVisibility(View.INVISIBLE);
					 ((MyViewHolder) holder).receiveGife.setClickable(false);
				 }else{
					 // Once the shared counter reaches the limit, every row's claim button is
					 // greyed out, whatever its own draw status.
					 if(hasRecievedRewardCount >= rewardLimit){
						 ((MyViewHolder) holder).receiveGife.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_gifts_receive_unable"));
						 ((MyViewHolder) holder).receiveGife.setClickable(false);
					 }else{
						 String drawStatus = presentFriendBean.getDrawStatus();//礼物领取状态，"2"时不可领取
						 // An empty status is treated like "2" and cannot be claimed.
						 if (TextUtils.isEmpty(drawStatus) || "2".equals(drawStatus)) {
							 ((MyViewHolder) holder).receiveGife.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_gifts_receive_unable"));
							 ((MyViewHolder) holder).receiveGife.setClickable(false);
						 } else {
							 ((MyViewHolder) holder).receiveGife.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_gifts_receive"));
							 ((MyViewHolder) holder).receiveGife.setClickable(true);
							 ((MyViewHolder) holder).receiveGife.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Sends the player's user id, the friend's user id, the
										// role id, the player's server code and the rank activity
										// code.
										RandReceiveReward reward = new RandReceiveReward(activity, userId,presentFriendBean.getUserid(),roleId,serverCode, EfunKakaoHelper.getRankActivityCode(activity));
										reward.setCommandMsg(EfunResourceUtil.findStringByName(activity, "kakao_loading"));
										reward.setCallback(new EfunCommandCallBack() {
											
											@Override
											public void cmdCallBack(EfunCommand efunCommand) {
												// A null command or response does nothing, and the
												// button stays enabled for another try.
												if(efunCommand!=null && efunCommand.getResponse()!=null){
													EfunResponseEntityBase entityBase = EfunKRUITools.parseBaseResponseEntity(efunCommand.getResponse());
													// On success, the bean is marked "2" so later binds
													// keep this row disabled, and the counter goes up.
													// The rebind then applies the limit to all rows:
													// with a limit of 3 and a count of 2, this claim
													// makes the count 3 and greys out every claim
													// button.
													if("1000".equals(entityBase.getCode())){
														((MyViewHolder) holder).receiveGife.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_gifts_receive_unable"));
														((MyViewHolder) holder).receiveGife.setClickable(false);
														presentFriendBean.setDrawStatus("2");
														hasRecievedRewardCount++;
														notifyDataSetChanged();
													}
													// The server's message is shown for any response
													// code, success or not.
													if(!TextUtils.isEmpty(entityBase.getMessage())){
														Toast.makeText(activity, entityBase.getMessage(), Toast.LENGTH_SHORT).show();
													}
												}
											}
										});
										// The command runs asynchronously, and its callback does
										// the UI updates above.
										EfunCommandExecute.getInstance().asynExecute(activity, reward);
									}
								});
						 }
					 }

				 }

				 String presenterStatus = presentFriendBean.getPresenterStatus();//赠送礼物状态，为空或"3"时可赠送
				 // With sending turned off, only the send button is hidden; the claim button keeps
				 // the state set above.
				 if(!isShowSendGift){
					 ((MyViewHolder) holder).sendGift.setVisibility(View.INVISIBLE);
					 ((MyViewHolder) holder).sendGift.setClickable(false);
				 }else{
					 // Any other status, such as "1" after a send, shows the disabled send
					 // drawable.
					 if (TextUtils.isEmpty(presenterStatus) || "3".equals(presenterStatus)) {
						 ((MyViewHolder) holder).sendGift.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_gifts_send"));
						 ((MyViewHolder) holder).sendGift.setClickable(true);
						 ((MyViewHolder) holder).sendGift.setOnClickListener(new View.OnClickListener() {
							 @Override
							 public void onClick(View v) {
								 if(isAllowMessage){//允许接受消息
									 // The resource string is expected to take the friend's
									 // nickname as its format argument.
									 String sTips= String.format(EfunResourceUtil.findStringByName(activity, "kakao_send_reward"),friendName);
									 final EfunKakaoAlertView sendV = new EfunKakaoAlertView(activity, sTips);
									 sendV.setDialogListener(new EfunKakaoAlertDialogListener() {
										 @Override
										 public void onConfirmClick() {
											 String templateId = EfunResourceUtil.findStringByName(activity, "kakao_gift_templateid");
											 // The game message result is ignored: both listener
											 // methods are empty, and the gift command below is
											 // sent straight after without waiting for it.
											 EfunKakaoSocialControler.efunSendGameMessage(activity, (KGKakaoProfile)player.getIdpProfile(), templateId, null, new EfunKakaoSendMessageListener() {
												 @Override
												 public void onSuccess() {
												 }
												 @Override
												 public void onFail(int code) {
												 }
											 });
											 // Confirming and cancelling both send the gift; they
											 // differ only in whether the message above is sent.
											 String friendId = presentFriendBean.getFbid();
											 String fServercode = presentFriendBean.getServerCode();
											 String fUid = presentFriendBean.getUserid();
											 givePresents(((MyViewHolder) holder).sendGift, presentFriendBean, friendId, fServercode, fUid);
										 }

										 @Override
										 public void onCancelClick() {
											 //不发送消息，直接发送指令
											 String friendId = presentFriendBean.getFbid();
											 String fServercode = presentFriendBean.getServerCode();
											 String fUid = presentFriendBean.getUserid();
											 givePresents(((MyViewHolder) holder).sendGift, presentFriendBean, friendId, fServercode, fUid);
										 }
									 });

									 sendV.show();
								 }else{//不允许发消息
									 // Friends who do not accept messages get a one-button dialog,
									 // and only its confirm sends the gift.
									 String sTips= String.format(EfunResourceUtil.findStringByName(activity, "kakao_send_reward_not_allow"),friendName);
									 final EfunKakaoAlertOneBtnView btnView = new EfunKakaoAlertOneBtnView(activity, sTips);
									 btnView.setDialogListener(new EfunKakaoAlertDialogListener() {

										 @Override
										 public void onConfirmClick() {
											 //直接发送指令
											 String friendId = presentFriendBean.getFbid();
											 String fServercode = presentFriendBean.getServerCode();
											 String fUid = presentFriendBean.getUserid();
											 givePresents(((MyViewHolder) holder).sendGift, presentFriendBean, friendId, fServercode, fUid);
										 }

										 @Override
										 public void onCancelClick() {
										 }
									 });
									 btnView.show();
								 }
							 }
						 });
					 }else{
						 ((MyViewHolder) holder).sendGift.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_gifts_send_unable"));
						 ((MyViewHolder) holder).sendGift.setClickable(false);
					 }
				 }

			}
		}
	}

	@Override
	public int getItemCount() {
		// One row per entry; an empty list shows no rows.
		return friendList.size();
	}

	/**
	 * Inner, not static, because view ids are looked up by name through the adapter's activity.
	 */
	private class MyViewHolder extends RecyclerView.ViewHolder{
		
		private ImageView icon;
		private ImageView sendGift;
		private ImageView receiveGife;
		private ImageView noMessageIv;
		private TextView rangeTv,scoreTv;
		
		MyViewHolder(View view) {
            super(view);
            // Each view id is resolved by resource name at runtime, not through generated R
            // fields.
            icon = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_leaderboard_item_icon"));
            sendGift = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_leaderboard_item_send"));
            receiveGife = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_leaderboard_item_receive"));
            noMessageIv = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_leaderboard_item_nomessage"));
            rangeTv = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_leaderboard_item_range"));
            scoreTv = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_leaderboard_item_score"));
        }
    }
	
	 /**
	  * Sends the player's user id and server code, the current player's UUID and the rank activity
	  * code, together with the friend's id, server code and user id taken from the bean.
	  */
	 private void givePresents(final ImageView sendGift, final PresentFriendBean presentFriendBean, String friendid, String friendServerCode, String friendUserId){
			RankGivingPresentsCmd givingPresentsCmd = new RankGivingPresentsCmd(activity, userId, serverCode, EfunKakaoHelper.getCurrentPlayerUUID(), EfunKakaoHelper.getRankActivityCode(activity),friendid, friendServerCode,friendUserId);
			givingPresentsCmd.setCommandMsg(EfunResourceUtil.findStringByName(activity, "kakao_loading"));
			givingPresentsCmd.setCallback(new EfunCommandCallBack() {
				
				@Override
				public void cmdCallBack(EfunCommand efunCommand) {
					// A null command or response leaves the button unchanged and clickable.
					if(efunCommand!=null && efunCommand.getResponse()!=null){
						EfunResponseEntityBase entityBase = EfunKRUITools.parseBaseResponseEntity(efunCommand.getResponse());
						// On success the button passed in is disabled, and the row's entity is
						// marked as sent so that a rebind keeps every row's send button right.
						if("1000".equals(entityBase.getCode())){
							sendGift.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "kakao_button_gifts_send_unable"));
							sendGift.setClickable(false);
							// After a rebind, status "1" is neither empty nor "3", so the
							// send-button check in onBindViewHolder shows it disabled.
							presentFriendBean.setPresenterStatus("1");
							notifyDataSetChanged();
						}
						if(!TextUtils.isEmpty(entityBase.getMessage())){
							Toast.makeText(activity, entityBase.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			// The command runs asynchronously, so the loading message and the callback above
			// follow the request.
			EfunCommandExecute.getInstance().asynExecute(activity, givingPresentsCmd);
	  }


}
