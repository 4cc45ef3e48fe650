package com.tools.screenshot.monetization;

/**
 * The user's billing state as the store answered it: whether purchases work on this device and
 * whether the premium product is owned.
 */
public class BillingConfig {
    private final boolean purchaseSupported;
    private final boolean premiumUser;

    BillingConfig(boolean purchaseSupported, boolean premiumUser) {
        this.purchaseSupported = purchaseSupported;
        this.premiumUser = premiumUser;
    }

    public boolean isPurchaseSupported() {
        return purchaseSupported;
    }

    public boolean isPremiumUser() {
        return premiumUser;
    }

    @Override
    public String toString() {
        return "BillingConfig{purchaseSupported=" + purchaseSupported + ", premiumUser=" + premiumUser + "}";
    }
}
