// Stand-in for the Efun ads platform: the callbacks its ad service makes on the app's S2S listener.
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

/**
 * Implemented by the class the manifest names in the "efun_s2s_listener" meta-data.
 */
public interface S2SListener {
    void s2sRunEvery(Context context, Intent intent, int startId);

    void s2sonDestroy(Context context);

    void s2sonStopServic(Context context, Intent intent);

    void s2sResultRunOnlyOne(Context context);

    void onlyOnceForADS(Context context, Intent intent, int startId);
}
