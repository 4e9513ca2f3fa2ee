package com.zds.base.citySelect;

import android.content.Context;

/**
 * Stand-in for the app's base library's city picker (com.zds.base, not served).
 */
public class ScreenUtil {
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
