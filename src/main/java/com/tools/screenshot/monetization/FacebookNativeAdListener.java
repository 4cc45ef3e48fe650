package com.tools.screenshot.monetization;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import timber.log.Timber;

/**
 * Base listener for Facebook native ads that logs each callback; subclasses override the ones they
 * act on and call super.
 */
public abstract class FacebookNativeAdListener implements AdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
        Timber.e("facebook native ad failed: %s", adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Timber.d("facebook native ad loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Timber.d("facebook native ad clicked");
    }
}
