package com.tools.screenshot.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus, registering a subscriber at most once and unregistering only a registered
 * one.
 */
public final class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    private EventBusUtils() {}
}
