package com.zds.base.util;

import android.content.Context;

/**
 * Stand-in for the app's base library (com.zds.base, not served): screen width in pixels.
 */
public class DensityUtils {
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
