/*
 * Operations the presenter calls on the settings fragment: reporting whether a usable context
 * exists, updating the preview's image, size and opacity, starting the image pick, and showing
 * failure messages.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import android.content.Context;
import android.support.annotation.Dimension;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;

public interface ImageOverlaySettingsFragmentView {

    @Nullable
    Context context();

    void updateImage();

    void updateSize(@Dimension int size);

    void updateOpacity(@FloatRange(from = 0.01, to = 1.0) float opacity);

    void updateImage(String path);

    void pickImage();

    void showImageNotPickedMessage();

    void showCouldNotReadImageMessage();
}
