package com.talnora.kakao.social.callback;

/**
 * Reports whether a guest account was connected to Kakao.
 */
public interface EfunKakaoBindListener {

    // true only when the account was bound
    public void onBindResult(boolean isBind);
}
