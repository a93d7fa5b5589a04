package com.talnora.kakao.social.callback;

import com.talnora.kakao.social.task.bean.EfunUniControlBean;

/**
 * Receives a unified control switch. A null bean means the request failed.
 */
public interface EfunKakaoUniControlListener {

    // unified control result, null on failure
    public void onLoadFinish(EfunUniControlBean bean);
}
