/*
 * An edit-text preference that stores the overlay text size as a percent string and converts it to
 * a size in sp. The stored string is read by get and at setup, where it feeds a summary such as
 * "50 %". getSize maps a percent to sp for both get and the presenter's change listener. The edit
 * box is given an input filter with bounds 1 and 100.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.MinMaxInputFilter;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

public class TextSizePreference extends EditTextPreference {

    public static final String KEY = "overlay_text_size";

    @Dimension(unit = Dimension.SP)
    public static int get(@NonNull SharedPreferences prefs) {
        return getSize(loadPercent(prefs));
    }

    /**
     * Maps a percent linearly onto 12 plus up to 108 sp, with 50 passed to ParseUtils as fallback:
     * "50" gives round(0.5*108)+12 = 66, "1" gives 13 and "100" gives 120.
     */
    public static int getSize(String percent) {
        int percentInt = ParseUtils.parseInt(percent, 50);
        float answer = ((float) percentInt) / 100;
        return Math.round(answer * 108) + 12;
    }

    private static String formatPercent(String percent) {
        return String.format(Locale.getDefault(), "%s %%", percent);
    }

    /**
     * The value is kept as a String, as EditTextPreference persists it, with "50" used when
     * nothing is saved.
     */
    private static String loadPercent(SharedPreferences preferences) {
        return preferences.getString(KEY, String.valueOf(50));
    }

    public TextSizePreference(Context context) {
        super(context);
        initPreference();
    }

    public TextSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public TextSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextSizePreference(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    public void updateSummary(String latest) {
        setSummary(formatPercent(latest));
    }

    /**
     * Reads the saved percent directly so the summary is right before any change; later changes
     * refresh it through updateSummary.
     */
    private void initPreference() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_size_white_24dp));
        setKey(KEY);
        setDefaultValue(String.valueOf(50));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        setSummary(formatPercent(loadPercent(preferences)));
        getEditText().setFilters(new InputFilter[]{
                new MinMaxInputFilter(1, 100)
        });
    }
}
