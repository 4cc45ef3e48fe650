/*
 * A preference whose row holds a seek bar for the delay before a screenshot, stored as float
 * seconds under KEY. Progress and seconds convert linearly, with each progress step worth a tenth
 * of a second. getView wires the seek bar and the summary text. User drags write the new value
 * straight to shared preferences and refresh that text. getDelayInMillis turns the stored seconds
 * into milliseconds for callers.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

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

public class ScreenshotDelaySetting extends Preference implements SeekBar.OnSeekBarChangeListener {
    public static final String KEY = "delay_before_screenshot";
    public static final float DEFAULT_VALUE = 0.5f;
    private static final float MIN_VALUE = 0.0f;
    private static final float MAX_VALUE = 10.0f;

    /**
     * Assigned only in getView. updateSummary dereferences it, so refreshSummary and
     * onProgressChanged rely on getView having run first.
     */
    private TextView summaryView;

    public ScreenshotDelaySetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpPreference();
    }

    public ScreenshotDelaySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference();
    }

    public ScreenshotDelaySetting(Context context) {
        super(context);
        setUpPreference();
    }

    /**
     * Each time the row is built, the icon, title, seek bar position and summary are rebound. The
     * row's layout must contain these ids.
     */
    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(
                DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_timer_black_24dp));
        ((TextView) view.findViewById(R.id.title)).setText(getTitle());
        setupSeekBar((SeekBar) view.findViewById(R.id.seekbar));

        summaryView = (TextView) view.findViewById(R.id.summary_screenshot_delay);
        refreshSummary();

        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
        // Only user drags are saved. The setProgress call in setupSeekBar reports fromUser as
        // false, so it does not write the value back.
        if (fromUser) {
            float seconds = progressToSeconds(seekBar.getProgress());
            getSharedPreferences().edit().putFloat(KEY, seconds).apply();
            updateSummary(seconds);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    private void refreshSummary() {
        updateSummary(getSharedPreferences().getFloat(KEY, DEFAULT_VALUE));
    }

    private void updateSummary(float seconds) {
        summaryView.setText(getContext().getString(R.string.wait_secs_before_screenshot, seconds));
    }

    private void setupSeekBar(SeekBar seekBar) {
        seekBar.setProgress(getProgressFromPrefs());
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void setUpPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }

    private float progressToSeconds(int progress) {
        // Example: progress 5 gives 0 + 0.05 × 10 = 0.5 seconds.
        return MIN_VALUE + (progress / 100f) * MAX_VALUE;
    }

    private int getProgressFromPrefs() {
        final float secs = getSharedPreferences().getFloat(KEY, DEFAULT_VALUE);
        // The inverse of progressToSeconds. For example, the 0.5-second default gives round(0.05 ×
        // 100) = 5.
        return Math.round(((secs - MIN_VALUE) / MAX_VALUE) * 100f);
    }

    public static long getDelayInMillis(SharedPreferences sharedPreferences) {
        final float secs = sharedPreferences.getFloat(KEY, DEFAULT_VALUE);
        // Example: 0.5 seconds gives 500 ms. Rounding absorbs float error, so 0.3f × 1000 =
        // 300.00001 becomes 300.
        return Math.round(secs * 1000);
    }
}
