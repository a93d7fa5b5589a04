/*
 * Holds the string names used as keys of HTTP request parameters, with no values;
 * InviteBandingCmd, for one, puts USERID_LOWWER, THIRDID and THIRDTYPE into its parameter map.
 */
package com.talnora.kakao.social.task.constant;

public class HttpParamsKey {

    public static final String GAMECODE = "gameCode";
    public static final String PLATFORM = "platform";
    public static final String THIRDPLATE = "thirdPlate";
    public static final String VERSIONS = "versions";
    public static final String SIGNATURE = "signature";
    public static final String TIMESTAMP = "timestamp";
    public static final String LANGUAGE = "language";
    /**
     * This is "userId" with a capital I, while USERID_LOWWER is the all-lowercase "userid"; they
     * are separate keys because the strings differ in case.
     */
    public static final String USERID = "userId";
    public static final String SERVERCODE = "serverCode";//服务器编号
    public static final String PACKAGENAME = "packageName";
    public static final String APPPLATFORM = "appPlatform";
    public static final String UUID = "uuId";
    public static final String ROLEID = "roleid";
    /**
     * This is the key InviteBandingCmd sends the user id under.
     */
    public static final String USERID_LOWWER = "userid";

    public static final String INVITEROLEID = "inviteRoleId";//邀请人角色编号
    public static final String INVITEID = "inviteId";//邀请人id
    public static final String ISSERIAL = "isSerial";
    public static final String INVITETYPE = "inviteType";
    public static final String INVITATIONTYPE = "invitationType";
    public static final String ACTIVITYCODE = "activityCode";//活动编号
    public static final String FBID = "fbId";
    public static final String FRIENDFBIDS = "friendfbids";
    public static final String RANKINGTYPE = "ranKingType";//排行榜类型
    public static final String DATA = "data";
    public static final String THIRDTYPE = "thirdType";
    /**
     * THIRDID is all lowercase, but THIRDTYPE is camel case, so the exact spelling of each key
     * matters.
     */
    public static final String THIRDID = "thirdid";
    public static final String FRIENDUSERID = "friendUserId";
    public static final String INVITEUSERID = "inviteUserId";
    public static final String INVITEROLENAME = "inviteRoleName";
    public static final String FRIENDUSERIDS = "friendUserIds";
    public static final String REWARDCODE = "rewardCode";
    public static final String TYPE = "type";
    /**
     * FRIENDIDS is "friendids" and FRIENDSIDS is "friendsIds"; the names differ by one letter and
     * the values also differ in case, so pick the constant by the exact string needed.
     */
    public static final String FRIENDIDS = "friendids";
    public static final String FRIENDSIDS = "friendsIds";
    public static final String INVITEFBID = "invitefbid";
    public static final String FRIENDSUIDS = "friendsUids";
    public static final String ISQUERYROLEID = "isQueryRoleId";

    public static final String FRIENDROLEID = "friendRoleId";//好友角色编号
    public static final String FRIENDSERVERCODE = "friendServerCode";//好友服务器编号
    public static final String INVITESERVERCODE = "inviteServerCode";//邀请人服务器编号
    public static final String PLAYERID = "playerId";//玩家标识
}
