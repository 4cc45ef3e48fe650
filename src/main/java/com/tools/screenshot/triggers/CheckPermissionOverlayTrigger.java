package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.content.Context;

import com.tools.screenshot.utils.PermissionUtils;

/**
 * A base overlay trigger that first checks the overlay permission granted using {@link PermissionUtils#canDrawOverlays(Context)}.
 *
 * When setting the preference, if missing the permission an action callback is called.
 */
public class CheckPermissionOverlayTrigger extends OverlayTrigger {
    private ActionCallback callback;
    private final Context context;

    CheckPermissionOverlayTrigger(ISharedPreferences prefs, Context context) {
        super(prefs);
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        // Reports disabled whenever the overlay permission is missing, whatever the stored
        // preference says.
        return PermissionUtils.canDrawOverlays(context) && super.isEnabled();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Without the permission nothing is stored and the callback runs instead. It must be set
        // before this call, or this throws a NullPointerException.
        if (hasOverlayPermission()) {
            super.setEnabled(isEnabled);
        } else {
            this.callback.execute();
        }
    }

    void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    boolean hasOverlayPermission() {
        return PermissionUtils.canDrawOverlays(context);
    }
}
