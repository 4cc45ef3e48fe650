/*
 * Fills the activity's toolbar, header and preview image fields from its window and nulls all
 * three on unbind, which may run only once. The one-argument form searches the decor view, so the
 * content view must be set before binding.
 */
package com.tools.screenshot.settings.video.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds the toolbar, header and preview image into ImageOverlaySettingsActivity.
 */
public class ImageOverlaySettingsActivity_ViewBinding implements Unbinder {
  private ImageOverlaySettingsActivity target;

  @UiThread
  public ImageOverlaySettingsActivity_ViewBinding(ImageOverlaySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageOverlaySettingsActivity_ViewBinding(ImageOverlaySettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The header is kept as a plain View, so no type check is made, but a view with this id must
    // still exist in source.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageOverlaySettingsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.header = null;
    target.imageView = null;
  }
}
