/*
 * Shows a user-configured image as a square overlay. Its side length comes from
 * ImageSettings.size(), and the layout is inflated asynchronously. setupView then lets
 * ImageSettings style the inflated ImageView. The horizontal and vertical position keys are fixed
 * strings specific to this overlay.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.triggers.AbstractOverlayManager;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import javax.inject.Inject;

public class ImageOverlay extends AbstractOverlayManager {

    @Inject
    ImageSettings imageSettings;

    public ImageOverlay(@NonNull Service service,
                        WindowViewManager windowViewManager,
                        MiscNotificationFactory miscNotificationFactory,
                        ImageSettings imageSettings) {
        super(service, windowViewManager, miscNotificationFactory);
        this.imageSettings = imageSettings;
    }

    @Override
    protected int getWidth() {
        // Width and height both read size(), which keeps the overlay square; a changed setting
        // applies the next time these are queried.
        return imageSettings.size();
    }

    @Override
    protected int getHeight() {
        return imageSettings.size();
    }

    @SuppressLint("InflateParams")
    @Override
    protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener listener) {
        // The base class's listener is passed straight through, so setupView receives the layout's
        // root view.
        asyncLayoutInflater.inflate(R.layout.view_overlay_image, null, listener);
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // The layout root must be an ImageView, or this cast throws.
        ImageView img = (ImageView) view;
        imageSettings.apply(img, false);
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "pref_x_pos_overlay_image";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "pref_y_pos_overlay_image";
    }

}
