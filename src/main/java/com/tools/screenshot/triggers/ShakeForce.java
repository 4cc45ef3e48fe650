/*
 * Lists five shake thresholds and converts each to and from its localized label. fromString
 * compares against toString(context), so the lookup depends on the strings of the current locale.
 */
package com.tools.screenshot.triggers;

import android.content.Context;

import com.tools.screenshot.R;

public enum ShakeForce {
    LIGHT(11),
    MEDIUM(13),
    HEAVY(15),
    /**
     * Built from an earlier constant, which is already initialized when this one is: HEAVY 15
     * gives HEAVIER 17, and HEAVIER gives HEAVIEST 19.
     */
    HEAVIER(HEAVY.getForce() + 2),
    HEAVIEST(HEAVIER.getForce() + 2);

    private final int force;

    ShakeForce(int force) {
        this.force = force;
    }

    public int getForce() {
        return force;
    }

    public String toString(Context context) {
        switch (this) {
            case LIGHT:
                return context.getString(R.string.light);
            case MEDIUM:
                return context.getString(R.string.medium);
            case HEAVY:
                return context.getString(R.string.heavy);
            case HEAVIER:
                return context.getString(R.string.heavier);
            case HEAVIEST:
                return context.getString(R.string.heaviest);
            default:
                throw new IllegalStateException(String.format("Unknown value=%s", this));
        }
    }

    /**
     * Returns the first constant whose label equals name; a name that matches none throws
     * IllegalArgumentException, and a null name throws NullPointerException at equals.
     */
    public static ShakeForce fromString(Context context, String name) {
        for (ShakeForce force : ShakeForce.values()) {
            if (name.equals(force.toString(context))) {
                return force;
            }
        }
        throw new IllegalArgumentException(String.format("Illegal string=%s value", name));
    }
}
