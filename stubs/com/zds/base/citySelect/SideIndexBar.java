/*
 * The height less navigationBarHeight is split into 27 equal slots, and a touch's y maps to a slot
 * clamped to the ends; the listener fires only when the slot changes, and any action other than
 * down or move hides the overlay.
 */
package com.zds.base.citySelect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the app's base library's city picker (com.zds.base, not served): the letter bar.
 * Touching a letter reports it and shows it in the overlay until the finger lifts.
 */
public class SideIndexBar extends View {
    private static final String[] SECTIONS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("(?!^)");

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String section, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int navigationBarHeight;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;
    private int current = -1;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    private float itemHeight() {
        return (float) (getHeight() - navigationBarHeight) / SECTIONS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, itemHeight() * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = Math.max(0, Math.min(SECTIONS.length - 1, (int) (event.getY() / itemHeight())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != current) {
                    current = index;
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(SECTIONS[index]);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(SECTIONS[index], index);
                    }
                }
                return true;
            default:
                current = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                return true;
        }
    }
}
