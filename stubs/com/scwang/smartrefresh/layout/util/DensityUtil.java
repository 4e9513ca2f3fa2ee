package com.scwang.smartrefresh.layout.util;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Stand-in for SmartRefreshLayout 1.0.x names (1.0.x is not served for this build): hands on to the served 2.0.5 SmartUtil.
 */
public class DensityUtil {
    public static int dp2px(float dp) {
        return SmartUtil.dp2px(dp);
    }
}
