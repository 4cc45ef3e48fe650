/*
 * Builds the Intent that opens VideoPlayerActivity for a recording. The Video overload converts
 * the video's file into a file Uri and delegates to the Uri overload. The Uri overload checks its
 * arguments and puts the Uri in the intent's data. Null inputs raise NullPointerException
 * immediately, before any Intent is created.
 */
package com.tools.screenshot.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tools.screenshot.domainmodel.Video;

import javax.inject.Inject;

public class VideoPlayerIntentFactory {

    @Inject
    VideoPlayerIntentFactory() {
    }

    public Intent play(Context context, Video video) {
        if (video == null) {
            throw new NullPointerException("Must provide uri");
        }
        // The context is not checked here; a null context is caught by the Uri overload after the
        // file Uri has been built.
        return play(context, Uri.fromFile(video.getFile()));
    }
    
    public Intent play(Context context, Uri recordingUri) {
        if (context == null) {
            throw new NullPointerException("Must provide context");
        }
        if (recordingUri == null) {
            throw new NullPointerException("Must provide uri");
        }
        return new Intent(context, VideoPlayerActivity.class)
                .setData(recordingUri);
    }
}
