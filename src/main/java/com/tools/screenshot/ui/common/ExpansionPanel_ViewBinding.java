/*
 * Binds ExpansionPanel's icon, title and subtitle fields to the views with matching IDs, and sets
 * them back to null on unbind.
 */
package com.tools.screenshot.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

public class ExpansionPanel_ViewBinding implements Unbinder {
  private ExpansionPanel target;

  @UiThread
  public ExpansionPanel_ViewBinding(ExpansionPanel target) {
    // Uses the panel itself as the search root. ExpansionPanel instead calls ButterKnife.bind with
    // its inflated content view, which goes through the two-argument constructor.
    this(target, target);
  }

  @UiThread
  public ExpansionPanel_ViewBinding(ExpansionPanel target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon_collapse, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpansionPanel target = this.target;
    // unbind may run only once: the target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subtitle = null;
  }
}
