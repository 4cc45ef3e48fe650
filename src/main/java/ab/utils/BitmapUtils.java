package ab.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Simple utilities for dealing with bitmaps.
 */
public final class BitmapUtils
{


    /**
     * Saver class that allows us to fine tune the compression and format
     */
    public static class BitmapSaver {

        private final Bitmap bitmap;

        @Nullable
        private Bitmap.CompressFormat format;

        /**
         * Quality is not settable, so 100 is always used; values at or below zero would also
         * become 100.
         */
        private int quality = 100;


        /**
         * Main constructor
         *
         * @param bitmap the bitmap to save
         */
        BitmapSaver(Bitmap bitmap) {

            // Checked early so a missing bitmap fails on creation, not when saving.
            if (bitmap == null)
                throw new NullPointerException("Must provide a bitmap");

            this.bitmap = bitmap;
        }

        /**
         * Sets the compression to use when saving the bitmap.
         */
        public BitmapSaver with(Bitmap.CompressFormat format) {

            // Save for later usage
            this.format = format;

            return this;
        }

        public boolean in(File file) {

            if (file == null)
                throw new IllegalArgumentException("Must provide a file");

            // JPEG is used when no format was chosen.
            if (this.format == null)
                this.format = Bitmap.CompressFormat.JPEG;

            if (this.quality <= 0)
                this.quality = 100;

            boolean bOutput = false;

            FileOutputStream stream = null;
            try {

                // If the file cannot be opened the error is logged and false returned instead of
                // thrown.
                stream = new FileOutputStream(file);

            } catch (FileNotFoundException e) {
                Timber.e(e);
            }

            if (stream != null)
            {
                try {

                    // True only when compress itself reports success.
                    bOutput = this.bitmap.compress(this.format, quality, stream);

                } finally {

                    try {

                        stream.close();

                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }
            }

            return bOutput;
        }

    }

    /**
     * Gets a scaled bitmap decoded from the given file
     */
    public static Bitmap getScaledBitmapOrThrow(File file, int reqWidth, int reqHeight)
        throws IOException {

        Bitmap output;

        try (InputStream stream = new FileInputStream(file)) {

            output = getScaledBitmapOrThrow(stream, reqWidth, reqHeight);

        }

        return output;
    }

    /**
     * Gets a scaled bitmap; under the covers two passes are needed, so a stream without
     * mark/reset support is buffered first
     */
    public static Bitmap getScaledBitmapOrThrow(InputStream stream, int reqWidth, int reqHeight)
        throws IOException
    {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        if (!stream.markSupported())
            stream = new BufferedInputStream(stream);
        stream.mark(Integer.MAX_VALUE);

        // This first pass reads only dimensions and consumes the stream; the second decode reads
        // from where it stopped, so the stream must be back at its start.
        BitmapFactory.decodeStream(stream, null, options);
        stream.reset();

        // Update the options to do a scaled decode
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
        // Must be reset or the second pass would also return no bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * The centred square of the bitmap, as wide as its shorter side.
     */
    public static Bitmap createSquareBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * Allows us to build a custom compressor to save out the bitmap to the appropriate parameters
     */
    public static BitmapSaver save(Bitmap bitmap) {

        return new BitmapSaver(bitmap);
    }

    /**
     * Helper that determines a close estimate of what the real sample size should be when creating
     * a scaled bitmap
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;

        int sampleSize = 1;

        // Images already within both bounds keep sample size 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth  = width / 2;

            // Doubles while both halved sides still meet the request, so the result is a power of
            // two and each side stays at least the requested size. For example, 4000x3000 to
            // 500x500 gives 4.
            while ((halfHeight / sampleSize) >= reqHeight
                && (halfWidth / sampleSize) >= reqWidth) {

                sampleSize *= 2;
            }

        }

        return sampleSize;
    }

    private BitmapUtils() {}
}
