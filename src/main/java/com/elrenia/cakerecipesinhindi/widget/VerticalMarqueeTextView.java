/*
 * Drives the scroll with one Runnable that reposts itself on a main-looper Handler. running is
 * never set back to false, so startMarquee starts the scroll only once; after that, pauseMarquee
 * removes the pending step and resumeMarquee posts it again. Detaching removes the step but leaves
 * the flags as they are.
 */
package com.elrenia.cakerecipesinhindi.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that scrolls its text up by one pixel a step, a step every duration milliseconds on
 * the main looper, and starts again from the top at the end.
 */
public class VerticalMarqueeTextView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration = 40;
    private boolean running, paused;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // end is how much the text is taller than the space inside the padding: a 300 px
            // layout in a 100 px view with 10 px padding at top and bottom gives 300 - 80 = 220,
            // so scrollY climbs to 220 and then jumps back to 0. With no layout yet, end is 0.
            int end = getLayout() == null ? 0
                    : getLayout().getHeight() - (getHeight() - getTotalPaddingTop() - getTotalPaddingBottom());
            scrollTo(0, getScrollY() < end ? getScrollY() + 1 : 0);
            handler.postDelayed(this, duration);
        }
    };

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startMarquee() {
        if (running) {
            return;
        }
        running = true;
        paused = false;
        handler.post(step);
    }

    public void pauseMarquee() {
        paused = true;
        handler.removeCallbacks(step);
    }

    public void resumeMarquee() {
        if (running && paused) {
            paused = false;
            handler.post(step);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /** The wait of each step in milliseconds: smaller is faster. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
