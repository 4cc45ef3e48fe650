/*
 * Wraps a `MediaMetadataRetriever` so that reading video size, duration or frames never throws to
 * the caller. The nested `Factory` creates a wrapper only after `setDataSource` succeeds. On
 * failure it releases the native retriever and returns null. The metadata getters return 0 and the
 * frame getters null when extraction fails, and the caller must call `release` when done.
 */
package com.tools.screenshot.utils;

import ab.utils.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import timber.log.Timber;

/**
 * Wraps MediaMetadataRetriever and swallows the exceptions thrown by setDataSource and extraction.
 */
public class SafeMediaMetadataRetriever {

    /**
     * Always the non-null retriever whose data source was already set by `Factory`.
     */
    private final MediaMetadataRetriever retriever;

    private SafeMediaMetadataRetriever(MediaMetadataRetriever retriever) {
        this.retriever = retriever;
    }

    public int getWidth() {
        return extractIntMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getHeight() {
        return extractIntMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /**
     * In milliseconds, as reported by `METADATA_KEY_DURATION`, or 0 if unavailable.
     */
    public int getDuration() {
        return extractIntMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    @Nullable
    public Bitmap getFrame() {
        // With no time, the retriever picks its own representative frame.
        return retriever != null ? getFrameAtMillis(null) : null;
    }

    @Nullable
    public Bitmap getFrameAtTime(long timeMillis) {
        return retriever != null ? getFrameAtMillis(timeMillis) : null;
    }

    @SneakyThrows
    public void release() {
        retriever.release();
    }

    @Nullable
    private Bitmap getFrameAtMillis(@Nullable Long time) {
        // Converts milliseconds to the microseconds `getFrameAtTime` expects: 1500 ms becomes
        // 1,500,000 µs.
        return fetchFrame(time != null ? TimeUnit.MILLISECONDS.toMicros(time) : null);
    }

    @Nullable
    private Bitmap fetchFrame(@Nullable Long timeMicros) {
        Bitmap bitmap = null;
        if (timeMicros == null) {
            try {
                bitmap = retriever.getFrameAtTime();
            } catch (Exception ignored) { }
        } else {
            try {
                // `OPTION_CLOSEST_SYNC` returns the key frame nearest the time rather than the
                // exact frame, which is faster to decode.
                bitmap = retriever.getFrameAtTime(timeMicros, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (Exception ignored) { }
        }
        return bitmap;
    }

    private int extractIntMetadata(int key) {
        String s = null;
        try {
            s = retriever.extractMetadata(key);
        } catch (NullPointerException | IllegalStateException e) {
            Timber.d(e);
        } catch (Exception e) {
            Timber.e(e);
        }
        Integer i = 0;
        if (!StringUtils.isEmpty(s)) {
            // Non-numeric metadata also yields 0, because the parser returns the default on a
            // format error.
            i = ParseUtils.parseInt(s, i);
        }
        return i;
    }

    public static class Factory {

        /**
         * Used only by the `Uri` overload, which needs it to resolve content URIs.
         */
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Nullable
        public SafeMediaMetadataRetriever create(File file) {
            return create(file.getAbsolutePath());
        }

        @Nullable
        public SafeMediaMetadataRetriever create(String filePath) {
            SafeMediaMetadataRetriever safeMediaMetadataRetriever = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                safeMediaMetadataRetriever = new SafeMediaMetadataRetriever(retriever);
            } catch (Exception e) {
                Timber.d(e);
                // Releasing on failure frees the native retriever that would otherwise leak, since
                // no wrapper takes ownership of it.
                try { retriever.release(); } catch (Exception ignored) { }
            }
            return safeMediaMetadataRetriever;
        }

        @Nullable
        public SafeMediaMetadataRetriever create(Uri uri) {
            SafeMediaMetadataRetriever safeMediaMetadataRetriever = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                safeMediaMetadataRetriever = new SafeMediaMetadataRetriever(retriever);
            } catch (Exception e) {
                Timber.d(e);
                try { retriever.release(); } catch (Exception ignored) { }
            }
            return safeMediaMetadataRetriever;
        }
    }
}
