// Replacement of the KakaoLink library: collects the per-OS actions of an app button.
package com.kakao.kakaolink;

import java.util.ArrayList;
import java.util.List;

/**
 * Add at least one action info, then build().
 */
public class AppActionBuilder {

    private final List<AppActionInfo> actionInfos = new ArrayList<AppActionInfo>();

    public AppActionBuilder addActionInfo(AppActionInfo info) {
        actionInfos.add(info);
        return this;
    }

    public AppAction build() {
        if (actionInfos.isEmpty()) {
            throw new IllegalStateException("an app action needs at least one action info");
        }
        return new AppAction(new ArrayList<AppActionInfo>(actionInfos));
    }
}
