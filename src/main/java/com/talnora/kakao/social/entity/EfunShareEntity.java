/*
 * Holds one share target, either a player or a group chat, together with the name and thumbnail
 * shown for it; targetType tells which of the two object fields is filled, and the parser in this
 * package sets one of them and leaves the other null.
 */
package com.talnora.kakao.social.entity;

import com.teltarix.KGKakaoTalkGroupChat;
import com.teltarix.KGPlayer;

import java.io.Serializable;

public class EfunShareEntity implements Serializable {
    /**
     * Value of targetType for entries built from a KGPlayer, whose kgPlayer field is then set.
     */
    public static final int TARGET_PLAYER = 1;
    /**
     * Value of targetType for entries built from a group chat; groupChat is set and kgPlayer stays
     * null.
     */
    public static final int TARGET_GROUP = 2;
    private String thumbnailImageUrl;
    private String name;
    private int targetType;
    private KGKakaoTalkGroupChat groupChat;
    private boolean canShare;
    private KGPlayer kgPlayer;
    /**
     * Player entries copy this from the profile's isAllowedMessage, while group entries are always
     * set to true.
     */
    private boolean isAllowedMessage;

    public boolean isAllowedMessage() {
        return isAllowedMessage;
    }

    public void setAllowedMessage(boolean allowedMessage) {
        isAllowedMessage = allowedMessage;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public KGKakaoTalkGroupChat getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(KGKakaoTalkGroupChat groupChat) {
        this.groupChat = groupChat;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public KGPlayer getKgPlayer() {
        return kgPlayer;
    }

    public void setKgPlayer(KGPlayer kgPlayer) {
        this.kgPlayer = kgPlayer;
    }

}
