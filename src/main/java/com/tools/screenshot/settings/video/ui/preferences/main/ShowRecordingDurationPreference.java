/*
 * A switch preference that turns the on-screen recording duration on or off. Every constructor
 * ends in initPreference, which sets the icon, title, key and a default of false. That way
 * instances look the same however they are created. showDuration reads the stored flag back using
 * the same key and default.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

/**
 * Switch preference used for showing duration of recording
 */
public class ShowRecordingDurationPreference extends SwitchPreference {

    public static final String  KEY             = "show_recording_duration";

    public static final boolean DEFAULT_VALUE   = false;

    /**
     * Returns false until the switch has been stored as on.
     */
    public static boolean showDuration(@NonNull SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    /**
     * The four-argument superclass constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public ShowRecordingDurationPreference(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPreference();
    }

    public ShowRecordingDurationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPreference();
    }

    public ShowRecordingDurationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPreference();
    }

    public ShowRecordingDurationPreference(Context context) {
        super(context);

        initPreference();
    }

    private void initPreference() {

        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_time_lapse_primary_24dp));

        setTitle(R.string.show_rec_duration);

        setKey(KEY);

        setDefaultValue(DEFAULT_VALUE);
    }
}
