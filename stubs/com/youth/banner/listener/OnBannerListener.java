package com.youth.banner.listener;

/**
 * Stand-in for the banner library 1.4.x (its 1.4 API is not served for the support library): a
 * tap on a page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
