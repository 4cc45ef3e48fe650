package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Trigger for the notification, enabled by default. It also keeps a second boolean preference for
 * hiding the notification icon, which defaults to false. While an observer is set, changes to
 * either preference are forwarded to it.
 */
public class NotificationTrigger extends AbstractScreenshotTrigger {

    /**
     * Casts the observer to NotificationTriggerObserver, so any observer given to this trigger
     * must implement that interface. It reads the fixed hide-icon key whatever key the callback
     * receives.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener hideIconListener = (sharedPreferences, key) -> {
        //the listener is only registered while an observer is set
        assert observer != null;
        ((NotificationTriggerObserver) observer).onHideIconStatusChanged(sharedPreferences.getBoolean("hide_notification_icon_preference", false));
    };

    public NotificationTrigger(ISharedPreferences preferences) {
        super(preferences);
    }

    @Override
    @NonNull
    public String getVideoTutorial() {
        return "https://youtu.be/WiNcAc5xbnc";
    }

    public boolean shouldHideNotificationIcon() {
        return this.preferences.getBoolean("hide_notification_icon_preference", false);
    }

    public void setHideNotificationIcon(boolean shouldHide) {
        this.preferences.setBoolean("hide_notification_icon_preference", shouldHide);
    }

    @Override
    public void setObserver(TriggerObserver observer) {
        // The superclass runs first so that this.observer already holds the new value when the
        // branch below picks register or unregister.
        super.setObserver(observer);
        if (this.observer == null) {
            this.preferences.unregister("hide_notification_icon_preference", this.hideIconListener);
        } else {
            this.preferences.register("hide_notification_icon_preference", this.hideIconListener);
        }
    }

    @Override
    @NonNull
    protected String getIsEnabledPreferenceKey() {
        return "notification_preference";
    }

    @Override
    public boolean getDefaultEnabledStatus() {
        return true;
    }
}
