/*
 * Stand-in for the Google Mobile Ads AdSize (not served here): the banner size the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width; the stand-in banner is shown 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
