/*
 * Single callback reporting whether a trigger was switched on or off.
 */
package com.tools.screenshot.triggers;

public interface TriggerObserver {
    void onStatusChanged(boolean enabled);
}
