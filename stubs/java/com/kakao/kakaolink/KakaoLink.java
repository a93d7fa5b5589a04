// Replacement of the KakaoLink library: sends a link message by starting KakaoTalk on its kakaolink URI.
package com.kakao.kakaolink;

import android.content.Context;
import android.content.Intent;

/**
 * Entry of the library. sendMessage throws ActivityNotFoundException when nothing handles the link.
 */
public class KakaoLink {

    private final String packageName;

    private KakaoLink(Context context) {
        this.packageName = context.getPackageName();
    }

    public static KakaoLink getKakaoLink(Context context) {
        return new KakaoLink(context);
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder();
    }

    public void sendMessage(KakaoTalkLinkMessageBuilder builder, Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.toUri(packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
