/*
 * Stand-in for VintageChroma's ColorMode (not served here): the channels the colour dialog edits.
 */
package com.pavelsikun.vintagechroma.colormode;

public enum ColorMode {
    /** Red, green and blue from 0 to 255; the picked colour is opaque. */
    RGB
}
