/*
 * Builds intents that open ImageSliderActivity with the image path in the "image.path" extra. The
 * File overload passes on the file's absolute path, so both overloads send the same path.
 */
package com.tools.screenshot.viewer.image;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageSliderIntentFactory {

    @Inject
    ImageSliderIntentFactory() {
    }

    @NonNull
    public Intent openImage(Context context, File file) {
        return openImage(context, file.getAbsolutePath());
    }

    @NonNull
    public Intent openImage(Context context, String filePath) {
        return new Intent(context, ImageSliderActivity.class)
                .putExtra("image.path", filePath);
    }
}
