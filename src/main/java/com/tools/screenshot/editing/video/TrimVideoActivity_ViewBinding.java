/*
 * Looks up the trim screen's six views by id and stores them in its package-private fields, then
 * clears them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must be set first; a missing id or a wrong view type fails at bind time.
 */
package com.tools.screenshot.editing.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.tools.screenshot.R;

public class TrimVideoActivity_ViewBinding implements Unbinder {
  private TrimVideoActivity target;

  @UiThread
  public TrimVideoActivity_ViewBinding(TrimVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrimVideoActivity_ViewBinding(TrimVideoActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", DurationVideoView.class);
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.range_bar, "field 'rangeBar'", RangeBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.cut_from, "field 'from'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.cut_duration, "field 'duration'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.cut_to, "field 'to'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrimVideoActivity target = this.target;
    // A second unbind throws instead of doing nothing, since the target reference is dropped on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running later on the activity must
    // not use them.
    target.videoView = null;
    target.rangeBar = null;
    target.progressBar = null;
    target.from = null;
    target.duration = null;
    target.to = null;
  }
}
