/*
 * Reads and writes boolean flags in one private SharedPreferences file named by Constant. Writes
 * use apply, so they reach the disk in the background while later reads see them at once.
 */
package com.garderio.jurisdiction.utils;

import android.content.Context;

/**
 * Booleans in the module's preferences file, Constant.SP_NAME.
 */
public class SPHelp {
    public static void putBoolean(String key, Context context, boolean value) {
        context.getSharedPreferences(Constant.Companion.getSP_NAME(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context, boolean defValue) {
        return context.getSharedPreferences(Constant.Companion.getSP_NAME(), Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
