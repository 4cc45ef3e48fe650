/*
 * Offers an overlay with red, green and blue sliders for choosing a stroke color. The starting
 * color is split into channels, and after async inflation the sliders and a preview swatch are
 * wired up. A slider moved by the user updates one channel and repaints the preview. Select
 * reports the combined opaque color to the Listener, and cancel reports cancellation.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.AsyncLayoutInflater;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.triggers.AbstractOverlayManager;

public class ColorPickerOverlay extends AbstractOverlayManager implements SeekBar.OnSeekBarChangeListener {

    private final Listener listener;
    private View colorPreview;
    private int width, height;
    /**
     * Current channel values, each 0 to 255 when taken from the starting color; select and the
     * preview both combine them.
     */
    private int red, blue, green;

    public ColorPickerOverlay(Service service,
                              WindowViewManager windowViewManager,
                              MiscNotificationFactory miscNotificationFactory,
                              @ColorInt int color,
                              @NonNull Listener listener
    ) {
        super(service, windowViewManager, miscNotificationFactory);

        // Alpha is dropped here: a starting color of 0x80FF0000 gives red 255, green 0 and blue 0,
        // and select later returns 0xFFFF0000.
        this.red = Color.red(color);
        this.green = Color.green(color);
        this.blue = Color.blue(color);
        this.listener = listener;

        setMoveable(false);
    }

    // -- seekbar listeners

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignoring programmatic changes stops the setProgress calls in createView from feeding
        // values back into the channels.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_red:
                    red = progress;
                    break;
                case R.id.sb_green:
                    green = progress;
                    break;
                case R.id.sb_blue:
                    blue = progress;
                    break;
            }

            // A seekbar with an unrecognized id still reaches here and just repaints the unchanged
            // color.
            updateColorPreview();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SuppressLint("InflateParams")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener listener) {
        DisplayMetrics metrics = windowViewManager.getRealMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // Inside this callback, listener is the method's inflate-finished parameter while
        // this.listener is the color Listener; mixing them up would send calls to the wrong
        // target.
        asyncLayoutInflater.inflate(R.layout.view_overlay_color_picker, null, (view, resid, parent) -> {
            colorPreview = view.findViewById(R.id.color);
            // The preview is bound and painted before the sliders are wired, because
            // updateColorPreview needs colorPreview to be set.
            updateColorPreview();

            SeekBar seekBar = view.findViewById(R.id.sb_red);
            seekBar.setOnSeekBarChangeListener(this);
            // This triggers onProgressChanged with fromUser false, so only the slider position
            // moves.
            seekBar.setProgress(this.red);

            seekBar = view.findViewById(R.id.sb_green);
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setProgress(this.green);

            seekBar = view.findViewById(R.id.sb_blue);
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setProgress(this.blue);

            view.findViewById(R.id.select).setOnClickListener((v) ->
                    this.listener.onColorSelected(Color.rgb(red, green, blue)));

            view.findViewById(R.id.cancel).setOnClickListener((v) ->
                    this.listener.onCancelled());

            // The base class is told the view is ready only after every slider and button is
            // wired.
            listener.onInflateFinished(view, resid, parent);
        });
    }

    @Override
    protected int getWidth() {
        return width;
    }

    @Override
    protected int getHeight() {
        return height;
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "";
    }

    /**
     * Color.rgb always yields full opacity. colorPreview is set only inside the inflate callback,
     * so this must not run earlier.
     */
    private void updateColorPreview() {
        colorPreview.setBackgroundColor(Color.rgb(red, green, blue));
    }

    public interface Listener {
        void onColorSelected(@ColorInt int color);

        void onCancelled();
    }
}
