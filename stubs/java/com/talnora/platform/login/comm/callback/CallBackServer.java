// Replacement of the Efun login platform's callback holder: keeps the switch-account listener and hands it
// every finished login.
package com.talnora.platform.login.comm.callback;

import android.content.Context;

import com.talnora.platform.login.comm.bean.LoginParameters;

public class CallBackServer {

    private static final CallBackServer instance = new CallBackServer();

    private OnEfunLoginListener onEfunLoginListener;

    public static CallBackServer getInstance(Context context) {
        return instance;
    }

    public void setOnEfunLoginListener(OnEfunLoginListener onEfunLoginListener) {
        this.onEfunLoginListener = onEfunLoginListener;
    }

    /**
     * Called by EfunUserCommon on the main thread after each login (null parameters on failure).
     */
    public void notifyLoginFinished(LoginParameters parameters) {
        if (onEfunLoginListener != null) {
            onEfunLoginListener.onFinishLoginProcess(parameters);
        }
    }
}
