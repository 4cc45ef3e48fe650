/*
 * Replacement for the RarePebble ColorPreference (not served here): a framework dialog preference
 * that persists an int colour. Its dialog, built in code, has one seek bar each for alpha, red,
 * green and blue over a preview of the colour; OK offers the new colour to the change listener and
 * persists it if accepted.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPreference extends DialogPreference {

    private int color = Color.BLACK;
    /** Alpha, red, green and blue while the dialog is open. */
    private final int[] values = new int[4];

    public ColorPreference(Context context) {
        super(context);
    }

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        color = restorePersistedValue ? getPersistedInt(color) : (Integer) defaultValue;
        if (!restorePersistedValue) {
            persistInt(color);
        }
    }

    @Override
    protected View onCreateDialogView() {
        Context context = getContext();
        values[0] = Color.alpha(color);
        values[1] = Color.red(color);
        values[2] = Color.green(color);
        values[3] = Color.blue(color);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        View preview = new View(context);
        preview.setBackgroundColor(color);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * padding));
        for (int i = 0; i < values.length; i++) {
            final int channel = i;
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(255);
            seekBar.setProgress(values[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    values[channel] = progress;
                    preview.setBackgroundColor(Color.argb(values[0], values[1], values[2], values[3]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            layout.addView(seekBar);
        }
        return layout;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        int picked = Color.argb(values[0], values[1], values[2], values[3]);
        if (positiveResult && callChangeListener(picked)) {
            color = picked;
            persistInt(picked);
            notifyChanged();
        }
    }
}
