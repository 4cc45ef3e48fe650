/*
 * Connects a VideosFragment to the views of its inflated layout. The constructor looks up six
 * views by id under the source view and writes them into the fragment's fields, and unbind()
 * writes null back into the same fields. The constructor can only run once the layout exists, and
 * unbind() may be called only once for each binding.
 */
package com.tools.screenshot.viewer.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds the videos tab's list, path label, refresh layout and empty view from its inflated layout.
 */
public class VideosFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). Null marks a binding that has already been
   * released.
   */
  private VideosFragment target;

  @UiThread
  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in its message, if the id is absent
    // or the view has another type. A layout that lacks any of these ids therefore cannot be
    // bound.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View, so it is checked for presence but not for type.
    target.emptyListView = Utils.findRequiredView(source, R.id.view_empty_list, "field 'emptyListView'");
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewGroupRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'viewGroupRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind() fails at the check above
    // instead of running again.
    this.target = null;

    target.coordinatorLayout = null;
    target.recyclerView = null;
    target.emptyListView = null;
    target.path = null;
    target.swipeRefreshLayout = null;
    target.viewGroupRoot = null;
  }
}
