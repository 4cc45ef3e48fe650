package com.tools.screenshot.monetization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.flurry.android.ads.FlurryAdNative;
import com.tools.screenshot.R;

/**
 * Renders a loaded native ad into a native_ad_* layout: the ad's title into the TextView
 * R.id.native_ad_title, its image into the ImageView R.id.native_ad_image, and the whole layout is registered for the
 * ad's clicks.
 */
public final class NativeAdUtils {

    public static void render(NativeAd nativeAd, View view) {
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdTitle());
        ((ImageView) view.findViewById(R.id.native_ad_image)).setImageDrawable(nativeAd.getAdImage());
        nativeAd.registerViewForInteraction(view);
    }

    public static void render(FlurryAdNative flurryAdNative, View view) {
        flurryAdNative.getAsset("headline").loadAssetIntoView(view.findViewById(R.id.native_ad_title));
        flurryAdNative.getAsset("image").loadAssetIntoView(view.findViewById(R.id.native_ad_image));
        flurryAdNative.setTrackingView(view);
    }

    private NativeAdUtils() {
    }
}
