/*
 * Provides a slider setting for the recording stop timer, stored as whole minutes from 1 to 60
 * under KEY. getView builds the row through the superclass, fills icon and title, positions the
 * seek bar from the saved minutes and registers itself as the bar's listener. User drags convert
 * progress back to minutes, write them straight to shared preferences and update the summary text.
 * getDelaySecs is the read side for other code and converts the stored minutes to seconds.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import java.util.concurrent.TimeUnit;

/**
 * Preference for user's 'stop by timer' settings,
 * implements {@link Preference}'s layout with {@link SeekBar}
 * and handles seekbar's change event.
 */
public class StopTimerPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    public static final String KEY = "stop_by_timer_value_mins";

    public static final int DEFAULT_VALUE = 5;

    /**
     * Assigned in getView and used by setSummaryText, so summary updates only work once the row
     * view has been built.
     */
    private TextView summaryView;

    public static long getDelaySecs(SharedPreferences preferences) {
        int delayMins = preferences.getInt(KEY, DEFAULT_VALUE);
        // Example: the default of 5 minutes gives 300 seconds.
        return TimeUnit.SECONDS.convert(delayMins, TimeUnit.MINUTES);
    }

    public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public StopTimerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public StopTimerPreference(Context context) {
        super(context);
        initPreference();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {

        View rootView = super.getView(convertView, parent);

        ImageView iconView = (ImageView) rootView.findViewById(R.id.icon);
        final Drawable iconDrawable = DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_timer_black_24dp);
        iconView.setImageDrawable(iconDrawable);

        TextView titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(getTitle());

        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        setUpSeekBar(seekBar);

        // Must be assigned before refreshSummary, which writes into this view.
        summaryView = (TextView) rootView.findViewById(R.id.summary_screenshot_delay);
        refreshSummary();

        return rootView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Skips progress changes made by code, such as setProgress in setUpSeekBar, so only real
        // user drags are saved.
        if (fromUser) {
            int mins = progressToMinutes(seekBar.getProgress());

            final SharedPreferences sharedPreferences = getSharedPreferences();
            sharedPreferences.edit().putInt(KEY, mins).apply();

            setSummaryText(mins);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void refreshSummary() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        int savedDelay = sharedPreferences.getInt(KEY, DEFAULT_VALUE);
        setSummaryText(savedDelay);
    }

    private void setSummaryText(int minutes) {
        String summary = String.format(Locale.getDefault(), "%d %s", minutes, getContext().getString(R.string.minutes_str));
        summaryView.setText(summary);
    }

    private void setUpSeekBar(SeekBar seekBar) {
        seekBar.setProgress(minutesToProgress());
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void initPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }

    private int progressToMinutes(int progress) {

        final float maxProgress = 100f;
        final float maxMins = 60f;

        // Maps progress 0 to 100 linearly onto 1 to 60 minutes: 0 gives 1, 100 gives 60, and 7
        // gives 1 + 0.07 * 59 = 5.13, rounded to 5.
        float floatValue = 1 + progress / maxProgress * (maxMins - 1);

        return Math.round(floatValue);
    }

    private int minutesToProgress() {

        int savedDelay = getSharedPreferences().getInt(KEY, DEFAULT_VALUE);

        // Inverse of progressToMinutes: the default 5 minutes gives 4 / 59 * 100 = 6.78, rounded
        // to progress 7, which maps back to 5 minutes.
        float result = (savedDelay - 1) / 59f * 100;

        return Math.round(result);
    }
}
