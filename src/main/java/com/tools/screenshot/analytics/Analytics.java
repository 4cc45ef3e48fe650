/*
 * Abstraction over the app's analytics events: screen tracking, plain and content-typed events,
 * selection, sorting, deletion, purchases, setting changes and screenshot service start/stop.
 * AnalyticsFactory hands out the implementation, so callers depend only on this interface.
 */
package com.tools.screenshot.analytics;

import android.app.Activity;

public interface Analytics {

    void setCurrentScreen(Activity activity, String screenName);

    void logEvent(String eventName);

    void logScreenshotServiceStartedEvent(String from);

    void logScreenshotServiceStoppedEvent(String from);

    void logEvent(String eventName, String contentType);

    void logEventWithItemName(String eventName, String itemName);

    void logSelectEvent(String contentType, String itemName);

    void logSortEvent(String contentType, String by);

    void logDeleteEvent(String contentType);

    void logPurchaseEvent(String productId);

    /**
     * @param which The name of the changed setting.
     * @param newValue The new value of the setting.
     */
    void logSettingChanged(String which, String newValue);

    /**
     * Separate from logScreenshotServiceStoppedEvent; the implementation logs it under a different
     * event name.
     */
    void logScreenshotServiceStopEvent(String from);

    void logScreenshotServiceStartEvent(String from);
}
