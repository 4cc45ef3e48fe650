/*
 * Butter Knife binding that looks up five views of the toggle activity by resource id and stores
 * them in the activity's fields, then nulls them on unbind. The one-argument constructor searches
 * the window's decor view, while the two-argument one accepts any root view. It must run after the
 * layout is set, because each lookup is required and throws when a view is missing or of the wrong
 * type.
 */
package com.tools.screenshot.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class ToggleScreenshotServiceActivity_ViewBinding implements Unbinder {
  private ToggleScreenshotServiceActivity target;

  @UiThread
  public ToggleScreenshotServiceActivity_ViewBinding(ToggleScreenshotServiceActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToggleScreenshotServiceActivity_ViewBinding(ToggleScreenshotServiceActivity target,
      View source) {
    this.target = target;

    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageViewIcon'", ImageView.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'viewRoot'", ViewGroup.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'textViewStatus'", TextView.class);
    // viewProgress and viewContainerStatus are fetched as plain View, so their concrete type is
    // not checked.
    target.viewProgress = Utils.findRequiredView(source, R.id.progress_bar, "field 'viewProgress'");
    target.viewContainerStatus = Utils.findRequiredView(source, R.id.container_status, "field 'viewContainerStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ToggleScreenshotServiceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.imageViewIcon = null;
    target.viewRoot = null;
    target.textViewStatus = null;
    target.viewProgress = null;
    target.viewContainerStatus = null;
  }
}
