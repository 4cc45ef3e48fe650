/*
 * Callbacks the presenter uses to report rename progress and the video save location to the
 * screen.
 */
package com.tools.screenshot.viewer.video;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Video;

interface VideosView {

    void onRenamingStarted(@NonNull Video video);

    void onRenameCompleted(@NonNull Video from, @NonNull Video to, boolean result);

    void setSaveLocation(@NonNull String saveLocation);

}
