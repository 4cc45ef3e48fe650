/*
 * Stand-in for the Google Mobile Ads AdListener (not served here): the banner callbacks, empty by
 * default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
