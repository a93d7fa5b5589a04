// Replacement of the KakaoLink library: the app button's actions, one per OS.
package com.kakao.kakaolink;

import java.util.List;

/**
 * Built by {@link AppActionBuilder}.
 */
public class AppAction {

    final List<AppActionInfo> actionInfos;

    AppAction(List<AppActionInfo> actionInfos) {
        this.actionInfos = actionInfos;
    }
}
