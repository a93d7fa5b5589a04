package com.talnora.kakao.social.callback;

/**
 * Reports the result of a Kakao message, share or invite.
 */
public interface EfunKakaoSendMessageListener {

    // message sent
    public void onSuccess();

    // message not sent, with the SDK's error code (0 when there is none)
    public void onFail(int errorCode);
}
