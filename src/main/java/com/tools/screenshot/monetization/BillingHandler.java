package com.tools.screenshot.monetization;

import android.content.Context;

import bolts.Task;

import javax.inject.Inject;

/**
 * Talks to the store on background tasks: reads the billing state and buys a product. The store
 * is StoreStandIn (stubs/), which answers unpaid.
 */
public class BillingHandler {

    /**
     * The context is what a store connection would bind with; the stand-in store needs none.
     */
    @Inject
    public BillingHandler(Context context) {
    }

    public Task<BillingConfig> queryBillingConfig() {
        return Task.callInBackground(() -> new BillingConfig(
                StoreStandIn.isBillingSupported(), StoreStandIn.isPremiumOwned()));
    }

    /**
     * The task's result is true only once the purchase has completed.
     */
    public Task<Boolean> purchase(String sku) {
        return Task.callInBackground(() -> StoreStandIn.purchase(sku));
    }
}
