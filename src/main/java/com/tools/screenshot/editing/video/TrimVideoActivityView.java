/*
 * Methods the trim presenter calls to hand a loaded video and pin indices to the screen or to
 * report an error.
 */
package com.tools.screenshot.editing.video;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Video;

public interface TrimVideoActivityView {
    void setupView(@NonNull Video video, int startIndex, int stopIndex);

    void showVideoNotFoundMessage();

    void showStartCantBeLessThanStop();
}
