/*
 * A text-entry preference that holds a camera opacity percentage as a string under
 * pref_camera_opacity, with 100 as the default. Construction runs init, which sets the key and
 * default, shows the stored value as a summary such as "75 %", and limits typing to whole numbers
 * from 1 to 100 through MinMaxInputFilter. The static getInt reads the same key from any
 * SharedPreferences and turns it into an int. updateSummary is public so callers can refresh the
 * summary with a value they pass in.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.MinMaxInputFilter;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraOpacityPreference extends EditTextPreference
{
    public static final  String KEY          = "pref_camera_opacity";
    private final static String defaultValue = String.valueOf(100);

    public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CameraOpacityPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CameraOpacityPreference(Context context)
    {
        super(context);
        init();
    }

    public static int getInt(SharedPreferences sharedPreferences)
    {
        // The fallback given to parseInt equals defaultValue, so both the missing-key path and the
        // parse fallback aim at full opacity.
        return ParseUtils.parseInt(getStoredValue(sharedPreferences), 100);
    }

    private static String getStoredValue(SharedPreferences sharedPreferences)
    {
        return sharedPreferences.getString(KEY, defaultValue);
    }

    public void updateSummary(final String newValue)
    {
        setSummary(formatSummary(newValue));
    }

    private void init()
    {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_opacity_white_24dp));
        setKey(CameraOpacityPreference.KEY);
        setDefaultValue(defaultValue);
        updateSummary(getStoredValue(PreferenceManager.getDefaultSharedPreferences(getContext())));
        // The filter rejects any edit whose resulting text is not a number in 1..100. This means
        // "0", "101", and even an emptied field (which fails to parse) cannot be typed.
        getEditText().setFilters(new InputFilter[] {new MinMaxInputFilter(1, 100)});
    }

    private String formatSummary(@NonNull final String percentageValue)
    {
        // "%%" prints a literal percent sign, so "75" becomes "75 %".
        return String.format(Locale.getDefault(), "%s %%", percentageValue);
    }
}
