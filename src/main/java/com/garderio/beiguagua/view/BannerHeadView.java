package com.garderio.beiguagua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.youth.banner.Banner;

import java.util.List;

/**
 * The home page's banner: a Banner that fills this view.
 */
public class BannerHeadView extends FrameLayout {
    private final Banner banner;

    public BannerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code, so layout attributes apply to this frame, not to the Banner.
        banner = new Banner(context);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner getBanner() {
        return banner;
    }

    /** Shows one page per slide. */
    public void upData(List<?> slides) {
        // Images are set first, then start(); each call shows the new list.
        banner.setImages(slides).start();
    }
}
