/*
 * Stand-in for Flurry's FlurryAdErrorType (not served here): the stage at which a native ad
 * failed. The stand-in ads never fail, so none is ever reported.
 */
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
