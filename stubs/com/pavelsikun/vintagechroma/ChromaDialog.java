/*
 * Replacement for VintageChroma's ChromaDialog (not served here): a dialog, built in code, that
 * picks an RGB colour with one seek bar per channel over a preview of the colour. OK hands the
 * colour to the listener; cancel does nothing.
 */
package com.pavelsikun.vintagechroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pavelsikun.vintagechroma.colormode.ColorMode;

import java.util.Locale;

public class ChromaDialog extends DialogFragment {

    private static final String ARG_COLOR = "initial_color";
    private static final String[] CHANNELS = {"R", "G", "B"};

    private OnColorSelectedListener listener;

    public static class Builder {
        private int initialColor = Color.GRAY;
        private OnColorSelectedListener listener;

        /** Only RGB exists. */
        public Builder colorMode(ColorMode colorMode) {
            // The mode is ignored and the dialog always edits red, green and blue, unlike
            // VintageChroma, whose ColorMode also offers ARGB, HSV, HSL and CMYK layouts.
            return this;
        }

        /** Only decimal exists. */
        public Builder indicatorMode(IndicatorMode indicatorMode) {
            // The argument is ignored and channel values always show as decimal numbers, unlike
            // VintageChroma, whose IndicatorMode can also show them as hexadecimal.
            return this;
        }

        public Builder initialColor(int initialColor) {
            this.initialColor = initialColor;
            return this;
        }

        public Builder onColorSelected(OnColorSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            ChromaDialog dialog = new ChromaDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_COLOR, initialColor);
            dialog.setArguments(args);
            dialog.listener = listener;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        int color = getArguments().getInt(ARG_COLOR);
        int[] values = {Color.red(color), Color.green(color), Color.blue(color)};
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        View preview = new View(context);
        preview.setBackgroundColor(Color.rgb(values[0], values[1], values[2]));
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * padding));
        for (int i = 0; i < CHANNELS.length; i++) {
            final int channel = i;
            TextView label = new TextView(context);
            label.setText(String.format(Locale.US, "%s: %d", CHANNELS[i], values[i]));
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(255);
            seekBar.setProgress(values[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    values[channel] = progress;
                    label.setText(String.format(Locale.US, "%s: %d", CHANNELS[channel], progress));
                    preview.setBackgroundColor(Color.rgb(values[0], values[1], values[2]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            layout.addView(label);
            layout.addView(seekBar);
        }
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onColorSelected(Color.rgb(values[0], values[1], values[2]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
