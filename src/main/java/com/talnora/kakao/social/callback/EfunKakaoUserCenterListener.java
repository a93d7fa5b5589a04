/*
 * Reports to one callback which of four user-center actions ended, as an enum value.
 */
package com.talnora.kakao.social.callback;

public interface EfunKakaoUserCenterListener {

    // user center action result
    public void onActionResult(EfunUserCenterAction efunUserCenterAction);

    public enum EfunUserCenterAction {
        LOGOUT,
        UNREGISTER,
        SWITCHROLE,
        CANCEL
    }
}
