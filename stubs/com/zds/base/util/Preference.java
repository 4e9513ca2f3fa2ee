package com.zds.base.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for the app's base library (com.zds.base, not served): string preferences in the
 * app's default SharedPreferences.
 */
public class Preference {
    public static void saveStringPreferences(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringPreferences(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
