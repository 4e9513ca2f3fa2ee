package com.zds.base.log;

import android.util.Log;

/**
 * Stand-in for the app's base library (com.zds.base, not served): logging over android.util.Log.
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
