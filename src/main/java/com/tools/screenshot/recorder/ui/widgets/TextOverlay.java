/*
 * Shows user-configured text as an overlay. The layout is inflated asynchronously, and setupView
 * lets TextSettings style the inflated TextView. Width and height are not overridden here, so
 * sizing is left to the base class. The position keys are fixed strings specific to this overlay.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.triggers.AbstractOverlayManager;
import com.tools.screenshot.ui.settings.recorder.TextSettings;

import javax.inject.Inject;

public class TextOverlay extends AbstractOverlayManager {

    @Inject
    TextSettings textSettings;

    public TextOverlay(Service service,
                       WindowViewManager windowViewManager,
                       MiscNotificationFactory miscNotificationFactory,
                       TextSettings textSettings) {
        super(service, windowViewManager, miscNotificationFactory);
        this.textSettings = textSettings;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener listener) {
        asyncLayoutInflater.inflate(R.layout.view_overlay_text, null, listener);
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // The layout root must be a TextView, otherwise the cast throws.
        textSettings.apply((TextView) view);
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "pref_x_pos_overlay_text";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "pref_y_pos_overlay_text";
    }

}
