/*
 * Wraps the app's video operations for callers. Append and trim come back as Callables that the
 * caller runs, so the work happens off the calling thread. Each of them writes a new file and
 * registers it through the domain model, or returns null on failure. Lookup, delete and rename
 * start at once as bolts background tasks. Trim tries muxerEditor first and falls back to
 * mp4ParserEditor, which is why both VideoEditor instances are held. Share and play only build
 * intents and start them on the given context.
 */
package com.tools.screenshot.helpers.video;

import ab.mp4.parser.video.editor.AppendOperationInput;
import ab.mp4.parser.video.editor.TrimOperationInput;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.doodle.common.utils.VersionUtils;

import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.player.VideoPlayerIntentFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.utils.IntentUtils;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class VideoActionHandler {

    private final DomainModel domainModel;
    private final FileGenerator fileGenerator;
    /**
     * muxerEditor is only tried for trimming on Jelly Bean MR2 (API 18) or later. mp4ParserEditor
     * does every append and any trim the first editor skipped or failed.
     */
    private final VideoEditor mp4ParserEditor;
    private final VideoEditor muxerEditor;
    private final VideoPlayerIntentFactory playerIntentFactory;

    public VideoActionHandler(DomainModel domainModel, VideoEditor videoEditorMp4Parser,
                              VideoEditor videoEditorMediaMuxer, FileGenerator fileGenerator,
                              VideoPlayerIntentFactory playerIntentFactory) {
        this.domainModel = domainModel;
        this.mp4ParserEditor = videoEditorMp4Parser;
        this.muxerEditor = videoEditorMediaMuxer;
        this.fileGenerator = fileGenerator;
        this.playerIntentFactory = playerIntentFactory;
    }

    public Callable<Video> appendCallable(Context context, final Collection<String> videoPaths) {
        // Only the application context is captured, so a Callable that runs later does not keep
        // the passed context, possibly an Activity, alive.
        final Context appContext = context.getApplicationContext();
        return () -> {
            // The output path is generated inside call(), so each run of the Callable gets a fresh
            // file rather than one fixed when the Callable was built.
            final String outputPath = fileGenerator.generateVideoFile().getAbsolutePath();
            final AppendOperationInput videoAppendOperationInput = new AppendOperationInput(videoPaths, outputPath);
            final boolean success = mp4ParserEditor.append(videoAppendOperationInput);
            if (success) {
                return domainModel.createVideo(appContext, outputPath);
            }
            // A null result is the failure signal; callers must check for it instead of expecting
            // an exception.
            return null;
        };
    }

    public Callable<Video> trimCallable(final Context context, final Video video,
                                        final long startSecs, final long stopSecs) {
        final Context appContext = context.getApplicationContext();
        return () -> {
            final File file = video.getFile();
            // Trimmed output goes in the source video's own directory under a new name, while
            // append uses the location chosen by fileGenerator.generateVideoFile().
            final String outputPath = new File(file.getParentFile(), fileGenerator.newVideoName())
                    .getAbsolutePath();
            final String inputPath = video.getFile().getAbsolutePath();
            final TrimOperationInput trimInput = new TrimOperationInput(inputPath,
                    startSecs, stopSecs, outputPath);

            // Media Muxer API is available on jelly bean MR2 and later
            boolean success = false;

            // success stays false when this branch is skipped, which is what lets the mp4parser
            // block below run. On API 17 only mp4parser is tried. On API 21 a muxer failure
            // retries the same input and output path with mp4parser.
            if (VersionUtils.isJellyBeanMr2OrAbove()) {
                success = muxerEditor.trim(trimInput);
                if (success) {
                    Timber.d("media muxer trimmed successfully for input=%s", trimInput);
                } else {
                    Timber.e("media muxer trimming failed for input=%s", trimInput);
                }
            } else {
                Timber.d("It's not jelly bean mr2 or above, trimming video with mp4 parser library");
            }

            if (!success) {
                success = mp4ParserEditor.trim(trimInput);
                if (success) {
                    Timber.d("mp4 parser trimmed input=%s", trimInput);
                } else {
                    Timber.e("mp4 parser trimming failed for input=%s", trimInput);
                }
            }

            // A video record is created only when one of the two editors succeeded.
            if (success) {
                return domainModel.createVideo(appContext, outputPath);
            }

            return null;
        };
    }

    public void share(Context context, final Video video) {
        // A null context or video is logged and ignored, and nothing is started.
        if (context == null || video == null) {
            Timber.e("context or video is null");
            return;
        }
        final Uri uri = Uri.fromFile(video.getFile());
        final Intent shareVideoIntent = IntentUtils
                .getShareVideoIntent(context, uri, null);
        IntentUtils.start(context, shareVideoIntent);
    }

    public void play(Context context, Video video) {
        // The player intent is started directly on the context, not through IntentUtils.start as
        // share does.
        Intent intent = playerIntentFactory.play(context, video);
        context.startActivity(intent);
    }

    public Task<Video> getVideo(Context context, Uri videoUri) {
        final Context appContext = context.getApplicationContext();
        // The lookup runs on the bolts background executor and the result arrives through the
        // returned Task.
        return Task.callInBackground(() -> domainModel.getVideo(appContext, videoUri));
    }

    public void deleteAsync(final Uri videoUri) {
        // Fire-and-forget: the Task is discarded, so callers never see completion or errors from
        // the delete.
        Task.callInBackground(() -> domainModel.deleteVideo(videoUri));
    }

    public void deleteAsync(final Video video) {
        Task.callInBackground(() -> domainModel.delete(video));
    }

    public Task<Void> renameAsync(Video original, Video result) {
        // The Task<Void> completes with null on success; an exception from move makes the returned
        // Task faulted.
        return Task.callInBackground(() -> {
            domainModel.move(original, result);
            return null;
        });
    }
}
