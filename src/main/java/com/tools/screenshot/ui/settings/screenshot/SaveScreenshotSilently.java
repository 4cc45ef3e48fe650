/*
 * A checkbox preference for saving screenshots silently. Whichever constructor is used, it sets
 * its default, title and summary in code.
 */
package com.tools.screenshot.ui.settings.screenshot;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;

public class SaveScreenshotSilently extends CheckBoxPreference {
    public static final boolean DEFAULT_VALUE = false;

    public SaveScreenshotSilently(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public SaveScreenshotSilently(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public SaveScreenshotSilently(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        // No key is set here, so it has to come from elsewhere. ScreenshotSettings reads
        // R.string.pref_save_screenshot_silently with the same false fallback.
        setDefaultValue(DEFAULT_VALUE);
        setTitle(R.string.save_silently);
        setSummary(R.string.save_silently_summary_str);
    }
}
