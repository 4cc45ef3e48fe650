package com.tools.screenshot.settings.video.ui.preferences;

import android.text.InputFilter;
import android.text.Spanned;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Rejects any edit whose resulting text would not parse as an integer within minValue..maxValue
 * inclusive.
 */
public class MinMaxInputFilter implements InputFilter
{
    private final int minValue;
    private final int maxValue;

    public MinMaxInputFilter(int minValue, int maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        try
        {
            // The text as it would be after the edit: the typed text replaces dstart..dend
            final int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            // Returning null accepts the typed text unchanged; falling through to the empty string
            // drops it.
            if (isInRange(input)) return null;
        }
        catch (final NumberFormatException nfe)
        {
            ThrowableExtension.printStackTrace(nfe);
        }
        // Reached both for out-of-range numbers and for text that does not parse, such as an
        // overflowing value.
        return "";
    }

    /**
     * Checks if {@code input} is within a {@code min} and {@code max} range
     *
     * @param input The number to check
     * @return {@code boolean} {@code true} if {@code input} is in the range of {@code min} and {@code max}
     */
    private boolean isInRange(int input)
    {
        return input >= minValue && input <= maxValue;
    }
}
