/*
 * Actions for a tap on the overlay, each tied to a localized label. fromString turns a label back
 * into its constant.
 */
package com.tools.screenshot.triggers;

import android.content.Context;

import com.tools.screenshot.R;

public enum OnOverlayClickAction {
    RECORD,
    SCREENSHOT,
    ASK;

    /**
     * Every constant has a case, so the trailing throw is reached only if a constant is added
     * without one.
     */
    public String toString(Context context) {
        switch (this) {
            case RECORD:
                return context.getString(R.string.record);
            case SCREENSHOT:
                return context.getString(R.string.capture);
            case ASK:
                return context.getString(R.string.ask_me);
        }
        throw new IllegalStateException("Unknown OnOverlayClickAction action=" + this);
    }

    /**
     * Linear, exact match against the labels in the current locale. An unmatched label throws
     * IllegalArgumentException, and a null string fails on the equals call.
     */
    public static OnOverlayClickAction fromString(Context context, String string) {
        for (OnOverlayClickAction item : OnOverlayClickAction.values()) {
            if (string.equals(item.toString(context))) {
                return item;
            }
        }
        throw new IllegalArgumentException(String.format("Undefined string=%s for enum", string));
    }
}
