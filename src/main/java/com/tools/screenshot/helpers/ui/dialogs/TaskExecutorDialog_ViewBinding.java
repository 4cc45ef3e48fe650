package com.tools.screenshot.helpers.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds the progress, success and failure views, the result preview and the share button of a
 * TaskExecutorDialog.
 */
public class TaskExecutorDialog_ViewBinding implements Unbinder {
  private TaskExecutorDialog target;

  @UiThread
  public TaskExecutorDialog_ViewBinding(TaskExecutorDialog target, View source) {
    this.target = target;

    target.viewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    target.viewGroupSuccess = Utils.findRequiredViewAsType(source, R.id.view_success, "field 'viewGroupSuccess'", ViewGroup.class);
    target.viewGroupFailed = Utils.findRequiredViewAsType(source, R.id.view_failed, "field 'viewGroupFailed'", ViewGroup.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    target.containerImage = Utils.findRequiredView(source, R.id.container_image, "field 'containerImage'");
    target.iconResult = Utils.findRequiredViewAsType(source, R.id.icon_result, "field 'iconResult'", ImageView.class);
    target.viewPlayArrow = Utils.findRequiredView(source, R.id.play_arrow, "field 'viewPlayArrow'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskExecutorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewProgress = null;
    target.viewGroupSuccess = null;
    target.viewGroupFailed = null;
    target.image = null;
    target.containerImage = null;
    target.iconResult = null;
    target.viewPlayArrow = null;
    target.share = null;
  }
}
