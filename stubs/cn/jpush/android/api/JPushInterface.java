package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush Android SDK (not served; a push service is not rebuilt): init only
 * notes that no push service is reachable here, so no push broadcast ever arrives from it.
 */
public class JPushInterface {
    /**
     * Unlike the JPush SDK, which starts its push service, init here only logs, so no push
     * messages arrive.
     */
    public static void init(Context context) {
        Log.i("JPushInterface", "push stand-in: no push service for " + context.getPackageName());
    }
}
