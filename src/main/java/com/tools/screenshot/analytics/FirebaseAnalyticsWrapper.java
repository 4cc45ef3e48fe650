/*
 * Analytics implementation that turns each call into one FirebaseAnalytics event. It packs the
 * arguments into a Bundle built with BundleBuilder under fixed parameter keys. Some methods fix
 * the event name, such as select_content, sort, delete and setting_changed, while others pass the
 * caller's name through. The FirebaseAnalytics instance is fetched once in the constructor and
 * reused for every call.
 */
package com.tools.screenshot.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.doodle.common.utils.BundleBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;

class FirebaseAnalyticsWrapper implements Analytics {

    private final FirebaseAnalytics firebaseAnalytics;

    FirebaseAnalyticsWrapper(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void setCurrentScreen(Activity activity, String screenName) {
        // A null override lets Firebase record the activity's own class as the screen class.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null /* class override */);
    }

    @Override
    public void logEvent(String eventName) {
        // No parameters are attached; the null bundle sends the bare event.
        firebaseAnalytics.logEvent(eventName, null);
    }

    @Override
    public void logSelectEvent(String contentType, String itemName) {
        // Uses the select_content event with content_type and item_name keys. For example,
        // logSelectEvent("image", "all") logs select_content with those two values.
        Bundle bundle = new BundleBuilder()
                .add("content_type", contentType)
                .add("item_name", itemName)
                .build();

        firebaseAnalytics.logEvent("select_content", bundle);
    }

    @Override
    public void logEvent(String eventName, String contentType) {
        Bundle bundle = new BundleBuilder()
                .add("content_type", contentType)
                .build();

        firebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void logSortEvent(String contentType, String by) {
        // The sort criterion goes under item_name, the same key that select_content uses.
        Bundle bundle = new BundleBuilder()
                .add("content_type", contentType)
                .add("item_name", by)
                .build();
        firebaseAnalytics.logEvent("sort", bundle);
    }

    @Override
    public void logDeleteEvent(String contentType) {
        Bundle b = new BundleBuilder()
                .add("content_type", contentType)
                .build();
        firebaseAnalytics.logEvent("delete", b);
    }

    @Override
    public void logScreenshotServiceStartedEvent(String from) {
        // Logs screenshot_service_started, and the next method logs screenshot_service_stopped.
        // These differ from the start_ and stop_screenshot_service events logged by the Start and
        // Stop methods below, so the two pairs appear as separate events.
        Bundle b = new BundleBuilder()
                .add("from", from)
                .build();
        firebaseAnalytics.logEvent("screenshot_service_started", b);
    }

    @Override
    public void logScreenshotServiceStoppedEvent(String from) {
        Bundle b = new BundleBuilder()
                .add("from", from)
                .build();
        firebaseAnalytics.logEvent("screenshot_service_stopped", b);
    }

    @Override
    public void logEventWithItemName(String eventName, String itemName) {
        Bundle bundle = new BundleBuilder()
                .add("item_name", itemName)
                .build();

        firebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void logPurchaseEvent(String productId) {
        // The product id goes under item_id of the ecommerce_purchase event.
        Bundle b = new BundleBuilder()
                .add("item_id", productId)
                .build();
        firebaseAnalytics.logEvent("ecommerce_purchase", b);
    }

    @Override
    public void logSettingChanged(String which, String newValue) {
        // Both the setting name and its new value are sent as strings, so callers must convert
        // non-string values first.
        Bundle b = new BundleBuilder()
                .add("setting_name", which)
                .add("new_value", newValue)
                .build();
        firebaseAnalytics.logEvent("setting_changed", b);
    }

    @Override
    public void logScreenshotServiceStopEvent(String from) {
        Bundle b = new BundleBuilder()
                .add("from", from)
                .build();
        firebaseAnalytics.logEvent("stop_screenshot_service", b);
    }

    @Override
    public void logScreenshotServiceStartEvent(String from) {
        Bundle b = new BundleBuilder()
                .add("from", from)
                .build();
        firebaseAnalytics.logEvent("start_screenshot_service", b);
    }

}
