/*
 * Binds the text overlay preferences to a view and to analytics. addPreferences inflates the
 * preference XML and installs a change listener on each of six preferences; each listener converts
 * the new value, pushes it to the view and logs it. The view is held through a WeakReference so
 * the presenter does not keep the fragment reachable, and sharedPreferences must be injected
 * before the bold or italic listeners run.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.BoldTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ItalicTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextColorPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextSizePreference;
import com.tools.screenshot.utils.ParseUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class TextOverlaySettingsPresenter {
    @Inject
    SharedPreferences sharedPreferences;

    private final WeakReference<TextOverlaySettingsView> view;
    private final Analytics analytics;

    TextOverlaySettingsPresenter(@NonNull TextOverlaySettingsView view, Analytics analytics) {
        this.view = new WeakReference<>(view);
        this.analytics = analytics;
    }

    /**
     * Each key must exist in settings_overlay_text, since the found preference is used without a
     * null check; three keys match the KEY constants of the color, background and size
     * preferences.
     */
    void addPreferences(@NonNull TextOverlaySettingsFragment fragment) {
        fragment.addPreferencesFromResource(R.xml.settings_overlay_text);
        bindStringPreference(fragment.findPreference("overlay_text_string"));
        bindColorPreference(fragment.findPreference("overlay_text_color"));
        bindBgColorPreference(fragment.findPreference("overlay_text_color_bg"));
        bindSizePreference(fragment.findPreference("overlay_text_size"));
        bindBoldPreference(fragment.findPreference("bold_text"));
        bindItalicPreference(fragment.findPreference("italic_text"));
    }

    void refreshText() {
        view.get().updateText();
    }

    private void bindStringPreference(Preference preference) {
        // Returning true from every listener lets the preference store the new value; here the
        // summary shows the new string.
        preference.setOnPreferenceChangeListener((changingPreference, newValue) -> {
            changingPreference.setSummary(newValue.toString());
            view.get().updateText(newValue.toString());
            analytics.logSettingChanged("overlay_text", newValue.toString());
            return true;
        });
    }

    private void bindColorPreference(Preference preference) {
        preference.setOnPreferenceChangeListener((changingPreference, newValue) -> {
            // The picker's value is parsed from its string form with black passed as fallback,
            // matching TextColorPreference.DEFAULT_VALUE.
            int color = ParseUtils.parseInt(newValue.toString(), Color.BLACK);
            view.get().updateTextColor(color);
            analytics.logSettingChanged(TextColorPreference.KEY, newValue.toString());
            return true;
        });
    }

    private void bindBgColorPreference(Preference preference) {
        preference.setOnPreferenceChangeListener((changingPreference, newValue) -> {
            // Transparent as fallback matches BackgroundColorPreference.DEFAULT_VALUE.
            int color = ParseUtils.parseInt(newValue.toString(), Color.TRANSPARENT);
            view.get().updateTextBgColor(color);
            analytics.logSettingChanged("overlay_text_bg_color", newValue.toString());
            return true;
        });
    }

    private void bindSizePreference(Preference preference) {
        preference.setOnPreferenceChangeListener((changingPreference, newValue) -> {
            // For example "75" becomes round(0.75*108)+12 = 93 sp; the cast below means this key
            // must belong to a TextSizePreference.
            int textSize = TextSizePreference.getSize(newValue.toString());
            view.get().updateTextSize(textSize);
            ((TextSizePreference) changingPreference).updateSummary(newValue.toString());
            analytics.logSettingChanged("overlay_text_size_percent", newValue.toString());
            return true;
        });
    }

    private void bindBoldPreference(Preference preference) {
        preference.setOnPreferenceChangeListener((changingPreference, newValue) -> {
            // Only the bold flag arrives in newValue, so the italic flag is read from stored
            // preferences; turning bold on with italic stored true gives updateTypeface(true,
            // true).
            boolean shouldBeBold = Boolean.parseBoolean(newValue.toString());
            boolean isItalic = ItalicTextPreference.get(sharedPreferences);
            view.get().updateTypeface(shouldBeBold, isItalic);
            analytics.logSettingChanged("bold_overlay_text", newValue.toString());
            return true;
        });
    }

    private void bindItalicPreference(Preference preference) {
        preference.setOnPreferenceChangeListener((changingPreference, newValue) -> {
            // Mirror of the bold listener: the stored bold flag is paired with the new italic
            // value.
            boolean shouldBeItalic = Boolean.parseBoolean(newValue.toString());
            boolean isBold = BoldTextPreference.get(sharedPreferences);
            view.get().updateTypeface(isBold, shouldBeItalic);
            analytics.logSettingChanged("italic_overlay_text", newValue.toString());
            return true;
        });
    }

    void release() {

    }
}
