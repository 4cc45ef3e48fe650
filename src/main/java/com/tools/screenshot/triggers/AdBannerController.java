/*
 * Shows one ad at the top of a container view for users without premium, driven by billing updates
 * that arrive through the Observer callback. A Facebook native ad is tried first. Its error
 * callback starts a Flurry native ad, and the Flurry error callback starts an AdMob smart banner,
 * so the networks are tried strictly in that order and only after the previous one fails. Native
 * ads are inflated asynchronously from the same layout, inserted at index 0 and then rendered by
 * NativeAdUtils. The owner must forward pause, resume and destroy so that the created ads are
 * released.
 */
package com.tools.screenshot.triggers;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.doodle.common.utils.ViewUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tools.screenshot.R;
import com.tools.screenshot.monetization.BillingConfig;
import com.tools.screenshot.monetization.FacebookNativeAdListener;
import com.tools.screenshot.monetization.FlurryNativeAdListener;
import com.tools.screenshot.monetization.NativeAdUtils;
import com.tools.screenshot.utils.AdUtils;
import com.tools.screenshot.utils.GoogleAdUtils;

import timber.log.Timber;

class AdBannerController implements Observer<BillingConfig> {
    /**
     * View inflated for whichever native ad loaded most recently; it is removed again when that ad
     * is clicked.
     */
    @Nullable
    private View nativeAdView;
    @Nullable
    private NativeAd facebookAd;
    @Nullable
    private FlurryAdNative flurryAd;
    /**
     * Set only after both native networks have failed; pause and resume act on this field alone.
     */
    @Nullable
    private AdView bannerAd;
    private final ViewGroup container;
    /**
     * Inflates the layout off the main thread and delivers the view back on the main thread, so
     * adding it to the container inside the callback stays on the UI thread.
     */
    private final AsyncLayoutInflater layoutInflater;

    @Override
    public void onChanged(@Nullable BillingConfig billingConfig) {
        showAdsIfNeeded(billingConfig);
    }

    AdBannerController(ViewGroup viewGroup) {
        this.container = viewGroup;
        this.layoutInflater = new AsyncLayoutInflater(this.container.getContext());
    }

    // Loads a Facebook native ad for non-premium users; on failure falls back to Flurry, then to an AdMob banner.
    public void showAdsIfNeeded(@Nullable BillingConfig billingConfig) {
        Timber.i("changed %s", billingConfig);
        // Ads load when there is no config, when purchases are unsupported, or when the user is
        // not premium. For example, purchase supported with premium true skips ads, while purchase
        // unsupported loads them even for a premium user. The ternary to 1 or 0 compared with 0 is
        // just that boolean.
        if ((billingConfig == null || !billingConfig.isPurchaseSupported() || !billingConfig.isPremiumUser() ? 1 : 0) != 0) {
            this.facebookAd = new NativeAd(this.container.getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
            this.facebookAd.setAdListener(new FacebookNativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    // Control reaches Flurry only through this error path; a successful Facebook
                    // load never touches the other networks.
                    AdBannerController.this.loadFlurryAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // Index 0 places the ad above the container's existing children, and the
                    // loaded ad is rendered into the view only after the view is added.
                    AdBannerController.this.layoutInflater.inflate(R.layout.native_ad_triggers, AdBannerController.this.container, (view, resid, parent) -> {
                        AdBannerController.this.nativeAdView = view;
                        ViewUtils.addView(AdBannerController.this.container, AdBannerController.this.nativeAdView, 0);
                        NativeAdUtils.render(AdBannerController.this.facebookAd, AdBannerController.this.nativeAdView);
                    });
                }

                @Override
                public void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                    // A click unregisters the ad from its view and takes the view out of the
                    // container, so the ad disappears after one tap.
                    AdBannerController.this.facebookAd.unregisterView();
                    ViewUtils.removeView(AdBannerController.this.nativeAdView);
                }
            });
            AdUtils.loadAd(this.facebookAd);
        }
    }

    private void loadFlurryAd() {
        this.flurryAd = new FlurryAdNative(this.container.getContext(), "Native Ad Triggers Screen");
        this.flurryAd.setListener(new FlurryNativeAdListener() {
            @Override
            public void onFetched(FlurryAdNative flurryAdNative) {
                super.onFetched(flurryAdNative);
                AdBannerController.this.layoutInflater.inflate(R.layout.native_ad_triggers, AdBannerController.this.container, (view, resid, parent) -> {
                    AdBannerController.this.nativeAdView = view;
                    ViewUtils.addView(AdBannerController.this.container, AdBannerController.this.nativeAdView, 0);
                    NativeAdUtils.render(AdBannerController.this.flurryAd, AdBannerController.this.nativeAdView);
                });
            }

            @Override
            public void onClicked(FlurryAdNative flurryAdNative) {
                super.onClicked(flurryAdNative);
                // Tracking is dropped on the ad passed to the callback, then the shared native
                // view is removed.
                flurryAdNative.removeTrackingView();
                ViewUtils.removeView(AdBannerController.this.nativeAdView);
            }

            @Override
            public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int errorCode) {
                super.onError(flurryAdNative, flurryAdErrorType, errorCode);
                // Last fallback. The banner listener handles only a successful load, so if AdMob
                // also fails nothing is shown.
                AdBannerController.this.loadAdMobBanner();
            }
        });
        this.flurryAd.fetchAd();
    }

    private void loadAdMobBanner() {
        this.bannerAd = new AdView(this.container.getContext());
        // SMART_BANNER lets the banner width follow the screen width.
        this.bannerAd.setAdSize(AdSize.SMART_BANNER);
        this.bannerAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        this.bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is added only after it has loaded, so an empty banner never takes up
                // space in the container.
                ViewUtils.addView(AdBannerController.this.container, AdBannerController.this.bannerAd, 0);
            }
        });
        this.bannerAd.loadAd(GoogleAdUtils.createAdRequestBuilder().build());
    }

    void pause() {
        // Only the AdMob banner receives lifecycle pause; this is a no-op when no banner was ever
        // created.
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
    }

    void resume() {
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    /**
     * Releases each network object that was created and skips the fields that were never set; the
     * fields keep their references afterwards.
     */
    void destroy() {
        if (this.facebookAd != null) {
            this.facebookAd.destroy();
        }
        if (this.flurryAd != null) {
            this.flurryAd.destroy();
        }
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
    }
}
