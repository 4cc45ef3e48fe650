package com.tools.screenshot.monetization;

import com.tools.screenshot.main.DeviceConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Provides the id of the premium product that BillingActivity buys, chosen by what the device can
 * do.
 */
@Module
public class MonetizationModule {
    public static final String SKU = "SKU";

    @Provides
    @Singleton
    @Named(SKU)
    String sku(DeviceConfig deviceConfig) {
        // A device that can record gets the product that covers recording too.
        return deviceConfig.canRecord() ? "YOUR_PREMIUM_SKU" : "YOUR_PREMIUM_SCREENSHOTS_SKU";
    }
}
