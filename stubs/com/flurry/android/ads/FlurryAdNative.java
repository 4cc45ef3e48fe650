/*
 * Stand-in for Flurry's FlurryAdNative (not served here); no network is used. fetchAd fills the ad
 * with a plain placeholder, the assets "headline" (a title) and "image" (a solid image), and
 * reports it fetched to the listener on the main looper after a short delay. A click on the
 * tracking view is reported as an ad click.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import timber.log.Timber;

public class FlurryAdNative {

    /** The time a network answer would take, so the ad arrives after the screen is built. */
    private static final long LOAD_DELAY_MS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adSpace;
    private FlurryAdNativeListener listener;
    private View trackingView;
    private final Runnable deliverFetched = () -> {
        if (listener != null) {
            listener.onFetched(this);
        }
    };

    public FlurryAdNative(Context context, String adSpace) {
        this.context = context;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        Timber.d("placeholder native ad for %s", adSpace);
        handler.postDelayed(deliverFetched, LOAD_DELAY_MS);
    }

    /** The named asset, or null for a name the placeholder does not have. */
    public FlurryAdNativeAsset getAsset(String name) {
        switch (name) {
            case "headline":
                return new FlurryAdNativeAsset("Placeholder ad", null);
            case "image":
                Bitmap bitmap = Bitmap.createBitmap(382, 200, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFF90A4AE);
                return new FlurryAdNativeAsset(null, new BitmapDrawable(context.getResources(), bitmap));
            default:
                return null;
        }
    }

    public void setTrackingView(View view) {
        removeTrackingView();
        trackingView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(this);
            }
        });
    }

    public void removeTrackingView() {
        if (trackingView != null) {
            trackingView.setOnClickListener(null);
            trackingView = null;
        }
    }

    /** Drops a fetch still pending, the tracking view and the listener. */
    public void destroy() {
        handler.removeCallbacks(deliverFetched);
        removeTrackingView();
        listener = null;
    }
}
