// Replacement of the Efun login platform's login callback: told when a login has finished.
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

public interface OnEfunLoginListener {

    /** Called on the main thread; null parameters when the login failed. */
    void onFinishLoginProcess(LoginParameters loginParameters);
}
