package com.zds.base.upDated.interfaces;

/**
 * Stand-in for the app's base library (com.zds.base, not served): what the update check reports.
 */
public interface ForceExitCallBack {
    void exit();

    void cancel();

    void isHaveVersion(boolean isHaveVersion);
}
