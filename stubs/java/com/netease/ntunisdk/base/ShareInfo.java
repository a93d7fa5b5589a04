// Stand-in for the UniSDK host: what the game asks the channel to share.
package com.netease.ntunisdk.base;

import android.graphics.Bitmap;

/**
 * Share description (the share id), type, receiver, channel (110 is Kakao), link and picture.
 */
public class ShareInfo {

    private String desc;
    private String type;
    private String toUser;
    private int shareChannel;
    private String link;
    private Bitmap shareBitmap;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    @Override
    public String toString() {
        return "ShareInfo{desc=" + desc + ", type=" + type + ", toUser=" + toUser + ", shareChannel="
                + shareChannel + ", link=" + link + ", shareBitmap=" + (shareBitmap != null) + "}";
    }
}
