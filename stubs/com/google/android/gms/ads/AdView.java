/*
 * Stand-in for the Google Mobile Ads AdView (not served here); no network is used. loadAd shows a
 * plain placeholder banner (a title on a solid colour, 50dp high) and reports it loaded to the
 * listener on the main looper after a short delay. A click on the banner is reported as an ad
 * click.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import timber.log.Timber;

public class AdView extends FrameLayout {

    /** The time a network answer would take, so the ad arrives after the screen is built. */
    private static final long LOAD_DELAY_MS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private final Runnable deliverLoaded = () -> {
        if (getChildCount() == 0) {
            TextView title = new TextView(getContext());
            title.setText("Placeholder ad");
            title.setTextColor(0xFFFFFFFF);
            title.setGravity(Gravity.CENTER);
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    };

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF90A4AE);
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> {
            if (listener != null && getChildCount() > 0) {
                listener.onAdClicked();
            }
        });
    }

    /** The stand-in banner has one size, whatever is asked. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Timber.d("placeholder banner for %s", adUnitId);
        handler.postDelayed(deliverLoaded, LOAD_DELAY_MS);
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops a load still pending and the listener. */
    public void destroy() {
        handler.removeCallbacks(deliverLoaded);
        listener = null;
    }
}
