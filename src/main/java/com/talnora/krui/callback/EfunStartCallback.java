package com.talnora.krui.callback;

/**
 * Reports whether the Kakao session was started.
 */
public interface EfunStartCallback {

    // true when the session started
    public void onStartFinish(boolean isSuccess);
}
