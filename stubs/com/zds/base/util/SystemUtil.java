package com.zds.base.util;

import android.content.pm.PackageManager;

/**
 * Stand-in for the app's base library (com.zds.base, not served): the installed versionCode.
 */
public class SystemUtil {
    public static int getAppVersionNumber() {
        try {
            return Utils.getContext().getPackageManager()
                    .getPackageInfo(Utils.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
