/*
 * A seek-bar preference holding the countdown length in seconds, stored as an int under KEY.
 * getView fills in the icon and title, sets the bar from the stored value, registers itself as the
 * bar's listener and then shows the stored seconds in the summary view. Dragging the bar maps its
 * progress back to seconds, saves the value and updates the summary. The summary view assigned in
 * getView must therefore exist before any user change arrives.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

import java.util.Locale;

/**
 * The {@link Preference} used to display options for a view display countdown before a video
 * recording
 */
public class CountdownPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    public static final String  KEY                          = "pref_countdown_secs";

    public static final int     DEFAULT_VALUE                = 3;

    /**
     * Reads the same key and default that the preference writes, for callers that only need the
     * value.
     */
    public static int getCountdownSecs(SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(KEY, DEFAULT_VALUE);
    }

    private TextView summaryView;

    public CountdownPreference(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initDefaults();
    }

    public CountdownPreference(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        initDefaults();
    }

    public CountdownPreference(Context context) {

        super(context);

        initDefaults();
    }

    @Override public View getView(View convertView, ViewGroup parent) {

        final View view = super.getView(convertView, parent);

        final ImageView imageView = view.findViewById(R.id.icon);

        imageView.setImageDrawable(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_timer_value_white_24dp));

        final TextView titleView = view.findViewById(R.id.title);

        titleView.setText(getTitle());

        final SeekBar seekBar = view.findViewById(R.id.seekbar);

        bindSeekBar(seekBar);

        // Looked up again on each getView, and it must be assigned before refreshSummary, which
        // writes into it.
        summaryView = view.findViewById(R.id.summary_screenshot_delay);

        refreshSummary();

        return view;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are saved, so programmatic setProgress calls are never written back to
        // the preferences.
        if (fromUser) {
            final int seconds = progressToSeconds(seekBar.getProgress());

            getSharedPreferences()
                .edit()
                .putInt(KEY, seconds)
                .apply();

            showSeconds(seconds);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override public void onStopTrackingTouch(SeekBar seekBar) {}

    //region helper methods


    private void initDefaults() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }

    private void refreshSummary() {
        final int seconds = getSharedPreferences().getInt(KEY, DEFAULT_VALUE);

        showSeconds(seconds);
    }

    private void showSeconds(int seconds) {
        summaryView.setText(String.format(Locale.getDefault(), "%d %s", seconds, getContext().getString(R.string.seconds)));
    }

    /**
     * Maps progress 0–100 onto 1–60 seconds: 0 gives 1, 50 gives round(30.5) = 31, and 100 gives
     * 60.
     */
    private int progressToSeconds(int progress) {
        return Math.round(1 + ((progress / 100.0F) * 59));
    }

    /**
     * Inverse of progressToSeconds: the default of 3 seconds gives round(2/59*100) = 3, and
     * progress 3 maps back to round(2.77) = 3.
     */
    private int secondsToProgress() {
        final int seconds  = getSharedPreferences().getInt(KEY, DEFAULT_VALUE);
        return Math.round(((seconds - 1.0F) / 59) * 100);
    }


    private void bindSeekBar(SeekBar seekBar) {
        // The progress is set before the listener is attached.
        seekBar.setProgress(secondsToProgress());
        seekBar.setOnSeekBarChangeListener(this);
    }

    //endregion
}
