package com.tools.screenshot.editing.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that plays only the span between a start and a stop time: playing from outside the
 * span begins at its start, and playback pauses on reaching its stop. A stop of 0 means the end.
 */
public class DurationVideoView extends VideoView {
    private int startMillis;
    private int stopMillis;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                return;
            }
            if (stopMillis > 0 && getCurrentPosition() >= stopMillis) {
                pause();
            } else {
                postDelayed(this, 100);
            }
        }
    };

    public DurationVideoView(Context context) {
        super(context);
    }

    public DurationVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DurationVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartMillis(int startMillis) {
        this.startMillis = startMillis;
    }

    public void setStopMillis(int stopMillis) {
        this.stopMillis = stopMillis;
    }

    @Override
    public void start() {
        final int position = getCurrentPosition();
        if (position < startMillis || (stopMillis > 0 && position >= stopMillis)) {
            seekTo(startMillis);
        }
        super.start();
        removeCallbacks(stopCheck);
        post(stopCheck);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }
}
