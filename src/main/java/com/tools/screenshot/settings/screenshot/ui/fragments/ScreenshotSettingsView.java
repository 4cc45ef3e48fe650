/*
 * Callbacks the presenter uses to read preference summaries from the settings screen and to push
 * the results of the directory picker and the silent-saving toggle back into it.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ScreenshotSettingsView {
    void onOutputDirectorySelected(@NonNull String path);

    @Nullable
    String getOpenAfterCaptureSettingSummary();

    @Nullable
    String getImageFormatSettingSummary();

    void onSaveScreenshotSilentlySettingChanged(boolean isSaveSilently);
}
