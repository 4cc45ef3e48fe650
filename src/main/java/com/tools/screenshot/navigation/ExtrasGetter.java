package com.tools.screenshot.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import bolts.Task;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import ab.utils.ArrayUtils;
import ab.utils.StringUtils;

import java.io.File;

import timber.log.Timber;

/**
 * Reads navigation arguments back out of intents built by IntentFactory; every getter tolerates a
 * null intent and returns null.
 */
public final class ExtrasGetter {
    private final DomainModel domainModel;

    ExtrasGetter(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    /**
     * Returns null, after logging, when the intent or its data uri is missing; otherwise loads the
     * video off the main thread.
     */
    public @Nullable Task<Video> getVideoForAddingMusic(Context context, Intent intent) {
        Task<Video> videoTask = null;
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            Timber.e("uri is null for context=%s intent=%s", context, intent);
        } else {
            // The application context is captured so the background task does not hold the
            // caller's activity.
            Context applicationContext = context.getApplicationContext();
            videoTask = Task.callInBackground(() ->
                    domainModel.getVideo(applicationContext, uri));
        }
        return videoTask;
    }

    public @Nullable Task<File> getMergeableImage(Intent intent) {
        Task<File> imageTask = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                imageTask = Task.callInBackground(() -> domainModel.getImage(uri));
            }
        }
        return imageTask;
    }

    public @Nullable File getMergedImage(Intent intent) {
        File mergeFile = null;
        if (intent != null) {
            // This key is a raw literal, not one of the Extras constants, so the sender must use
            // the same string.
            final String merged = intent.getStringExtra("EXTRA_IMAGES_ADDED");
            if (!StringUtils.isEmpty(merged)) {
                mergeFile = new File(merged);
            }
        }

        return mergeFile;
    }

    /**
     * Returns null for a missing or empty array; IntentFactory puts the files as a File[]
     * (Serializable) under ITEMS.
     */
    public @Nullable File[] getMergeableImages(Intent intent) {
        File[] images = null;
        if (intent != null) {
            File[] list = (File[]) intent.getSerializableExtra(Extras.ITEMS);
            if (!ArrayUtils.isEmpty(list)) {
                images = list;
            }
        }

        return images;
    }

    public @Nullable File getImage(@Nullable Intent intent) {
        final String imagePath = intent == null ? null : intent.getStringExtra(Extras.IMAGE);
        return TextUtils.isEmpty(imagePath) ? null : new File(imagePath);
    }

    /**
     * Defaults to opening the triggers screen without starting the recorder when the extras are
     * absent; null only when the intent itself is null.
     */
    public @Nullable Pair<Integer, Boolean> getHomeArgs(@Nullable Intent intent) {
        Pair<Integer, Boolean> result = null;
        if (intent != null) {
            int openWith = intent.getIntExtra(Extras.OPEN_WITH, R.id.triggers);
            boolean startRecorder = intent.getBooleanExtra(Extras.START_SERVICE, false);
            result = new Pair<>(openWith, startRecorder);
        }

        return result;
    }
}
