/*
 * Connects MergedImagesPreviewActivity's mergedBitmapsView field to the view with id
 * merged_bitmaps and clears it again. The one-argument constructor searches the window's decor
 * view; unbind nulls the field and throws if called a second time.
 */
package com.tools.screenshot.editing.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class MergedImagesPreviewActivity_ViewBinding implements Unbinder {
  private MergedImagesPreviewActivity activity;

  @UiThread
  public MergedImagesPreviewActivity_ViewBinding(MergedImagesPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergedImagesPreviewActivity_ViewBinding(MergedImagesPreviewActivity target, View source) {
    this.activity = target;

    // Fails at bind time if the id is missing or the view is not a MergedBitmapsView.
    target.mergedBitmapsView = Utils.findRequiredViewAsType(source, R.id.merged_bitmaps, "field 'mergedBitmapsView'", MergedBitmapsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergedImagesPreviewActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mergedBitmapsView = null;
  }
}
