package com.talnora.krui.callback;

/**
 * Reports whether the Kakao session was resumed.
 */
public interface EfunResumeCallback {

    // true when the session is usable again
    public void onResumeFinish(boolean isSuccess);
}
