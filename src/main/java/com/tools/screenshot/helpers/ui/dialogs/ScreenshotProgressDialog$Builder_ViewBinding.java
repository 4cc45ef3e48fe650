/*
 * Butter Knife binding for the progress builder's message text. The constructor looks the view up
 * in the inflated layout, and unbind clears that reference.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public final class ScreenshotProgressDialog$Builder_ViewBinding implements Unbinder {
  private ScreenshotProgressDialog.Builder target;

  @UiThread
  public ScreenshotProgressDialog$Builder_ViewBinding(ScreenshotProgressDialog.Builder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a TextView.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenshotProgressDialog.Builder target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
