/*
 * Shows a two-tab social panel, with a friend leaderboard on one tab and invites and gifts on the
 * other. The constructor binds both tabs' views and starts loading leaderboard data at once, while
 * the invite tab loads only when it is first selected. Leaderboard data goes from the SDK's list
 * of friends who play, through a save-friends command and then a billboard command, into ranked
 * entities for an adapter. Invite data goes from the SDK's invitable friends through a
 * gifts-and-friends command, which splits them into invitable and already-invited lists. Results
 * are kept in shared fields, and a tab reloads whenever a field it checks is still null.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.adapter.EfunKakaoGiftAdapter;
import com.talnora.kakao.social.adapter.EfunKakaoInviteAdapter;
import com.talnora.kakao.social.adapter.EfunKakaoLeaderboardAdapter;
import com.talnora.kakao.social.callback.EfunKakaoDataChangeListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadGameFriendListener;
import com.talnora.kakao.social.callback.EfunKakaoLoadInviteFriendListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.control.EfunKakaoSocialControler;
import com.talnora.kakao.social.entity.EfunKakaoInviteEntity;
import com.talnora.kakao.social.entity.EfunKakaoLeaderboardEntity;
import com.talnora.kakao.social.task.bean.EfunUniControlBean;
import com.talnora.kakao.social.task.bean.InviteFindAllGiftsAndfriendsBean;
import com.talnora.kakao.social.task.bean.InviteWriteFbFriendsBean;
import com.talnora.kakao.social.task.bean.PresentFriendBean;
import com.talnora.kakao.social.task.bean.RankBillboardBean;
import com.talnora.kakao.social.task.cmd.InviteFindAllGiftsAndfriendsCmd;
import com.talnora.kakao.social.task.cmd.RankBillboardCmd;
import com.talnora.kakao.social.task.cmd.RankSavaEstablishFriendsCmd;
import com.talnora.kakao.social.utils.EfunKakaoEntityParser;
import com.talnora.kakao.social.utils.EfunKakaoHelper;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.teltarix.KGKakaoProfile;
import com.teltarix.KGLocalPlayer;
import com.teltarix.KGPlayer;
import com.teltarix.ui.ImageDownloader;

import epd.android.support.v7.widget.LinearLayoutManager;
import epd.android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Inherits kakaoView, mActivity, getWH() and tryDismissSelf() from the base view, which inflates
 * the layout named by getLayoutName().
 */
public class EfunKakaoSocialMainView extends EfunKakaoViewBase {

    private static final String tag = EfunKakaoSocialMainView.class.getName();

    /**
     * These identity values come from the constructor and are passed unchanged to the server
     * commands and adapters.
     */
    private String userId;
    private String serverCode;
    private String roleId;
    private String roleName;
    /**
     * score and serverName are read only in the leaderboard branch for no friends, where they
     * build the player's own header line. When there are friends, the header uses the server's
     * values.
     */
    private String score;
    private String serverName;

    private TextView kakao_leaderboard_range, kakao_leaderboard_score, kakao_invite_count;
    private ImageView kakao_leaderboard_icon, kakao_leaderboard_me_message, kakao_main_close,
            kakao_main_help;
    private RecyclerView kakao_leaderboard_list, invite_list, gift_list;

    /**
     * Stays null until a leaderboard load finishes with a non-empty server list, or with no
     * playing friends. Selecting the leaderboard tab reloads while it is null.
     */
    private LinkedList<EfunKakaoLeaderboardEntity> leaderboardEntities;
    private EfunKakaoLeaderboardAdapter leaderboardAdapter;

    private EfunKakaoGiftAdapter giftAdapter;
    private EfunKakaoInviteAdapter inviteAdapter;
    /**
     * This parsed gifts-and-friends response feeds both the gift adapter and the invite count. The
     * invite callback updates its invited count in place.
     */
    private InviteFindAllGiftsAndfriendsBean giftEntity;

    /**
     * These lists are rebuilt on each invite load. unableInviteList holds friends whose id is
     * already in the server's invited-id list, and enableInviteList holds the rest.
     */
    private LinkedList<EfunKakaoInviteEntity> enableInviteList, unableInviteList;

