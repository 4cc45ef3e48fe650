/*
 * Observer that also receives hide-notification-icon changes from NotificationTrigger.
 */
package com.tools.screenshot.triggers;

public interface NotificationTriggerObserver extends TriggerObserver {

    void onHideIconStatusChanged(boolean shouldHide);

}
