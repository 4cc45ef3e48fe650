/*
 * Looks up six views by id and stores them in the activity's fields. On unbind it clears those
 * fields so the activity no longer holds them; each binding serves one target and one unbind.
 */
package com.tools.screenshot.viewer.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.tools.screenshot.R;

/**
 * Binds the slider's pager, toolbar, banner and empty and loading views into ImageSliderActivity.
 */
public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  @UiThread
  public ImageSliderActivity_ViewBinding(ImageSliderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is of the wrong type; the
    // quoted field name goes into that error.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // These two are bound as plain Views, so a view of any type with these ids is accepted.
    target.emptyListView = Utils.findRequiredView(source, R.id.view_empty_list, "field 'emptyListView'");
    target.loading = Utils.findRequiredView(source, R.id.view_loading, "field 'loading'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewGroupRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'viewGroupRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSliderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.viewPager = null;
    target.emptyListView = null;
    target.loading = null;
    target.toolbar = null;
    target.viewGroupRoot = null;
  }
}
