/*
 * Stores the overlay image size as a percentage string and maps it to a pixel size for the
 * preview. Both static readers share toPixels, which places the percentage on a fixed dp scale and
 * then converts it with the display density. The preference instance limits typed input and
 * refreshes its summary when the presenter calls updateSummary.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.MinMaxInputFilter;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Locale;

import timber.log.Timber;

@TargetApi(21)
public class ImageSizePreference extends EditTextPreference {

    public static final String KEY = "overlay_image_size";

    public static final int VALUE_DEFAULT = 50;

    @Dimension
    public static int get(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
        return toPixels(context, ParseUtils.parseInt(readStoredValue(sharedPreferences), VALUE_DEFAULT));
    }

    /**
     * Parses a raw value, such as the one the change listener receives, with VALUE_DEFAULT as the
     * parseInt fallback.
     */
    @Dimension
    public static int getSize(@NonNull Context context, String value) {
        return toPixels(context, ParseUtils.parseInt(value, VALUE_DEFAULT));
    }

    @Dimension
    private static int toPixels(Context context, int value) {
        // Maps 0..100 percent linearly onto 32..224 dp: 50 gives round(96)+32 = 128 dp, 1 gives
        // round(1.92)+32 = 34 dp, and 100 gives 224 dp.
        int sizeDp = Math.round(192f * (value / 100f)) + 32;
        // applyDimension multiplies dp by the screen density and the cast truncates, so at density
        // 2.0 a size of 128 dp becomes 256 px.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, context.getResources().getDisplayMetrics());
        Timber.d("getSize(): px=%d dp=%d", pixels, sizeDp);
        return pixels;
    }

    public ImageSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public ImageSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImageSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImageSizePreference(Context context) {
        super(context);
        initialize();
    }

    public void updateSummary(String value) {
        setSummary(formatSummary(value));
    }

    private static String formatSummary(String value) {
        return String.format(Locale.getDefault(), "%s %%", value);
    }

    private static String readStoredValue(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(KEY, String.valueOf(VALUE_DEFAULT));
    }

    private void initialize() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_size_white_24dp));
        setKey(KEY);
        setDefaultValue(String.valueOf(VALUE_DEFAULT));
        setSummary(formatSummary(readStoredValue(PreferenceManager.getDefaultSharedPreferences(getContext()))));
        // Restricts edits with a MinMaxInputFilter bounded by 1 and 100, the same range that
        // toPixels scales.
        getEditText().setFilters(new InputFilter[]{new MinMaxInputFilter(1, 100)});
    }
}
