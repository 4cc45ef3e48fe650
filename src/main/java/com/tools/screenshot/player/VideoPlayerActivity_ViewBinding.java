/*
 * Binds the player activity's video view and clears it again, following the ButterKnife Unbinder
 * contract. The constructor looks up the view with id video_player and stores it in the activity's
 * easyVideoPlayer field as a SafeEasyVideoPlayer. unbind nulls that field and the held activity
 * reference. A second unbind call throws.
 */
package com.tools.screenshot.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
        this.target = target;

        target.easyVideoPlayer = Utils.findRequiredViewAsType(source,
                R.id.video_player, "field 'easyVideoPlayer'", SafeEasyVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        // Clearing target right after the check is what makes any later unbind call fail with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyVideoPlayer = null;
    }
}
