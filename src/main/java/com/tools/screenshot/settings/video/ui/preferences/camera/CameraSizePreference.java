/*
 * A text-entry preference that stores a camera size as a percentage string under pref_camera_size,
 * with a default of 50, and converts it into a pixel width between two dimension resources. The
 * static getSize reads the stored percentage, while the instance getSize takes a percentage
 * directly; both pass the max and min widths to interpolate. Construction runs init, which sets
 * the key and default, shows the stored percentage as the summary, and restricts typing to 1..100
 * through MinMaxInputFilter. Only the four-argument constructor carries the Lollipop target
 * annotation.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

public class CameraSizePreference extends EditTextPreference
{
    public static final  String KEY          = "pref_camera_size";
    private final static String defaultValue = String.valueOf(50);

    public static int getSize(Context context, SharedPreferences sharedPreferences)
    {
        final Resources resources = context.getResources();
        // The argument order is max width first, then min, matching interpolate's parameter order.
        return interpolate(resources.getDimensionPixelSize(R.dimen.camera_width_max), resources.getDimensionPixelSize(R.dimen.camera_width_min), getStoredSize(sharedPreferences));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CameraSizePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CameraSizePreference(Context context)
    {
        super(context);
        init();
    }

    public void updateSummary(@NonNull final String newValue)
    {
        setSummary(formatSummary(newValue));
    }

    private static String getStoredValue(SharedPreferences sharedPreferences)
    {
        return sharedPreferences.getString(KEY, defaultValue);
    }

    private static int getStoredSize(SharedPreferences sharedPreferences)
    {
        return ParseUtils.parseInt(getStoredValue(sharedPreferences), 50);
    }

    private static int interpolate(int maxSize, int minSize, int size)
    {
        // A linear blend from minSize at 0 to maxSize at 100. For example, with min 100px and max
        // 300px, a size of 50 gives 100 + 200 * 0.5 = 200. Float division keeps the fraction
        // before Math.round.
        return Math.round(minSize + ((maxSize - minSize) * (size / 100f)));
    }

    /**
     * Lets a caller preview the pixel width for a percentage that has not been stored yet.
     */
    public int getSize(int size)
    {
        final Resources resources = getContext().getResources();
        return interpolate(resources.getDimensionPixelSize(R.dimen.camera_width_max), resources.getDimensionPixelSize(R.dimen.camera_width_min), size);
    }

    private void init()
    {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_size_white_24dp));
        setKey(CameraSizePreference.KEY);
        setDefaultValue(defaultValue);
        updateSummary(getStoredValue(PreferenceManager.getDefaultSharedPreferences(getContext())));
        // Same 1..100 limit as opacity, so interpolate only ever receives typed values inside the
        // min..max width span.
        getEditText().setFilters(new InputFilter[] {new MinMaxInputFilter(1, 100)});
    }

    private String formatSummary(@NonNull final String percentageValue)
    {
        return String.format(Locale.getDefault(), "%s %%", percentageValue);
    }
}
