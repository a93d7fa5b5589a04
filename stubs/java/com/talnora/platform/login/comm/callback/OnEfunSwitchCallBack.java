// Replacement of the Efun login platform's switch callback: gets the switch answer on the main thread.
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.SwitchParameters;

public interface OnEfunSwitchCallBack {

    /** Never given null; see SwitchParameters for the failure case. */
    void switchCallBack(SwitchParameters parameters);
}
