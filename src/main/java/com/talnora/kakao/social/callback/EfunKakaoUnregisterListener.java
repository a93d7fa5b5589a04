package com.talnora.kakao.social.callback;

/**
 * Reports whether an unregister request (or its cancellation) succeeded.
 */
public interface EfunKakaoUnregisterListener {

    // true only when the server accepted the request
    public void onUnregisterResult(boolean isSuccess);
}
