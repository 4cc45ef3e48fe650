/*
 * Actions for a device shake, each tied to a localized label. fromString turns a label back into
 * its constant.
 */
package com.tools.screenshot.triggers;

import android.content.Context;

import com.tools.screenshot.R;

public enum OnShakeAction {
    CAPTURE,
    RECORD;

    public String toString(Context context) {
        switch (this) {
            case CAPTURE:
                return context.getString(R.string.capture);
            case RECORD:
                return context.getString(R.string.record);
        }
        // Reached only if a constant is added without a matching case.
        throw new IllegalStateException("Invalid shake action=" + this);
    }

    public static OnShakeAction fromString(Context context, String string) {
        for (OnShakeAction item : OnShakeAction.values()) {
            // Calls equals on the label rather than the input, so a null string matches nothing
            // and ends in IllegalStateException instead of a NullPointerException.
            if (item.toString(context).equals(string)) {
                return item;
            }
        }
        throw new IllegalStateException(String.format("Unknown item=%s", string));
    }
}
