/*
 * Reads the image overlay's opacity, size and picture from preferences and applies them to an
 * ImageView. apply() is the combined entry point: it can resize the view to a square, then sets
 * its alpha and loads the image.
 */
package com.tools.screenshot.ui.settings.recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImagePathPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageSizePreference;

public class ImageSettings {
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public ImageSettings(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public void loadImage(ImageView imageView) {
        // The path helper is given only the view; neither this object's Context nor its
        // preferences are passed in.
        ImagePathPreference.load(imageView);
    }

    public float opacity() {
        return ImageOpacityPreference.get(this.sharedPreferences);
    }

    public int size() {
        return ImageSizePreference.get(this.context, this.sharedPreferences);
    }

    public void apply(ImageView imageView, boolean updateSize) {
        // When updateSize is false, the view keeps its current layout size and only alpha and
        // image change.
        if (updateSize) {
            // The view's existing LayoutParams are changed in place, so the view must already have
            // them. Setting them back makes the change take effect. Both sides take size(), so for
            // example 120 gives a 120x120 square.
            ViewGroup.LayoutParams lps = imageView.getLayoutParams();
            int logoSize = size();
            lps.height = logoSize;
            lps.width = logoSize;
            imageView.setLayoutParams(lps);
        }
        imageView.setAlpha(opacity());
        loadImage(imageView);
    }
}
