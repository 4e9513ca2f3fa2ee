package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.0.x names (1.0.x is not served for this build): hands on to the served 2.0.5 SpinnerStyle.
 */
public final class SpinnerStyle {
    /**
     * Only Scale here; the 1.0.x enum also has Translate, FixedBehind, FixedFront and MatchLayout.
     */
    public static final com.scwang.smart.refresh.layout.constant.SpinnerStyle Scale = com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale;
}
