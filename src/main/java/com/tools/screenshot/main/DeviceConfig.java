/*
 * Stores two device capability flags, capture and record, in SharedPreferences so a one-time
 * capability check survives restarts. Both read as false until written, and isConfigured is true
 * only once both keys exist.
 */
package com.tools.screenshot.main;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class DeviceConfig {

    private final SharedPreferences preferences;

    @Inject
    DeviceConfig(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setCanCapture(boolean canCapture) {
        // apply() writes asynchronously.
        preferences.edit().putBoolean("can.device.capture", canCapture).apply();
    }

    public boolean canCapture() {
        return preferences.getBoolean("can.device.capture", false);
    }

    public void setCanRecord(boolean canRecord) {
        preferences.edit().putBoolean("can.device.record", canRecord).apply();
    }

    public boolean canRecord() {
        return preferences.getBoolean("can.device.record", false);
    }

    boolean isConfigured() {
        return preferences.contains("can.device.capture") && preferences.contains("can.device.record");
    }
}
