package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.0.x names (1.0.x is not served for this build): hands on to the served 2.0.5 OnRefreshListener.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
