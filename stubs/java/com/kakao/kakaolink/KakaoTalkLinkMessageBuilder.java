// Replacement of the KakaoLink library: a KakaoTalk link message's parts, turned into a kakaolink://send URI.
package com.kakao.kakaolink;

import android.net.Uri;

/**
 * Each part may be added once; a message needs at least one part.
 */
public class KakaoTalkLinkMessageBuilder {

    private String text;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private String buttonText;
    private AppAction buttonAction;

    KakaoTalkLinkMessageBuilder() {
    }

    public KakaoTalkLinkMessageBuilder addText(String text) {
        // A part added twice throws the unchecked IllegalStateException in this stub. The
        // KakaoLink library instead throws its checked KakaoParameterException for a duplicate
        // text, image or app button, so catch blocks written against this stub do not match the
        // library's exception type.
        if (this.text != null) {
            throw new IllegalStateException("text already added");
        }
        this.text = text;
        return this;
    }

    public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height) {
        if (imageUrl != null) {
            throw new IllegalStateException("image already added");
        }
        if (url == null || url.isEmpty() || width <= 0 || height <= 0) {
            throw new IllegalArgumentException("an image needs a url and a positive size");
        }
        this.imageUrl = url;
        this.imageWidth = width;
        this.imageHeight = height;
        return this;
    }

    public KakaoTalkLinkMessageBuilder addAppButton(String text, AppAction action) {
        if (buttonText != null) {
            throw new IllegalStateException("app button already added");
        }
        if (text == null || action == null) {
            throw new IllegalArgumentException("an app button needs a text and an action");
        }
        this.buttonText = text;
        this.buttonAction = action;
        return this;
    }

    /**
     * The message as a kakaolink://send URI for the given app.
     */
    Uri toUri(String packageName) {
        if (text == null && imageUrl == null && buttonText == null) {
            throw new IllegalStateException("empty message");
        }
        Uri.Builder uri = new Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("appid", packageName);
        if (text != null) {
            uri.appendQueryParameter("text", text);
        }
        if (imageUrl != null) {
            uri.appendQueryParameter("image", imageUrl)
                    .appendQueryParameter("imageWidth", String.valueOf(imageWidth))
                    .appendQueryParameter("imageHeight", String.valueOf(imageHeight));
        }
        if (buttonText != null) {
            uri.appendQueryParameter("appButton", buttonText);
            for (AppActionInfo info : buttonAction.actionInfos) {
                if (info.executeParam != null) {
                    uri.appendQueryParameter(info.os + "ExecuteParam", info.executeParam);
                }
                if (info.marketParam != null) {
                    uri.appendQueryParameter(info.os + "MarketParam", info.marketParam);
                }
            }
        }
        return uri.build();
    }
}
