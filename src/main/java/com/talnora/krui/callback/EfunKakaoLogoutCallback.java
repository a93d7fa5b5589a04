package com.talnora.krui.callback;

/**
 * Reports whether the Kakao logout succeeded.
 */
public interface EfunKakaoLogoutCallback {

    // true when the player was logged out
    public void onKakaoLogoutResult(boolean isLogout);
}
