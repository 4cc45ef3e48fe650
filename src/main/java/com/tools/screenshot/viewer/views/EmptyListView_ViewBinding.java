/*
 * Fills an EmptyListView's child fields from views found under a source view, and unbind() clears
 * them again. The one-argument constructor uses the view itself as the search root, which suits a
 * view that inflates its own children. unbind() may run once; a second call throws.
 */
package com.tools.screenshot.viewer.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds the icon, path and message children of an EmptyListView once it has been inflated.
 */
public class EmptyListView_ViewBinding implements Unbinder {
  private EmptyListView target;

  @UiThread
  public EmptyListView_ViewBinding(EmptyListView target) {
    // The view is both target and source, so the ids are looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public EmptyListView_ViewBinding(EmptyListView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon_no_items, "field 'imageView'", ImageView.class);
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() fails at the null check instead of nulling the fields
    // a second time.
    this.target = null;

    target.imageView = null;
    target.path = null;
    target.message = null;
  }
}
