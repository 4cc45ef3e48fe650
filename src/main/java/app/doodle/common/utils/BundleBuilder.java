package app.doodle.common.utils;

import android.os.Bundle;

/**
 * Fills a Bundle in one chained expression.
 */
public class BundleBuilder {

    private final Bundle bundle = new Bundle();

    public BundleBuilder add(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
