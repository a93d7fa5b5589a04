// Replacement of the Efun core library's key-value store: SharedPreferences named by the file argument.
package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

public class EfunDatabase {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void saveSimpleInfo(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).commit();
    }

    public static void saveSimpleInfo(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).commit();
    }

    public static void saveSimpleInfo(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).commit();
    }

    public static String getSimpleString(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static boolean getSimpleBoolean(Context context, String file, String key) {
        return prefs(context, file).getBoolean(key, false);
    }

    public static long getSimpleLong(Context context, String file, String key) {
        return prefs(context, file).getLong(key, 0);
    }
}
