/*
 * Binds a video row holder by letting the base binding fill its fields first, then adding duration
 * and size. Unbinding clears these two fields first and then hands over to the base unbind.
 */
package com.tools.screenshot.editing.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class MergeableVideoItem$MergeableVideoItemViewHolder_ViewBinding extends MergeableItem$MergeableItemViewHolder_ViewBinding {
  private MergeableVideoItem.MergeableVideoItemViewHolder target;

  @UiThread
  public MergeableVideoItem$MergeableVideoItemViewHolder_ViewBinding(MergeableVideoItem.MergeableVideoItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.duration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'duration'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.video_size, "field 'size'", TextView.class);
  }

  @Override
  public void unbind() {
    MergeableVideoItem.MergeableVideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before reaching the base class.
    this.target = null;

    target.duration = null;
    target.size = null;

    // The base unbind runs last and clears the shared fields.
    super.unbind();
  }
}
