/*
 * Connects the view fields of VideoItem.VideoItemViewHolder to the views with matching ids under a
 * source view, and clears them again in unbind. VideoItemViewHolder's constructor triggers this
 * through ButterKnife.bind.
 */
package com.tools.screenshot.viewer.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class VideoItem$VideoItemViewHolder_ViewBinding implements Unbinder {
    private VideoItem.VideoItemViewHolder target;

    @UiThread
    public VideoItem$VideoItemViewHolder_ViewBinding(VideoItem.VideoItemViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so it fails at bind time if the layout lacks the id
        // or holds another view type.
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
        target.videoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'videoDuration'", TextView.class);
        target.videoSize = Utils.findRequiredViewAsType(source, R.id.video_size, "field 'videoSize'", TextView.class);
        target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoItem.VideoItemViewHolder target = this.target;
        // unbind may run only once for each binding. A second call finds the target already null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binding itself keeps no
        // reference to the holder.
        this.target = null;

        target.videoTime = null;
        target.videoDuration = null;
        target.videoSize = null;
        target.videoFrame = null;
        target.progressBar = null;
    }
}
