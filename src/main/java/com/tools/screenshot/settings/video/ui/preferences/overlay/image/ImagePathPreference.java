/*
 * Keeps the file path of the overlay image under one key and loads that image into an ImageView.
 * The stored path is checked on disk on each read. A path whose file is gone is removed from
 * preferences and replaced by a string resource that serves as the default marker. When load sees
 * that marker it shows a tinted built-in drawable instead. set writes a path only when its file
 * exists.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import ab.utils.DrawableUtils;
import ab.utils.StringUtils;

import java.io.File;

import timber.log.Timber;

@TargetApi(21)
public class ImagePathPreference extends Preference {

    public static final String KEY = "overlay_image_path";

    /**
     * Compares against the default marker rather than checking for a file, because getStoredPath
     * has already swapped any missing file for that marker.
     */
    public static void load(@NonNull ImageView imageView) {
        String path = getStoredPath(imageView.getContext());
        if (getDefaultPath(imageView.getContext()).equals(path)) {
            imageView.setImageDrawable(DrawableUtils.getColoredDrawable(imageView.getContext(), R.drawable.ic_android_black_24dp, Color.BLACK));
        } else {
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }

    public ImagePathPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public ImagePathPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImagePathPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImagePathPreference(Context context) {
        super(context);
        initialize();
    }

    /**
     * Returns false for a null or empty path and for a path with no file, leaving the stored value
     * and summary unchanged. On success it writes straight to SharedPreferences; apply updates
     * memory at once and disk later.
     */
    public boolean set(@Nullable String path) {
        boolean success = false;
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path);
            boolean exists = file.exists();
            if (exists) {
                getSharedPreferences().edit().putString(KEY, path).apply();
                setSummary(path);
                success = true;
            } else {
                Timber.e("Source file does not exist");
            }
        }
        return success;
    }

    private static String getDefaultPath(Context context) {
        return context.getString(R.string.android);
    }

    /**
     * Has a side effect: reading a path whose file no longer exists deletes the key, so later
     * reads also get the default. Existing paths come back absolute, so a relative stored path is
     * resolved against the working directory.
     */
    private static String getStoredPath(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String defValue = getDefaultPath(context);
        String path = preferences.getString(KEY, defValue);
        File file = new File(path);

        if (file.exists()) {
            path = file.getAbsolutePath();
        } else {
            preferences.edit().remove(KEY).apply();
            path = defValue;
        }

        return path;
    }

    private void initialize() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_photo_black_24dp));
        setKey(KEY);
        setDefaultValue(getDefaultPath(getContext()));
        setSummary(getStoredPath(getContext()));
    }
}
