package com.tools.screenshot.utils;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

/**
 * Starts the loads of the app's ads; AdMob banners get the app's common request.
 */
public final class AdUtils {

    public static void loadAd(NativeAd nativeAd) {
        nativeAd.loadAd();
    }

    public static void loadAd(AdView adView) {
        adView.loadAd(GoogleAdUtils.createAdRequestBuilder().build());
    }

    private AdUtils() {
    }
}
