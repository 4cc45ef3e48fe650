/*
 * Stand-in for Google's CameraView (not served here): no camera is opened. While started, the view
 * shows a plain preview colour (dark grey for the back camera, a lighter grey for the front one);
 * while stopped it shows black.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import timber.log.Timber;

public class CameraView extends View {

    /** 0 back, 1 front, as Camera.CameraInfo numbers them. */
    private int facing;
    private boolean started;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void start() {
        started = true;
        showPreview();
        Timber.d("camera preview started, facing=%d", facing);
    }

    public void stop() {
        started = false;
        showPreview();
        Timber.d("camera preview stopped");
    }

    public void setFacing(int facing) {
        this.facing = facing;
        showPreview();
    }

    private void showPreview() {
        setBackgroundColor(!started ? Color.BLACK : facing == 1 ? Color.GRAY : Color.DKGRAY);
    }
}
