/*
 * Fills the images fragment's view fields from the layout it inflated and clears them on unbind;
 * each binding can be unbound only once.
 */
package com.tools.screenshot.viewer.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;
import com.tools.screenshot.viewer.views.EmptyListView;

/**
 * Binds the images tab's list, refresh layout and empty view from the fragment's inflated layout.
 */
public class ImagesFragment_ViewBinding implements Unbinder {
  private ImagesFragment target;

  @UiThread
  public ImagesFragment_ViewBinding(ImagesFragment target, View source) {
    this.target = target;

    // The empty view must be an EmptyListView here; a different view type under this id makes
    // binding fail.
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.view_empty_list, "field 'emptyListView'", EmptyListView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewGroupRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'viewGroupRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a later unbind meets the null check
    // above and throws.
    this.target = null;

    // Clearing the fields lets the old views be collected once the fragment's view is destroyed
    // while the fragment itself stays alive.
    target.emptyListView = null;
    target.coordinatorLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.viewGroupRoot = null;
  }
}
