package com.zds.base.util;

import android.content.Context;

/**
 * Stand-in for the app's base library (com.zds.base, not served): holds the application context.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
