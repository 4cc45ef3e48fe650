/*
 * Replacement for the Android Image Cropper's CropImageActivity (not served here): shows the input
 * image with a crop rectangle that the user drags by its edges, corners or middle, and on OK writes
 * the part inside it to the output Uri in the requested format.
 *
 * Contract (for the caller, app.doodle.image.cropper):
 *   start:  new Intent(context, <this class or a subclass>)
 *             .putExtra(EXTRA_SOURCE, inputUri)              // Uri, file: or content:
 *             .putExtra(EXTRA_OUTPUT, outputUri)             // Uri, file: or content:
 *             .putExtra(EXTRA_OUTPUT_FORMAT, format.name())  // Bitmap.CompressFormat name, default JPEG
 *           startActivityForResult(intent, REQUEST_CODE)     // 203
 *   result: RESULT_OK with data.getData() == outputUri once the crop is written;
 *           RESULT_CANCELED with no data when the user cancels or backs out, or the image cannot
 *           be read or written.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import bolts.Task;
import timber.log.Timber;

public class CropImageActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 203;
    public static final String EXTRA_SOURCE = "crop.source";
    public static final String EXTRA_OUTPUT = "crop.output";
    public static final String EXTRA_OUTPUT_FORMAT = "crop.format";

    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every early finish, including a source that cannot be read, leaves this RESULT_CANCELED
        // in place, whereas the library's activity reports failures with result code 204 and the
        // exception in its result.
        setResult(Activity.RESULT_CANCELED);
        cropView = new CropView(this);
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(android.R.string.cancel, v -> finish()), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(android.R.string.ok, v -> crop()), new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);

        Uri source = getIntent().getParcelableExtra(EXTRA_SOURCE);
        Task.callInBackground(() -> {
            try (InputStream in = "file".equals(source.getScheme())
                    ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source)) {
                // The whole image is decoded at full size and its EXIF orientation is not applied,
                // unlike the library, which samples large images down and rotates them by their
                // EXIF orientation.
                return BitmapFactory.decodeStream(in);
            }
        }).continueWith(task -> {
            if (task.getResult() == null) {
                Timber.e(task.getError(), "could not read %s", source);
                finish();
            } else {
                cropView.setBitmap(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private Button button(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void crop() {
        Bitmap cropped = cropView.getCropped();
        if (cropped == null) {
            return;
        }
        Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT);
        String format = getIntent().getStringExtra(EXTRA_OUTPUT_FORMAT);
        Bitmap.CompressFormat compressFormat = format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG;
        Task.callInBackground(() -> {
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(new File(output.getPath())) : getContentResolver().openOutputStream(output)) {
                // Quality stays at 90, the library's default, because this stub reads no extra to
                // change it.
                if (!cropped.compress(compressFormat, 90, out)) {
                    throw new IOException("could not write " + output);
                }
            }
            return null;
        }).continueWith(task -> {
            if (task.isFaulted()) {
                Timber.e(task.getError());
            } else {
                // The output Uri goes back as the Intent's data, whereas the library puts a result
                // object in an extra that CropImage.getActivityResult reads.
                setResult(Activity.RESULT_OK, new Intent().setData(output));
            }
            finish();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shows the bitmap fitted and centred, with the crop rectangle over it and the rest dimmed.
     */
    private static class CropView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF image = new RectF();
        private final RectF crop = new RectF();
        private final float grab;
        private Bitmap bitmap;
        private boolean left, top, right, bottom;
        private float lastX, lastY;

        CropView(Context context) {
            super(context);
            grab = 24 * context.getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.BLACK);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            fit();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            fit();
        }

        private void fit() {
            if (bitmap == null || getWidth() == 0) {
                return;
            }
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            crop.set(image);
            invalidate();
        }

        /** The part of the bitmap inside the crop rectangle, in the bitmap's own pixels. */
        Bitmap getCropped() {
            if (bitmap == null || image.isEmpty()) {
                return null;
            }
            float scale = bitmap.getWidth() / image.width();
            int x = Math.max(0, Math.round((crop.left - image.left) * scale));
            int y = Math.max(0, Math.round((crop.top - image.top) * scale));
            int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(crop.width() * scale)));
            int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(crop.height() * scale)));
            return Bitmap.createBitmap(bitmap, x, y, w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, image, null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            canvas.drawRect(image.left, image.top, image.right, crop.top, paint);
            canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, paint);
            canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, paint);
            canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawRect(crop, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                left = Math.abs(x - crop.left) < grab;
                right = !left && Math.abs(x - crop.right) < grab;
                top = Math.abs(y - crop.top) < grab;
                bottom = !top && Math.abs(y - crop.bottom) < grab;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = x - lastX;
                float dy = y - lastY;
                float min = 2 * grab;
                if (!left && !right && !top && !bottom) {
                    dx = Math.max(image.left - crop.left, Math.min(image.right - crop.right, dx));
                    dy = Math.max(image.top - crop.top, Math.min(image.bottom - crop.bottom, dy));
                    crop.offset(dx, dy);
                }
                if (left) crop.left = Math.max(image.left, Math.min(crop.right - min, crop.left + dx));
                if (right) crop.right = Math.min(image.right, Math.max(crop.left + min, crop.right + dx));
                if (top) crop.top = Math.max(image.top, Math.min(crop.bottom - min, crop.top + dy));
                if (bottom) crop.bottom = Math.min(image.bottom, Math.max(crop.top + min, crop.bottom + dy));
                invalidate();
            }
            lastX = x;
            lastY = y;
            return bitmap != null;
        }
    }
}
