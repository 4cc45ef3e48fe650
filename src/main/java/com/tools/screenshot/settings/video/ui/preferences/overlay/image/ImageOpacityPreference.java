/*
 * Stores the overlay image opacity as a percentage string under one key, shows it as the summary,
 * and turns it into an alpha fraction for the preview. The static get reads the stored string and
 * scales it. The preference instance limits typed input and keeps its summary in step when the
 * presenter calls updateSummary.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.MinMaxInputFilter;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

public class ImageOpacityPreference extends EditTextPreference {

    public static final String KEY = "overlay_image_opacity";

    public static final int VALUE_DEFAULT = 100;

    /**
     * Reads the stored percentage, with VALUE_DEFAULT used both when the key is absent and as the
     * parseInt fallback, then scales it; a stored "40" gives 0.4.
     */
    @FloatRange(from = 0.01, to = 1.0)
    public static float get(@NonNull SharedPreferences sharedPreferences) {
        return getOpacity(ParseUtils.parseInt(readStoredValue(sharedPreferences), VALUE_DEFAULT));
    }

    /**
     * Divides by 100 in float, so 1 gives 0.01 and 100 gives 1.0, which are the bounds of the
     * FloatRange on get; values outside 1 to 100 are not clamped here.
     */
    public static float getOpacity(int value) {
        return value / 100f;
    }

    @TargetApi(21)
    public ImageOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public ImageOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImageOpacityPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImageOpacityPreference(Context context) {
        super(context);
        initialize();
    }

    public void updateSummary(int value) {
        setSummary(formatSummary(String.valueOf(value)));
    }

    private static String formatSummary(String value) {
        // The doubled percent sign prints a literal %, so "75" becomes "75 %".
        return String.format(Locale.getDefault(), "%s %%", value);
    }

    private static String readStoredValue(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(KEY, String.valueOf(VALUE_DEFAULT));
    }

    private void initialize() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_opacity_white_24dp));
        setKey(KEY);
        setDefaultValue(String.valueOf(VALUE_DEFAULT));
        setSummary(formatSummary(readStoredValue(PreferenceManager.getDefaultSharedPreferences(getContext()))));
        getEditText().setFilters(new InputFilter[]{new MinMaxInputFilter(1, 100)});
    }
}
