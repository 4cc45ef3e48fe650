package com.tools.screenshot.utils;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds AdMob requests the same way for every banner.
 */
public final class GoogleAdUtils {

    public static AdRequest.Builder createAdRequestBuilder() {
        return new AdRequest.Builder();
    }

    private GoogleAdUtils() {
    }
}
