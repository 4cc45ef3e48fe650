/*
 * Builds the explicit intents that open ImageActionHandlerActivity for a delete or a share of one
 * image, carrying the path and an optional notification id. The activity reads the same action
 * strings and extra keys, so both sides must change together.
 */
package com.tools.screenshot.notification;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates intents for image actions.
 */
@Singleton
public class ImageActionHandlerIntentFactory {

    private final Context context;

    @Inject
    ImageActionHandlerIntentFactory(Context context) {
        this.context = context;
    }

    @Nullable
    Intent createDeleteIntent(String imagePath, @Nullable Integer notificationId) {
        // A null or empty path yields null instead of an intent. A null notification id is stored
        // as it is, and the activity then reads it as 0, meaning nothing to cancel.
        return TextUtils.isEmpty(imagePath) ? null :
                new Intent(context, ImageActionHandlerActivity.class)
                .setAction("delete")
                .putExtra("image.path", imagePath)
                .putExtra("notification.id", notificationId);
    }


    @Nullable
    Intent createShareIntent(String imagePath, @Nullable Integer notificationId) {
        return TextUtils.isEmpty(imagePath) ? null :
                new Intent(context, ImageActionHandlerActivity.class)
                .setAction("share")
                .putExtra("image.path", imagePath)
                .putExtra("notification.id", notificationId);
    }
}
