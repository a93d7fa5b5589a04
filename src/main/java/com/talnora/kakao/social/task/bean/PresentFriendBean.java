/*
 * Holds one billboard entry, set field by field, and gives entries a numeric order on score2 for
 * ranking. compareTo parses both sides through scoreValue on every call, so a list can be sorted
 * without converting the scores first. Only compareTo and toString do more than store a value.
 */
package com.talnora.kakao.social.task.bean;

import java.math.BigDecimal;

/**
 * One billboard entry: a friend's role, server, scores and gift states. Entries compare by score2
 * as a number, lowest first, so Collections.sort followed by Collections.reverse puts the highest
 * score first.
 */
public class PresentFriendBean implements Comparable<PresentFriendBean> {
    private String serial;
    private String drawStatus;
    private String fbid;
    private String userid;
    private String gameCode;
    private String presenterStatus;
    private String rebateStatus;
    private String roleid;
    private String roleName;
    private String serverCode;
    private String serverName;
    private String score;
    private String score1;
    /**
     * The only score used for ordering; score and the other numbered scores are stored and printed
     * but never compared.
     */
    private String score2;
    private String score3;
    private String score4;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(String drawStatus) {
        this.drawStatus = drawStatus;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getPresenterStatus() {
        return presenterStatus;
    }

    public void setPresenterStatus(String presenterStatus) {
        this.presenterStatus = presenterStatus;
    }

    public void setRebateStatus(String rebateStatus) {
        this.rebateStatus = rebateStatus;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public void setScore4(String score4) {
        this.score4 = score4;
    }

    /**
     * Compares score2 as decimal numbers, so "900" ranks below "1200" and "1200.0" equals "1200".
     * A missing or non-numeric score2 counts as 0.
     */
    @Override
    public int compareTo(PresentFriendBean another) {
        // For example, "900" against "1200" compares 900 with 1200 and gives a negative result,
        // while null against "0" compares 0 with 0 and ties. Equal scores return 0 even for
        // different players. Since Collections.sort is stable, reversing afterwards puts tied
        // entries in the opposite of their input order.
        return scoreValue(score2).compareTo(scoreValue(another.score2));
    }

    /**
     * Trims first, so " 42 " reads as 42; BigDecimal also accepts exponent forms, so "1E3" reads
     * as 1000.
     */
    private static BigDecimal scoreValue(String value) {
        if (value == null) {
            // Null ranks as 0, so a missing score sorts among the zero scores and above any
            // negative one.
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" also ranks as 0.
            return BigDecimal.ZERO;
        }
    }

    @Override
    public String toString() {
        // Prints every field in single quotes for logging; a null field shows as 'null'.
        return "PresentFriendBean{" +
                "serial='" + serial + '\'' +
                ", fbid='" + fbid + '\'' +
                ", userid='" + userid + '\'' +
                ", gameCode='" + gameCode + '\'' +
                ", roleid='" + roleid + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverCode='" + serverCode + '\'' +
                ", serverName='" + serverName + '\'' +
                ", score='" + score + '\'' +
                ", score1='" + score1 + '\'' +
                ", score2='" + score2 + '\'' +
                ", score3='" + score3 + '\'' +
                ", score4='" + score4 + '\'' +
                ", drawStatus='" + drawStatus + '\'' +
                ", presenterStatus='" + presenterStatus + '\'' +
                ", rebateStatus='" + rebateStatus + '\'' +
                '}';
    }
}
