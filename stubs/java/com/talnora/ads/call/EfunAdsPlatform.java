// Stand-in for the Efun ads platform: creates the manifest's S2S listener and calls it as its service would.
package com.talnora.ads.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.tools.EfunLogUtil;

/**
 * Reads the application meta-data "efun_s2s_listener" (a class name), creates that class and calls
 * s2sResultRunOnlyOne, onlyOnceForADS and s2sRunEvery on it with the application context.
 */
public class EfunAdsPlatform {

    private static final String TAG = "efunAds";

    public static void initEfunAdsS2S(Activity activity) {
        Context context = activity.getApplicationContext();
        String className;
        try {
            ApplicationInfo app = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            className = app.metaData == null ? null : app.metaData.getString("efun_s2s_listener");
        } catch (PackageManager.NameNotFoundException e) {
            className = null;
        }
        if (className == null) {
            EfunLogUtil.logE(TAG, "no efun_s2s_listener meta-data, ad service not started");
            return;
        }
        S2SListener listener;
        try {
            listener = (S2SListener) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            EfunLogUtil.logE(TAG, "cannot create " + className + ": " + e);
            return;
        }
        Intent intent = new Intent();
        listener.s2sResultRunOnlyOne(context);
        listener.onlyOnceForADS(context, intent, 0);
        listener.s2sRunEvery(context, intent, 0);
    }
}
