/*
 * A preference screen that edits the text overlay and previews each change on a TextView owned by
 * its host activity. It creates a presenter, injects itself and the presenter, and lets the
 * presenter load and bind the preferences; the presenter then calls back through the view methods
 * here. Each update finds the activity's TextView, changes it, then tells the activity through
 * onTextViewChanged, and does nothing once the activity is finishing or destroyed.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.TextView;

import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.video.ui.activities.TextOverlaySettingsActivity;
import com.tools.screenshot.ui.settings.recorder.TextSettings;

import javax.inject.Inject;

/**
 * A {@link PreferenceFragment} used when configuring the text overlay.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class TextOverlaySettingsFragment extends PreferenceFragment implements
        TextOverlaySettingsView {

    @Inject
    TextSettings textSettings;

    private TextOverlaySettingsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TextOverlaySettingsPresenter(this, AnalyticsFactory.create(getActivity()));
        // Both injections happen before the preferences are bound, so the injected
        // SharedPreferences and textSettings are set before any listener or update can use them.
        AppComponent appComponent = AppComponentFactory.create(getActivity());
        appComponent.inject(this);
        appComponent.inject(presenter);
        presenter.addPreferences(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the full saved text setup to the preview once the activity exists, so
        // getTextView can reach it.
        presenter.refreshText();
    }

    @Override
    public void updateText() {
        TextView textView = getTextView();
        if (textView != null) {
            textSettings.apply(textView);
            notifyTextViewChanged();
        }
    }

    @Override
    public void updateTextColor(@ColorInt int color) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setTextColor(color);
            notifyTextViewChanged();
        }
    }

    @Override
    public void updateTextBgColor(@ColorInt int color) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setBackgroundColor(color);
            notifyTextViewChanged();
        }
    }

    @Override
    public void updateTextSize(@Dimension(unit = Dimension.SP) int size) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setTextSize(Dimension.SP, size);
            notifyTextViewChanged();
        }
    }

    @Override
    public void updateTypeface(boolean bold, boolean italic) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setTypeface(null, typefaceStyle(bold, italic));
            notifyTextViewChanged();
        }
    }

    /**
     * Combines the two flags into one Typeface style; for example bold true and italic false gives
     * BOLD, and both false gives NORMAL.
     */
    private int typefaceStyle(boolean bold, boolean italic) {
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        } else if (bold) {
            return Typeface.BOLD;
        } else {
            return (italic) ? Typeface.ITALIC : Typeface.NORMAL;
        }
    }

    @Override
    public void updateText(@NonNull String text) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(text);
            notifyTextViewChanged();
        }
    }

    @Override
    public Preference findPreference(@StringRes int key) {
        return findPreference(getString(key));
    }

    private TextView getTextView() {
        // The cast requires the host to be a TextOverlaySettingsActivity; isDestroyed needs API
        // 17, which matches the class's target API annotation.
        TextOverlaySettingsActivity activity = (TextOverlaySettingsActivity) getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity.getTextView();
        }
        return null;
    }

    private void notifyTextViewChanged() {
        // Same lifecycle guard as getTextView, so the activity is only notified while it is alive.
        TextOverlaySettingsActivity activity = (TextOverlaySettingsActivity) getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.onTextViewChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        this.presenter.release();
        super.onDestroy();
    }
}
