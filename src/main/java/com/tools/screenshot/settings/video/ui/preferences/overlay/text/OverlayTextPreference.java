package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * Text shown by the text overlay while recording, stored as a string under KEY. The default is the
 * app name; the summary shows the current text.
 */
public class OverlayTextPreference extends EditTextPreference {

    public static final String KEY = "overlay_text_string";

    public static String get(@NonNull Context context, @NonNull SharedPreferences preferences) {
        return preferences.getString(KEY, context.getString(R.string.app_name));
    }

    public OverlayTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public OverlayTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public OverlayTextPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        setKey(KEY);
        setDefaultValue(getContext().getString(R.string.app_name));
        // Read directly, because the preference is not attached to a manager yet.
        setSummary(get(getContext(), PreferenceManager.getDefaultSharedPreferences(getContext())));
    }
}
