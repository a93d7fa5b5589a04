package com.talnora.krui.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.teltarix.KGLocalPlayer;

/**
 * Reports the end of a Kakao login followed by the Efun account login. On failure the parameters
 * and the player are null.
 */
public interface EfunKakaoLoginCallback {

    // login result, with the Efun login answer and the signed-in player on success
    public void onKakaoLoginResult(boolean isSuccess, LoginParameters loginParameters, KGLocalPlayer localPlayer);
}
