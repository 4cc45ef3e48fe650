package com.tools.screenshot.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Fills an image cell's holder with its thumbnail, selection icon and selection overlay.
 */
public class ImageItem$ImageViewHolder_ViewBinding implements Unbinder {
  private ImageItem.ImageViewHolder target;

  @UiThread
  public ImageItem$ImageViewHolder_ViewBinding(ImageItem.ImageViewHolder target, View source) {
    this.target = target;

    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.selected = Utils.findRequiredView(source, R.id.selected, "field 'selected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageItem.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelect = null;
    target.image = null;
    target.selected = null;
  }
}
