/*
 * Callbacks the presenter uses to show overlay changes: one reapplies the whole text setup and the
 * others each set one property, with colors as ARGB ints and size in sp.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;

import com.tools.screenshot.settings.video.ui.SettingsView;

interface TextOverlaySettingsView extends SettingsView {
    void updateText();

    void updateTextColor(@ColorInt int newColor);

    void updateTextBgColor(@ColorInt int newColor);

    void updateTextSize(@Dimension(unit = Dimension.SP) int newTextSize);

    void updateTypeface(boolean isBold, boolean isItalic);

    void updateText(@NonNull String text);
}
