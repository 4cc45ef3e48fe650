/*
 * Reacts to a billing-config change by first binding a native ad through the presenter when the
 * user is not known to be premium. It then asks the permission helper to switch the screenshot
 * service to the on/off state fixed at construction.
 */
package com.tools.screenshot.widget;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;
import com.tools.screenshot.monetization.BillingConfig;

class BillingChangeObserver implements Observer {
    private final ToggleScreenshotServiceActivity activity;
    private final ToggleScreenshotServiceActivityPresenter presenter;
    /**
     * Target state for the service, set once per observer and passed unchanged to every toggle
     * request.
     */
    private final boolean toggleOn;

    BillingChangeObserver(
            ToggleScreenshotServiceActivity activity,
            ToggleScreenshotServiceActivityPresenter presenter,
            boolean toggleOn) {
        this.activity = activity;
        this.presenter = presenter;
        this.toggleOn = toggleOn;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // The cast is unchecked, so a value that isn't a BillingConfig throws ClassCastException.
        // Null passes through and counts as non-premium.
        handleBillingConfig((BillingConfig) o);
    }

    public void handleBillingConfig(@Nullable BillingConfig billingConfig) {
        // Non-premium users get a native ad before the service is toggled
        if (!(billingConfig != null && billingConfig.isPremiumUser())) {
            final NativeAd nativeAd = new NativeAd(activity, "YOUR_PLACEMENT_ID");
            presenter.bindNativeAd(nativeAd);
        }
        // Reached in both branches, so the toggle request always comes after any ad binding.
        ScreenshotPermissionHelper.requestToggle(activity, toggleOn);
    }
}
