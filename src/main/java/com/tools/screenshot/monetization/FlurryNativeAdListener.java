package com.tools.screenshot.monetization;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import timber.log.Timber;

/**
 * Base listener for Flurry native ads that logs each callback; subclasses override the ones they
 * act on and call super.
 */
public abstract class FlurryNativeAdListener implements FlurryAdNativeListener {
    @Override
    public void onFetched(FlurryAdNative flurryAdNative) {
        Timber.d("flurry native ad fetched");
    }

    @Override
    public void onClicked(FlurryAdNative flurryAdNative) {
        Timber.d("flurry native ad clicked");
    }

    @Override
    public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int errorCode) {
        Timber.e("flurry native ad failed: %s, code %d", flurryAdErrorType, errorCode);
    }
}
