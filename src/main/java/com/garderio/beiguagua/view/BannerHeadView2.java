package com.garderio.beiguagua.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's second (ad) banner.
 */
public class BannerHeadView2 extends BannerHeadView {
    /**
     * Behaves exactly like BannerHeadView; only the type differs.
     */
    public BannerHeadView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
