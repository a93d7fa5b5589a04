// Replacement of the Efun core library's resource helper: finds the app's resources by name and type.
package com.talnora.core.tools;

import android.content.Context;

public class EfunResourceUtil {

    private static int findIdByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int findStringIdByName(Context context, String name) {
        return findIdByName(context, name, "string");
    }

    /**
     * The string resource of that name, or null when the app has none.
     */
    public static String findStringByName(Context context, String name) {
        int id = findStringIdByName(context, name);
        return id == 0 ? null : context.getResources().getString(id);
    }

    public static int findDrawableIdByName(Context context, String name) {
        return findIdByName(context, name, "drawable");
    }

    public static int findLayoutIdByName(Context context, String name) {
        return findIdByName(context, name, "layout");
    }

    public static int findViewIdByName(Context context, String name) {
        return findIdByName(context, name, "id");
    }

    public static int findStyleIdByName(Context context, String name) {
        return findIdByName(context, name, "style");
    }

    public static int findArrayIdByName(Context context, String name) {
        return findIdByName(context, name, "array");
    }
}
