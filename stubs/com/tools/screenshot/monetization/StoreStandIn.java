/*
 * Stand-in for the app store's billing service (not reachable here), the one store that
 * BillingHandler asks. It answers, so purchases count as supported, but it owns nothing and no
 * purchase completes: every user is unpaid. Nothing here sets premiumOwned; only a test may, by
 * reflection from the test code.
 */
package com.tools.screenshot.monetization;

import timber.log.Timber;

public final class StoreStandIn {

    private static volatile boolean premiumOwned;

    private StoreStandIn() {
    }

    static boolean isBillingSupported() {
        return true;
    }

    static boolean isPremiumOwned() {
        return premiumOwned;
    }

    /** The purchase never completes; the answer is always "not bought". */
    static boolean purchase(String sku) {
        Timber.i("purchase of %s not completed: no store here", sku);
        return false;
    }
}
