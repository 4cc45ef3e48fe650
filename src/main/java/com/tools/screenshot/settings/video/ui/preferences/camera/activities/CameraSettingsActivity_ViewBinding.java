/*
 * Puts the R.id.toolbar view into the activity's toolbar field when bound and clears that field
 * again on unbind; each binding serves one target and can be unbound once.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds the toolbar into CameraSettingsActivity.
 */
public class CameraSettingsActivity_ViewBinding implements Unbinder {
  private CameraSettingsActivity target;

  @UiThread
  public CameraSettingsActivity_ViewBinding(CameraSettingsActivity target) {
    // With no source given, the search starts at the window's decor view, so the layout must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingsActivity_ViewBinding(CameraSettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
