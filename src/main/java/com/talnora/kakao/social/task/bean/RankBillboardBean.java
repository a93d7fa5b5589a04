/*
 * Holds the parsed billboard answer: many text fields set one by one, plus the entry list the
 * parser fills.
 */
package com.talnora.kakao.social.task.bean;

import java.util.ArrayList;

/**
 * The friend billboard of the rank activity: the entries (never null; the parser adds to it) and
 * the reward limit of the activity.
 */
public class RankBillboardBean extends EfunResponseEntityBase {
    /**
     * context, awardsSize, jointMessAge, remark, the two image URLs and reward can only be set,
     * not read, through this class.
     */
    private String context;
    private String awardsSize;
    private String jointMessAge;
    /**
     * Kept as the server's text; it has to be parsed before it can be used as a number.
     */
    private String limit;
    private String remark;
    private String imagerUrl;
    private String notClickImgUrl;
    private String reward;
    /**
     * Final, and the getter returns this list itself, so sorting or reversing the returned list
     * reorders this bean's entries in place.
     */
    private final ArrayList<PresentFriendBean> presentFriendBeens = new ArrayList<PresentFriendBean>();

    public void setContext(String context) {
        this.context = context;
    }

    public void setAwardsSize(String awardsSize) {
        this.awardsSize = awardsSize;
    }

    public void setJointMessAge(String jointMessAge) {
        this.jointMessAge = jointMessAge;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public void setNotClickImgUrl(String notClickImgUrl) {
        this.notClickImgUrl = notClickImgUrl;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public ArrayList<PresentFriendBean> getPresentFriendBeens() {
        return presentFriendBeens;
    }
}
