package com.zds.base.citySelect;

/**
 * Stand-in for the app's base library's city picker (com.zds.base, not served): what a row tap
 * reports.
 */
public interface InnerListener {
    void dismiss(int position, City data);

    void locate();
}
