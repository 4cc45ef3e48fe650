/*
 * Binds the activity's toolbar field to the R.id.toolbar view and clears the field on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.tools.screenshot.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class AppbarFragmentActivity_ViewBinding implements Unbinder {
  private AppbarFragmentActivity target;

  @UiThread
  public AppbarFragmentActivity_ViewBinding(AppbarFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppbarFragmentActivity_ViewBinding(AppbarFragmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppbarFragmentActivity target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
