// Replacement of the Efun core library's screen helper: the display size in pixels and its orientation.
package com.talnora.core.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class EfunScreenUtil {

    private final DisplayMetrics metrics;

    private EfunScreenUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static EfunScreenUtil getInStance(Context context) {
        return new EfunScreenUtil(context);
    }

    public int getPxWidth() {
        return metrics.widthPixels;
    }

    public int getPxHeight() {
        return metrics.heightPixels;
    }

    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
