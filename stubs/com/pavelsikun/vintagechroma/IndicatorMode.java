/*
 * Stand-in for VintageChroma's IndicatorMode (not served here): how channel values are shown.
 */
package com.pavelsikun.vintagechroma;

public enum IndicatorMode {
    /** Channel values as decimal numbers. */
    DECIMAL
}
