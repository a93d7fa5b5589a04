// Replacement of the Efun manifest check: logs what the SDK needs that the app's manifest lacks.
package com.talnora.check;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talnora.core.tools.EfunLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the manifest for the INTERNET permission, the SDK's activities and the "efun_s2s_listener"
 * meta-data.
 */
public class AndroidManifestCheckHelper {

    private static final String TAG = "efunManifestCheck";

    private static final String[] ACTIVITIES = {
            "com.talnora.os.google.BillingActivity",
            "com.talnora.dialog.EfunDialogActivity",
            "com.talnora.permission.popup.EfunPermissionPopupActivity",
            "com.talnora.krui.Fragment.EfunBindPhoneNumberActivity",
            "com.talnora.krui.Fragment.login.base.EfunWebViewActivity"
    };

    /**
     * Logs every missing item and returns them (empty when the manifest has everything).
     */
    public List<String> checkAndroidManifest(Context context) {
        List<String> missing = new ArrayList<String>();
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES);
            List<String> permissions = info.requestedPermissions == null
                    ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
            if (!permissions.contains("android.permission.INTERNET")) {
                missing.add("android.permission.INTERNET");
            }
            List<String> activities = new ArrayList<String>();
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    activities.add(activity.name);
                }
            }
            for (String name : ACTIVITIES) {
                if (!activities.contains(name)) {
                    missing.add(name);
                }
            }
            ApplicationInfo app = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (app.metaData == null || !app.metaData.containsKey("efun_s2s_listener")) {
                missing.add("meta-data efun_s2s_listener");
            }
        } catch (PackageManager.NameNotFoundException e) {
            EfunLogUtil.logE(TAG, "package not found: " + pkg);
            return missing;
        }
        for (String item : missing) {
            EfunLogUtil.logE(TAG, "AndroidManifest.xml lacks " + item);
        }
        if (missing.isEmpty()) {
            EfunLogUtil.logI(TAG, "AndroidManifest.xml has everything the SDK needs");
        }
        return missing;
    }
}
