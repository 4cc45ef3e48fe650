/*
 * Stand-in for VintageChroma's listener (not served here): receives the colour picked in
 * ChromaDialog.
 */
package com.pavelsikun.vintagechroma;

public interface OnColorSelectedListener {

    void onColorSelected(int color);
}
