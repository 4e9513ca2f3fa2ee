/*
 * Runs the add-to-cart animation. A small red circle is added to the activity's decor view and
 * moved from one view's window position to another's. When the move ends, the circle is removed
 * and the cart count is posted on the default EventBus. Subscribers to EventCenter code 4
 * therefore receive the count only after the 500 ms flight.
 */
package com.garderio.beiguagua.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garderio.beiguagua.R;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The add-to-cart animation.
 */
public class AnimUtil {
    private static final int DURATION = 500;

    /**
     * A dot flies from the tapped view to the cart view; when it lands, the new cart count is
     * posted as event 4.
     */
    public static void setAnim(View from, View to, final int count) {
        // The cast requires to's context to be an Activity. Living in the decor view lets the dot
        // draw above every other view.
        final ViewGroup root = (ViewGroup) ((Activity) to.getContext()).getWindow().getDecorView();
        // 12 dp in pixels, e.g. 24 px at density 2.0.
        int size = (int) (12 * from.getResources().getDisplayMetrics().density);
        final View dot = new View(to.getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(ContextCompat.getColor(to.getContext(), R.color.red));
        dot.setBackground(shape);
        int[] start = new int[2];
        int[] end = new int[2];
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        root.addView(dot, new FrameLayout.LayoutParams(size, size));
        // Window coordinates are used directly as translations, because the dot sits at the decor
        // view's top-left corner. X ends at the target's horizontal centre and Y at its top edge.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dot,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, start[0], end[0] + to.getWidth() / 2f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, start[1], end[1]));
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dot is removed before the post, so a subscriber never sees it still on
                // screen.
                root.removeView(dot);
                EventBus.getDefault().post(new EventCenter<>(4, count));
            }
        });
        animator.start();
    }
}
