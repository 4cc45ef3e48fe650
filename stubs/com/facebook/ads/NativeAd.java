/*
 * Stand-in for Facebook Audience Network's NativeAd (not served here); no network is used.
 * loadAd fills the ad with a plain placeholder (a title and a solid image) and reports it loaded
 * to the listener on the main looper after a short delay. A click on the registered view is
 * reported as an ad click.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import timber.log.Timber;

public class NativeAd implements Ad {

    /** The time a network answer would take, so the ad arrives after the screen is built. */
    private static final long LOAD_DELAY_MS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private View registeredView;
    private final Runnable deliverLoaded = () -> {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    };

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Timber.d("placeholder native ad for %s", placementId);
        handler.postDelayed(deliverLoaded, LOAD_DELAY_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdTitle() {
        return "Placeholder ad";
    }

    /** A solid grey image in the 1.91:1 shape of a native ad cover. */
    public Drawable getAdImage() {
        Bitmap bitmap = Bitmap.createBitmap(382, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF90A4AE);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    /** Drops a load still pending, the click binding and the listener. */
    public void destroy() {
        handler.removeCallbacks(deliverLoaded);
        unregisterView();
        listener = null;
        loaded = false;
    }
}
