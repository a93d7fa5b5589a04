/*
 * Holds one reward entry, set field by field by a parser; only received, rewardCode,
 * rewardCondition and rewardConCount can be read back.
 */
package com.talnora.kakao.social.task.bean;

/**
 * One invite reward of the activity. rewardConCount is the number of invited friends the reward
 * needs, and received is "F" while it has not been claimed.
 */
public class InviteGiftBean {
    private String isDefault;
    /**
     * The only numeric field; the rest stay as the server's text.
     */
    private int lotteryType;
    /**
     * Text, not a boolean: only the exact string "F" marks an unclaimed reward, so null is not
     * that state.
     */
    private String received;
    private String rewardCode;
    private String rewardContent;
    private String rewardCondition;
    private String rewardName;
    private String serial;
    /**
     * Kept as text, so it must be parsed to check a reward against progress; for example, "5"
     * against 3 invited friends means not yet reached.
     */
    private String rewardConCount;

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public void setRewardContent(String rewardContent) {
        this.rewardContent = rewardContent;
    }

    public String getRewardCondition() {
        return rewardCondition;
    }

    public void setRewardCondition(String rewardCondition) {
        this.rewardCondition = rewardCondition;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getRewardConCount() {
        return rewardConCount;
    }

    public void setRewardConCount(String rewardConCount) {
        this.rewardConCount = rewardConCount;
    }
}