    /**
     * Parsed from the billboard response's limit. It keeps its previous value, zero at first, when
     * the limit is empty.
     */
    private int rewardLimit = 0;
    /**
     * hasRecievedRewardCount is reset and recounted on each billboard result. totalInviteCount
     * keeps its last value if the server sends an empty invited count.
     */
    private int hasRecievedRewardCount = 0, totalInviteCount = 0;
    private String inviteCountString;

    public EfunKakaoSocialMainView(final Activity activity, final EfunUniControlBean bean, String
            userId, String serverCode, String roleId, String roleName, String score, String
            serverName) {
        super(activity);
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.score = score;
        this.serverName = serverName;
        // Both tab containers are found by resource name, so the layout must define
        // include_leaderboard and include_invite. The final locals are captured by the tab
        // listeners below.
        final View leaderboard_main = kakaoView.findViewById(
                EfunResourceUtil.findViewIdByName(activity, "include_leaderboard"));
        final View invite_main = kakaoView.findViewById(
                EfunResourceUtil.findViewIdByName(activity, "include_invite"));
        // Both tabs' views must be bound before any data load, because the async callbacks write
        // straight into these widgets and lists.
        initLeaderboardView(leaderboard_main);
        initInviteView(invite_main);
        // The leaderboard loads eagerly here, without waiting for its tab to be checked.
        initLeaderboardData();
        RadioButton leaderboard = (RadioButton) kakaoView.findViewById(
                EfunResourceUtil.findViewIdByName(activity, "kakao_leaderboard"));
        leaderboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    leaderboard_main.setVisibility(View.VISIBLE);
                    invite_main.setVisibility(View.GONE);
                    // This reloads whenever a previous load left the adapter or entities null, for
                    // example after an empty or failed billboard response.
                    if (leaderboardAdapter == null || leaderboardEntities == null) {
                        initLeaderboardData();
                    } else {
                        // When data already exists, it only reattaches the adapter if the list has
                        // none, so no network call is made.
                        if (kakao_leaderboard_list != null && kakao_leaderboard_list.getAdapter() ==
                                null) {
                            if (leaderboardAdapter == null) {
                                leaderboardAdapter = new EfunKakaoLeaderboardAdapter(mActivity,
                                        userId, serverCode, roleId, roleName, leaderboardEntities,
                                        rewardLimit, hasRecievedRewardCount);
                            }
                            kakao_leaderboard_list.setAdapter(leaderboardAdapter);
                        }
                    }
                }
            }
        });
        RadioButton invite = (RadioButton) kakaoView.findViewById(
                EfunResourceUtil.findViewIdByName(activity, "kakao_invite"));
        // Only the exact string "false" hides the tab. INVISIBLE keeps its space in the layout,
        // and the button stays wired.
        if ("false".equals(EfunResourceUtil.findStringByName(mActivity,"IS_SHOW_INVITE_MAIN"))){
            invite.setVisibility(View.INVISIBLE);
        }
        invite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    leaderboard_main.setVisibility(View.GONE);
                    invite_main.setVisibility(View.VISIBLE);
                    // The invite data is loaded again if any of the four pieces is missing.
                    // Otherwise the cached data is rebound through showInviteData().
                    if (giftAdapter == null || inviteAdapter == null || giftEntity == null ||
                            unableInviteList == null) {
                        initInviteData();
                    } else {
                        showInviteData();
                    }
                }
            }
        });
        kakao_main_close = (ImageView) kakaoView.findViewById(EfunResourceUtil
                .findViewIdByName(activity,"kakao_main_close"));
        kakao_main_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryDismissSelf();
            }
        });
        kakao_main_help = (ImageView) kakaoView.findViewById(EfunResourceUtil.
                findViewIdByName(activity, "kakao_main_help"));
        kakao_main_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help button does nothing when the control bean has no explain URL.
                if (!TextUtils.isEmpty(bean.getExplainUrl())) {
                    EfunKakaoAlertWebView helpView = new EfunKakaoAlertWebView(activity, bean
                            .getExplainUrl());
                    helpView.show();
                }
            }
        });
    }

    @Override
    protected String getLayoutName() {
        return "efun_kakao_main";
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // The panel is 95% of the first getWH() value and 97% of the second, truncated to int. For
        // example, 1000 and 600 give 950 and 582.
        int w = (int) (getWH()[0] * 0.95);
        int h = (int) (getWH()[1] * 0.97);
        return new LinearLayout.LayoutParams(w, h);
    }

    @Override
    protected String getSubClassName() {
        return getClass().getName();
    }


    /**
     * Shows a progress dialog, asks the SDK for friends who play, and then runs two server
     * commands in a chain. The save-friends command comes first, and the billboard command starts
     * from its callback. The billboard result is turned into ranked leaderboard entities, and it
     * also sets the player's own rank and score header.
     */
    private void initLeaderboardData() {
        EfunLogUtil.logI(tag, "需要初始化leaderboard信息");
        final ProgressDialog pd = new ProgressDialog(mActivity);
        pd.setMessage(EfunResourceUtil.findStringByName(mActivity, "kakao_loading"));
        pd.show();
        EfunKakaoSocialControler.efunLoadGameFriend(mActivity, new EfunKakaoLoadGameFriendListener
                () {
            @Override
            public void onLoadFinish(final List<KGPlayer> kgPlayers) {
                try {
                    // Dismissal is wrapped in try/catch so that a failure, such as the window
                    // already being gone when the async result arrives, does not stop the
                    // processing below.
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (kgPlayers != null && kgPlayers.size() > 0) {
                    ArrayList<String> ids = new ArrayList<>();
                    for (KGPlayer player : kgPlayers) {
                        // Each friend's id is read from the "uuid" key of the SDK profile map. The
                        // same key is used later to match server rows back to players.
                        String uuid = (String) player.getIdpProfile().get("uuid");
                        ids.add(uuid);
                    }
                    RankSavaEstablishFriendsCmd friendsCmd = new RankSavaEstablishFriendsCmd
                            (mActivity, userId, ids);
                    friendsCmd.setCommandMsg(EfunResourceUtil.findStringByName(mActivity,
                            "kakao_loading"));
                    // The billboard request starts in this callback whatever the save command
                    // returned, even with a null command. This keeps the friend list saved before
                    // rankings are requested.
                    friendsCmd.setCallback(new EfunCommandCallBack() {
                        @Override
                        public void cmdCallBack(EfunCommand efunCommand) {
                            if (efunCommand != null) {
                                EfunLogUtil.logI(tag, "RankSavaEstablishFriendsCmd ==> " +
                                        efunCommand
                                                .getResponse());
                            }
                            String activityCode = EfunKakaoHelper.getRankActivityCode
                                    (mActivity);
                            RankBillboardCmd billboardCmd = new RankBillboardCmd(mActivity, userId,
                                    activityCode);
                            billboardCmd.setCommandMsg(EfunResourceUtil.findStringByName
                                    (mActivity, "kakao_loading"));
                            billboardCmd.setCallback(new EfunCommandCallBack() {
                                @Override
                                public void cmdCallBack(EfunCommand efunCommand) {
                                    if (efunCommand != null) {
                                        EfunLogUtil.logI(tag, "RankBillboardCmd --> "
                                                + efunCommand.getResponse());
                                        String response = efunCommand.getResponse();
                                        RankBillboardBean rankBillboardBean = EfunKakaoEntityParser
                                                .parseRankBillboardBean(response);
                                        // If parsing fails or the list is empty, no adapter is
                                        // built and leaderboardEntities keeps its old value. A
                                        // later tab switch then reloads if they are still null.
                                        if (rankBillboardBean != null) {
                                            //解析服务器获得的好友列表
                                            ArrayList<PresentFriendBean> list =
                                                    rankBillboardBean.getPresentFriendBeens();
                                            if (list != null && list.size() > 0)
                                            {
                                              //先对集合排序，然后再反转顺序
                                                        Collections.sort(list);
                                                        // Sorting by PresentFriendBean's natural order and
                                                        // then reversing gives descending order, so the
                                                        // first element gets rank 1.
                                                        Collections.reverse(list);

                                                EfunLogUtil.logI(tag, "Collections.sort(list); -->"
                                                        + " " + list.toString());
                                                //获取活动奖励上限
                                                if (!TextUtils.isEmpty(rankBillboardBean
                                                        .getLimit())) {
                                                    rewardLimit = Integer.parseInt
                                                            (rankBillboardBean.getLimit());
                                                }
                                                // The count is reset so that repeated loads do not
                                                // add up. It counts the rows with drawStatus "2"
                                                // among the friends that were matched.
                                                hasRecievedRewardCount = 0;
                                                leaderboardEntities = new LinkedList<>();
                                                // The rank advances only when an entity is added. A
                                                // server row with no matching SDK friend is skipped
                                                // and uses no rank, so ranks stay contiguous.
                                                int range = 0;
                                                for (int i = 0; i < list.size(); i++) {
                                                    PresentFriendBean friendBean = list.get(i);
                                                    // Rows for other players are matched to the KGPlayer
                                                    // whose uuid equals the row's fbid. The current
                                                    // player's row uses the local player instead.
                                                    if (!EfunKakaoHelper
                                                            .getCurrentPlayerUUID().equals
                                                                    (friendBean
                                                                            .getFbid()))
                                                    {
                                                        for (KGPlayer p : kgPlayers) {
                                                            String pUuid = (String) p
                                                                    .getIdpProfile().get("uuid");
                                                            if (friendBean.getFbid().equals
                                                                            (pUuid)) {
                                                                if ("2".equals(friendBean
                                                                        .getDrawStatus())) {
                                                                    hasRecievedRewardCount++;
                                                                }
                                                                EfunKakaoLeaderboardEntity le =
                                                                        new
                                                                        EfunKakaoLeaderboardEntity();
                                                                le.setRewardLimit(rewardLimit);
                                                                le.setPlayer(p);
                                                                le.setPresentFriendBean
                                                                        (friendBean);
                                                                // Pre-increment means the first added row gets range
                                                                // 1.
                                                                le.setRange(++range);
                                                                leaderboardEntities.add(le);
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        EfunKakaoLeaderboardEntity le =
                                                                new EfunKakaoLeaderboardEntity();
                                                        le.setRewardLimit(rewardLimit);
                                                        le.setPlayer(KGLocalPlayer
                                                                .getCurrentPlayer());
                                                        le.setPresentFriendBean(friendBean);
                                                        le.setRange(++range);
                                                        leaderboardEntities.add(le);
                                                        // For ranks 1 to 3 only the background is set to a
                                                        // rank drawable, and the text is not touched. From
                                                        // rank 4 on, the rank number is written as text. For
                                                        // example, with rows [friend, me] the player's own
                                                        // badge uses kakao_list_cell_rank_no2.
                                                        if (range == 1) {
                                                            int firstResId = EfunResourceUtil
                                                                    .findDrawableIdByName
                                                                            (mActivity,
                                                                                    "kakao_list_cell_rank_no1");
                                                            kakao_leaderboard_range
                                                                    .setBackgroundResource
                                                                            (firstResId);
                                                        } else if (range == 2) {
                                                            int secondResId =
                                                                    EfunResourceUtil
                                                                            .findDrawableIdByName(mActivity,
                                                                                    "kakao_list_cell_rank_no2");
                                                            kakao_leaderboard_range
                                                                    .setBackgroundResource
                                                                            (secondResId);
                                                        } else if (range == 3) {
                                                            int thirdResId =
                                                                    EfunResourceUtil
                                                                            .findDrawableIdByName(mActivity,
                                                                                    "kakao_list_cell_rank_no3");
                                                            kakao_leaderboard_range
                                                                    .setBackgroundResource
                                                                            (thirdResId);
                                                        } else {
                                                            String rangeText = range + "";
                                                            kakao_leaderboard_range.setText
                                                                    (rangeText);
                                                        }
                                                        //需要刷新自身数据
                                                        KGLocalPlayer player =
                                                                KGLocalPlayer.getCurrentPlayer();
                                                        KGKakaoProfile profile = (KGKakaoProfile)
                                                                player.getIdpProfile();
                                                        String myName = profile.getNickname();
                                                        // The header shows the nickname, two spaces, the
                                                        // row's server name, a dot and score2, for example
                                                        // "Nick  S1.1200".
                                                        String score = myName + "  " +
                                                                friendBean.getServerName() +
                                                                "." + friendBean.getScore2();
                                                        kakao_leaderboard_score.setText(score);
                                                    }
                                                }
                                                // The adapter is built after the loop, so it gets
                                                // the final hasRecievedRewardCount and not a running
                                                // value.
                                                leaderboardAdapter =
                                                        new EfunKakaoLeaderboardAdapter
                                                                (mActivity, userId, serverCode,
                                                                        roleId, roleName,
                                                                        leaderboardEntities,
                                                                        rewardLimit,
                                                                        hasRecievedRewardCount);
                                                kakao_leaderboard_list.setAdapter
                                                        (leaderboardAdapter);
                                            }
                                        }
                                    }
                                }
                            });
                            EfunCommandExecute.getInstance().asynExecute(mActivity, billboardCmd);
                        }
                    });
                    EfunCommandExecute.getInstance().asynExecute(mActivity, friendsCmd);
                } else {
                    // With no playing friends, the player is shown as rank 1. The header uses the
                    // constructor's serverName and score, and an empty adapter is attached so the
                    // tab does not reload on every switch.
                    EfunLogUtil.logI(tag, "好友排行榜没有在玩好友");
                    //设置自身范围为第一
                    kakao_leaderboard_range.setText("1");
                    KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
                    KGKakaoProfile profile = (KGKakaoProfile) player.getIdpProfile();
                    String myName = profile.getNickname();
                    String score = myName + "  " + serverName + "." + EfunKakaoSocialMainView
                            .this.score;
                    kakao_leaderboard_score.setText(score);
                    leaderboardEntities = new LinkedList<>();
                    leaderboardAdapter = new EfunKakaoLeaderboardAdapter(mActivity, userId,
                            serverCode, roleId, roleName, leaderboardEntities, rewardLimit,
                            hasRecievedRewardCount);
                    kakao_leaderboard_list.setAdapter(leaderboardAdapter);
                }
            }
        });
    }

    /**
     * Loads invitable friends from the SDK, then asks the server for gifts and previously invited
     * ids. It splits the friends into already-invited and invitable entries, then binds them
     * through showInviteData().
     */
    private void initInviteData() {
        EfunLogUtil.logI(tag, "需要初始化invite信息");
        final ProgressDialog pd = new ProgressDialog(mActivity);
        pd.setMessage(EfunResourceUtil.findStringByName(mActivity, "kakao_loading"));
        pd.show();
        EfunKakaoSocialControler.efunLoadInvitableFriend(mActivity,
                new EfunKakaoLoadInviteFriendListener() {
                    @Override
                    public void onLoadFinish(final List<KGKakaoProfile> friendList) {
                        try {
                            pd.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null friend list ends the load with no adapters built, so the next
                        // selection of the invite tab tries again.
                        if (friendList != null) {
                            EfunLogUtil.logI("efun", "friendList:" + friendList.size());
                            String activityCode = EfunKakaoHelper.getInviteActivityCode(mActivity);
                            String uuid = (String) KGLocalPlayer.getCurrentPlayer()
                                    .getIdpProfile().get("uuid");
                            InviteFindAllGiftsAndfriendsCmd andfriendsCmd = new
                                    InviteFindAllGiftsAndfriendsCmd(mActivity, userId,
                                    activityCode, serverCode, roleId, uuid);
                            andfriendsCmd.setCommandMsg(EfunResourceUtil.findStringByName
                                    (mActivity, "kakao_loading"));
                            andfriendsCmd.setCallback(new EfunCommandCallBack() {
                                @Override
                                public void cmdCallBack(EfunCommand efunCommand) {
                                    // The response is parsed only when it is non-null. Otherwise
                                    // the cached fields stay as they were.
                                    if (efunCommand != null && efunCommand.getResponse() != null) {
                                        String response = efunCommand.getResponse();
                                        EfunLogUtil.logI(tag, "andfriendsCmd --> " + response);
                                        giftEntity = EfunKakaoEntityParser.parseGiftEntity
                                                (response);
                                        if (!TextUtils.isEmpty(giftEntity.getInvitedCount())) {
                                            totalInviteCount = Integer.parseInt(giftEntity
                                                    .getInvitedCount());
                                        }
                                        // The count format resource receives totalInviteCount as
                                        // an int.
                                        inviteCountString = String.format(
                                                EfunResourceUtil.findStringByName(mActivity,
                                                        "kakao_invite_total_count"),
                                                totalInviteCount);
                                        kakao_invite_count.setText(inviteCountString);
                                        String invitedFbids = giftEntity.getInvitedFbids();
                                        EfunLogUtil.logI("efun", "friendsId:" + invitedFbids);
                                        unableInviteList = new LinkedList<EfunKakaoInviteEntity>();
                                        enableInviteList = new LinkedList<EfunKakaoInviteEntity>();
                                        if (invitedFbids == null) {
                                            invitedFbids = "";
                                        }
                                        // Wrapping the comma-separated ids in commas lets whole
                                        // ids be matched. For example, "11,22" becomes ",11,22,",
                                        // so uuid "22" matches ",22," but uuid "1" does not match
                                        // ",1,".
                                        invitedFbids = "," + invitedFbids + ",";
                                        for (KGKakaoProfile profile : friendList) {
                                            if (invitedFbids.contains("," + profile.getUUID() +
                                                    ",")) {
                                                EfunKakaoInviteEntity e = new EfunKakaoInviteEntity();
                                                e.setCanInvite(false);
                                                e.setProfile(profile);
                                                unableInviteList.add(e);
                                            } else {
                                                EfunKakaoInviteEntity able = new EfunKakaoInviteEntity();
                                                able.setProfile(profile);
                                                able.setCanInvite(true);
                                                enableInviteList.add(able);
                                            }
                                        }
                                        EfunLogUtil.logI("efun", "enableInviteList:" +
                                                enableInviteList.size());
                                        EfunLogUtil.logI("efun", "unableInviteList:" +
                                                unableInviteList.size());
                                        showInviteData();
                                    }
                                }
                            });
                            EfunCommandExecute.getInstance().asynExecute(mActivity, andfriendsCmd);
                        }
                    }
                });
    }

    /**
     * Binds the invite count text and gives both the invite and gift lists a vertical layout. This
     * must run before showInviteData(), which reads these lists.
     */
    private void initInviteView(View invite_main) {
        kakao_invite_count = (TextView) invite_main.findViewById(EfunResourceUtil
                .findViewIdByName(mActivity, "kakao_invite_count"));
        invite_list = (RecyclerView) invite_main.findViewById(EfunResourceUtil
                .findViewIdByName(mActivity, "invite_list"));
        invite_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager
                .VERTICAL, false));
        gift_list = (RecyclerView) invite_main.findViewById(EfunResourceUtil.findViewIdByName
                (mActivity, "gift_list"));
        gift_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false));
    }

    /**
     * Binds the player's own leaderboard header, starts loading their thumbnail, and wires the
     * message button. The rank, score and list widgets are filled in later by
     * initLeaderboardData().
     */
    private void initLeaderboardView(final View leaderboard_main) {

        kakao_leaderboard_range = (TextView) leaderboard_main.findViewById(EfunResourceUtil
                .findViewIdByName(mActivity, "kakao_leaderboard_range"));
        kakao_leaderboard_icon = (ImageView) leaderboard_main.findViewById
                (EfunResourceUtil.findViewIdByName(mActivity, "kakao_leaderboard_icon"));
        KGLocalPlayer player = KGLocalPlayer.getCurrentPlayer();
        KGKakaoProfile profile = (KGKakaoProfile) player.getIdpProfile();
        String iconUrl = profile.getThumbnailImageUrl();
        ImageDownloader.displayImage(iconUrl, kakao_leaderboard_icon, null);
        kakao_leaderboard_score = (TextView) leaderboard_main.findViewById(EfunResourceUtil
                .findViewIdByName(mActivity, "kakao_leaderboard_score"));
        kakao_leaderboard_me_message = (ImageView) leaderboard_main.findViewById(EfunResourceUtil
                .findViewIdByName(mActivity, "kakao_leaderboard_me_message"));
        // The drawable is the reverse of the flag. An allowed profile shows
        // kakao_button_message_unable, and a disallowed one shows kakao_button_message_enable.
        boolean allowedMessage = profile.isAllowedMessage();
        String messageDrawable = allowedMessage ? "kakao_button_message_unable" :
                "kakao_button_message_enable";
        kakao_leaderboard_me_message.setBackgroundResource(EfunResourceUtil
                .findDrawableIdByName(mActivity, messageDrawable));
        kakao_leaderboard_me_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click runs the SDK message setting. Success shows the "unable" drawable and
                // failure shows the "enable" drawable, whatever the starting state was.
                EfunKakaoSocialControler.efunAllowMessageSetting(mActivity, new
                        EfunKakaoSendMessageListener() {
                    @Override
                    public void onSuccess() {
                        kakao_leaderboard_me_message.setBackgroundResource(EfunResourceUtil
                                .findDrawableIdByName(mActivity, "kakao_button_message_unable"));
                    }

                    @Override
                    public void onFail(int failCode) {
                        kakao_leaderboard_me_message.setBackgroundResource(EfunResourceUtil
                                .findDrawableIdByName(mActivity, "kakao_button_message_enable"));
                    }
                });
            }
        });
        kakao_leaderboard_list = (RecyclerView) leaderboard_main.findViewById(EfunResourceUtil
                .findViewIdByName(mActivity, "kakao_leaderboard_list"));
        kakao_leaderboard_list.setLayoutManager(new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Attaches the gift adapter, building it once from giftEntity. It builds the invite adapter
     * only after an async switch query decides whether cross-platform invites are allowed. Both
     * lists get an adapter only if they have none, so repeated calls rebind nothing.
     */
    private void showInviteData() {
        if (giftAdapter == null && giftEntity != null) {
            giftAdapter = new EfunKakaoGiftAdapter(mActivity, userId, serverCode, roleId,
                    giftEntity);
        }
        // This runs even when giftEntity is null and giftAdapter was never built, in which case
        // the list is given a null adapter.
        if (gift_list.getAdapter() == null) {
            gift_list.setAdapter(giftAdapter);
        }
        // Invite-adapter construction is skipped once an adapter exists, or while no invite data
        // has been parsed.
        if (inviteAdapter == null && unableInviteList != null) {
            EfunSwitchHelper.switchInitByTypeNames(mActivity, "crossAppPlatform", new
                    OnEfunSwitchCallBack() {
                @Override
                public void switchCallBack(SwitchParameters switchParameters) {
                    String response = switchParameters.getResponse();
                    // Cross-platform invites default to allowed. The value is overridden only when
                    // the response parses and has crossappplatform.isSetup, and any JSON error
                    // keeps the default.
                    boolean allowIosInvite = true;
                    if (response != null && !"".equals(response)) {
                        EfunLogUtil.logI(tag, "crossAppPlatform reaponse --> " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject crossappplatform = jsonObject.getJSONObject
                                    ("crossappplatform");
                            allowIosInvite = crossappplatform.getBoolean("isSetup");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    inviteAdapter = new EfunKakaoInviteAdapter(mActivity, userId,
                            serverCode, roleId, null, enableInviteList,
                            unableInviteList, totalInviteCount, allowIosInvite, new
                            EfunKakaoDataChangeListener() {
                                @Override
                                public void onInvited(InviteWriteFbFriendsBean bean) {
                                    // Only response code "1000" updates the UI. Then the shown
                                    // count, giftEntity's invited count and the gift adapter are
                                    // all refreshed from the new invited count.
                                    if ("1000".equals(bean.getCode()))
                                    {
                                        inviteCountString = String.format(
                                                EfunResourceUtil.findStringByName
                                                        (mActivity,
                                                                "kakao_invite_total_count"),
                                                bean.getInvitedCount());
                                        kakao_invite_count.setText(inviteCountString);
                                        giftEntity.setInvitedCount(bean.getInvitedCount());
                                        giftAdapter.refreshData(giftEntity);
                                    }
                                }
                            });
                    // The adapter is attached inside the async callback, so the invite list stays
                    // empty until the switch query answers.
                    if (invite_list.getAdapter() == null) {
                        invite_list.setAdapter(inviteAdapter);
                    }
                }
            });
        }
    }

    private void showProgess() {

    }

}
