/*
 * A list preference for choosing the front or back camera, stored under pref_camera_facing as the
 * string form of a Camera.CameraInfo facing constant. Each constructor calls init, which sets the
 * key, the two entry values, the default, the localized labels, and a summary read from the
 * default shared preferences. The static get lets other code read the choice as an int without
 * building the preference. Labels are matched to values by array position, so createEntries must
 * keep the same back-then-front order as entryValues.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraFacingPreference extends ListPreference
{
    public static final int    DEFAULT_VALUE_INTEGER = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private final static String defaultValue           = String.valueOf(DEFAULT_VALUE_INTEGER);
    public final static  String KEY                    = "pref_camera_facing";

    /**
     * Order matters: index 0 is back and index 1 is front, matching the labels built in
     * createEntries.
     */
    private final static String[] entryValues = new String[] {String.valueOf(Camera.CameraInfo.CAMERA_FACING_BACK), String.valueOf(Camera.CameraInfo.CAMERA_FACING_FRONT)};

    public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CameraFacingPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CameraFacingPreference(Context context)
    {
        super(context);
        init();
    }

    public static int get(@NonNull final SharedPreferences sharedPreferences)
    {
        // When the key is absent, getString returns defaultValue, so the result is the front
        // camera; the int default is also handed to ParseUtils.parseInt as its fallback.
        return ParseUtils.parseInt(sharedPreferences.getString(KEY, defaultValue), DEFAULT_VALUE_INTEGER);
    }

    public String getSummary(final String newValue)
    {
        // Expects newValue to be one of entryValues; any other string makes indexOf return -1, and
        // the array access then throws ArrayIndexOutOfBoundsException.
        return createEntries()[indexOfValue(newValue)];
    }

    private void init()
    {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_switch_camera_black_24dp));
        setKey(KEY);
        setEntryValues(entryValues);
        setDefaultValue(defaultValue);
        final String[] entries = createEntries();
        setEntries(entries);
        // The summary comes from the stored value at construction time; for example, a stored "1"
        // (CAMERA_FACING_FRONT) is index 1 and shows the front label.
        setSummary(entries[getSelectedIndex()]);
    }

    private String[] createEntries()
    {
        return new String[] {getContext().getString(R.string.back), getContext().getString(R.string.front)};
    }

    private int getSelectedIndex()
    {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        return indexOfValue(sharedPreferences.getString(KEY, defaultValue));
    }

    private int indexOfValue(@NonNull final String value)
    {
        return Arrays.asList(entryValues).indexOf(value);
    }
}
