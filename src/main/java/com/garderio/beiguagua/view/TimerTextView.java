/*
 * Shows the time left until a set moment and calls a listener once the time reaches zero. start
 * runs a tick that redraws the text and reposts itself one second later while time remains.
 * Detaching from the window cancels the pending tick.
 */
package com.garderio.beiguagua.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.garderio.beiguagua.util.FinshListener;

import java.util.Locale;

/**
 * Counts down to a moment as HH:mm:ss, once a second, and calls the FinshListener at zero.
 */
public class TimerTextView extends AppCompatTextView {
    private long lastMillis;
    private FinshListener finshListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Whole seconds left, clamped at zero, so a past moment shows 00:00:00 and finishes at
            // once. For example, 3725000 ms left gives 3725 s, shown as 01:02:05. Hours are not
            // wrapped at 24.
            long left = Math.max(0, lastMillis - System.currentTimeMillis()) / 1000;
            setText(String.format(Locale.ROOT, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            if (left > 0) {
                postDelayed(this, 1000);
            } else if (finshListener != null) {
                // The listener is called only on the tick that reaches zero. A cancelled countdown
                // never calls it.
                finshListener.finsh();
            }
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The moment to count down to, in epoch milliseconds. */
    public void setLastMillis(long lastMillis) {
        this.lastMillis = lastMillis;
    }

    public void setFinshListener(FinshListener finshListener) {
        this.finshListener = finshListener;
    }

    public void start() {
        // Drops any pending tick first, so calling start again does not run two chains of ticks.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
