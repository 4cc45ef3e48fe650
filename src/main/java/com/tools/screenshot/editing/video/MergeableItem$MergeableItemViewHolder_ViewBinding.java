/*
 * Finds the three child views of a MergeableItemViewHolder by id and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package com.tools.screenshot.editing.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class MergeableItem$MergeableItemViewHolder_ViewBinding implements Unbinder {
  private MergeableItem.MergeableItemViewHolder target;

  @UiThread
  public MergeableItem$MergeableItemViewHolder_ViewBinding(MergeableItem.MergeableItemViewHolder target,
      View source) {
    this.target = target;

    // The findRequired lookups throw when the layout lacks the id, so a layout without image_view,
    // remove or dot fails at holder creation.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.remove = Utils.findRequiredView(source, R.id.remove, "field 'remove'");
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeableItem.MergeableItemViewHolder target = this.target;
    // target is cleared after the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.remove = null;
    target.dot = null;
  }
}
