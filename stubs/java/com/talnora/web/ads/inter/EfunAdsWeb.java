// Replacement of the Efun notice wall interface: shows the server's notice and says when it has closed.
package com.talnora.web.ads.inter;

import android.app.Activity;

public interface EfunAdsWeb {

    /** Shows the notice, if the server has one; closeCallBack.webViewClosed follows on the main thread. */
    void efunStartNoticeWall(Activity activity, CloseCallBack closeCallBack, String param);

    interface CloseCallBack {
        void webViewClosed();
    }
}
